/* Stand-in for the Rong IM SDK (io.rong.*): a small local replacement written from this app's calls, not the vendor's code. */
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.util.Log;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.LocationMessage;

/** The location extension: asks the app's RongIM.LocationProvider for a place and sends it. */
public class LocationInputProvider extends InputProvider.ExtendProvider {

	public LocationInputProvider(RongContext context) {
		super(context);
	}

	public void onPluginClick(Context context, final Conversation.ConversationType type, final String targetId) {
		RongIM.getLocationProvider().onStartLocation(context, new RongIM.LocationProvider.LocationCallback() {
			@Override
			public void onSuccess(double latitude, double longitude, String poi) {
				RongIM.getInstance().getRongIMClient().sendMessage(type, targetId,
						LocationMessage.obtain(latitude, longitude, poi), null);
			}

			@Override
			public void onFailure(String msg) {
				Log.w("RongIM", "location not picked: " + msg);
			}
		});
	}
}
