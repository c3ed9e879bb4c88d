/* Stand-in for the Umeng community SDK (com.umeng.comm, "微社区"): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.comm.core.sdkmanager;

import com.umeng.comm.ui.location.DefaultLocationImpl;

/** Holds the location implementation the community uses. */
public class LocationSDKManager {

	private static final LocationSDKManager sInstance = new LocationSDKManager();

	private DefaultLocationImpl current;

	public static LocationSDKManager getInstance() {
		return sInstance;
	}

	public void addAndUse(DefaultLocationImpl location) {
		current = location;
	}
}
