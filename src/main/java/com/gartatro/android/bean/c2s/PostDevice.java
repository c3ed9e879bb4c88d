/*
 * Carries the push device token when it is sent to the server; it can only be written.
 */
package com.gartatro.android.bean.c2s;

import java.io.Serializable;

/**
 * 上传的推送设备号
 */
public class PostDevice implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 友盟推送设备号 */
	private String deviceToken;

	public void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

}
