/* Stand-in for the Umeng community SDK (com.umeng.comm, "微社区"): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

/** Told the result of a Loginable's login or logout (200 = done; user null after logout). */
public interface LoginListener {
	void onComplete(int stCode, CommUser user);
}
