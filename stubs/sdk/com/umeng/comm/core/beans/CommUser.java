/* Stand-in for the Umeng community SDK (com.umeng.comm, "微社区"): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.comm.core.beans;

/** A community user, as the app's Loginable reports it. */
public class CommUser {

	public enum Gender {
		MALE, FEMALE
	}

	public String id;
	public String name;
	public Source source;
	public String iconUrl;
	public Gender gender;

	public CommUser(String id) {
		this.id = id;
	}
}
