/* Stand-in for the Umeng community SDK (com.umeng.comm, "微社区"): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.comm.core.beans;

/** Where a community account comes from. */
public enum Source {
	SELF_ACCOUNT
}
