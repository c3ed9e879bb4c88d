/* Stand-in for the Umeng community SDK (com.umeng.comm, "微社区"): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.comm.core;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;

/** The community service, from CommunityFactory.getCommSDK. */
public interface CommunitySDK {

	void initSDK(Context context);

	/** Stores the user's portrait; the listener hears where, on the main thread. Callable from any thread. */
	void updateUserProtrait(Bitmap bitmap, Listeners.SimpleFetchListener<PortraitUploadResponse> listener);
}
