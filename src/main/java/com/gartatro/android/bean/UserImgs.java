/*
 * Pairs a resourceId with a public urls string, both null until set. The serialVersionUID is
 * fixed, and its static getter just returns it.
 */
package com.gartatro.android.bean;

import java.io.Serializable;

public class UserImgs implements Serializable{

	private String resourceId;
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	private static final long serialVersionUID = 87462363654L;
	public String urls;
	public String getUrls() {
		return urls;
	}
	public void setUrls(String urls) {
		this.urls = urls;
	}
	public String getResourceId() {
		return resourceId;
	}
	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

}
