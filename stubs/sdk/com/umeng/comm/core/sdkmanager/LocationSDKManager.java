/* Stand-in for the Umeng community SDK (com.umeng.comm, "微社区"): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.comm.core.sdkmanager;

import com.umeng.comm.ui.location.DefaultLocationImpl;

/** Takes the location implementation the community would use; the stand-in community needs none, so none is kept. */
public class LocationSDKManager {

	private static final LocationSDKManager sInstance = new LocationSDKManager();

	public static LocationSDKManager getInstance() {
		return sInstance;
	}

	public void addAndUse(DefaultLocationImpl location) {
	}
}
