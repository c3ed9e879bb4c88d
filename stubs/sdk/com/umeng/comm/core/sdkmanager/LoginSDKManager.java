/* Stand-in for the Umeng community SDK (com.umeng.comm, "微社区"): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.comm.core.sdkmanager;

import com.umeng.comm.core.login.Loginable;

/** Holds the Loginable the community uses. */
public class LoginSDKManager {

	private static final LoginSDKManager sInstance = new LoginSDKManager();

	private Loginable current;

	public static LoginSDKManager getInstance() {
		return sInstance;
	}

	public void addAndUse(Loginable loginable) {
		current = loginable;
	}

	public Loginable getCurrentSDK() {
		return current;
	}
}
