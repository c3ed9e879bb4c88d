/* Stand-in for the Rong IM SDK (io.rong.*): a small replacement written from this app's calls, not the vendor's code. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Entry point of the IM kit. The IM service is the backend's relay (/im/connect, /im/send,
 * /im/poll); the client (RongIMClientWrapper) keeps the conversations. Callbacks and listeners are
 * called on the main thread.
 */
public class RongIM {

	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	/** Asked to let the user pick a place; the picker answers through the callback. */
	public interface LocationProvider {
		void onStartLocation(Context context, LocationCallback callback);

		interface LocationCallback {
			void onSuccess(double latitude, double longitude, String poi);

			void onFailure(String msg);
		}
	}

	/** For clicks in the kit's conversation list screen; the stand-in has none, so it has no methods. */
	public interface ConversationListBehaviorListener {
	}

	/** For clicks on portraits in the chat screen; the stand-in shows none, so it has no methods. */
	public interface ConversationBehaviorListener {
	}

	/** Told the total unread count of the registered conversation types whenever it changes. */
	public interface OnReceiveUnreadCountChangedListener {
		void onMessageIncreased(int count);
	}

	private static RongIM sInstance;
	private static UserInfoProvider sUserInfoProvider;
	private static boolean sCacheUserInfo;
	private static LocationProvider sLocationProvider;
	static RongIMClient.OnReceiveMessageListener sReceiveMessageListener;

	private final RongIMClientWrapper client = new RongIMClientWrapper();
	private final Map<String, UserInfo> userInfoCache = new HashMap<String, UserInfo>();
	private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extendProviders =
			new HashMap<Conversation.ConversationType, InputProvider.ExtendProvider[]>();
	boolean messageAttachedUserInfo;

	private RongIM() {
	}

	/** getInstance() sets the kit up on first use, so a skipped init does no harm. */
	public static void init(Context context) {
		getInstance();
	}

	public static synchronized RongIM getInstance() {
		if (sInstance == null) {
			sInstance = new RongIM();
		}
		return sInstance;
	}

	/** Connects with the token from /spjob/getIMToken; onSuccess gets the user id the backend knows it by. */
	public static void connect(String token, RongIMClient.ConnectCallback callback) {
		getInstance().client.connect(token, callback);
	}

	public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
		sUserInfoProvider = provider;
		sCacheUserInfo = isCacheUserInfo;
	}

	public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
		sReceiveMessageListener = listener;
	}

	/** Messages kept for an offline user come from the relay at the next connect, as received messages: nothing is pushed. */
	public static void setOnReceivePushMessageListener(RongIMClient.OnReceivePushMessageListener listener) {
	}

	/** The stand-in has no conversation list screen (see startConversationList), so nothing is clicked there. */
	public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
	}

	/** The stand-in chat screen shows no portraits, so nothing is clicked there. */
	public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
	}

	public static void setLocationProvider(LocationProvider provider) {
		sLocationProvider = provider;
	}

	public static LocationProvider getLocationProvider() {
		return sLocationProvider;
	}

	public RongIMClientWrapper getRongIMClient() {
		return client;
	}

	public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
			Conversation.ConversationType... types) {
		client.setUnreadCountListener(listener, types);
	}

	/** When on, each sent message carries the sender's name and portrait, which the receiver then shows. */
	public void setMessageAttachedUserInfo(boolean state) {
		messageAttachedUserInfo = state;
	}

	public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
		extendProviders.put(type, providers);
	}

	/** The extensions of a chat's input bar: as reset for that type, else picture, camera and location. */
	public InputProvider.ExtendProvider[] getInputExtensionProviders(Conversation.ConversationType type) {
		InputProvider.ExtendProvider[] providers = extendProviders.get(type);
		if (providers == null) {
			RongContext context = RongContext.getInstance();
			providers = new InputProvider.ExtendProvider[] { new ImageInputProvider(context),
					new CameraInputProvider(context), new LocationInputProvider(context) };
		}
		return providers;
	}

	/** The stand-in has no conversation list screen: nothing opens. */
	public void startConversationList(Context context) {
	}

	/** Opens rong://<package>/conversation/private?targetId=<id>&title=<title>. */
	public void startPrivateChat(Context context, String targetUserId, String title) {
		Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
				.appendPath(Conversation.ConversationType.PRIVATE.getName())
				.appendQueryParameter("targetId", targetUserId).appendQueryParameter("title", title).build();
		start(context, new Intent(Intent.ACTION_VIEW, uri));
	}

	public void refreshUserInfoCache(UserInfo userInfo) {
		userInfoCache.put(userInfo.getUserId(), userInfo);
		client.notifyUserInfoRefreshed();
	}

	/** Cached info, else the provider's; null when nobody knows the id. */
	public UserInfo getUserInfo(String userId) {
		UserInfo info = userInfoCache.get(userId);
		if (info == null && sUserInfoProvider != null) {
			info = sUserInfoProvider.getUserInfo(userId);
			if (info != null && sCacheUserInfo) {
				userInfoCache.put(userId, info);
			}
		}
		return info;
	}

	/** Ends the session: messages stop arriving; the user's conversations stay for the next connect. */
	public void logout() {
		client.disconnect();
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
