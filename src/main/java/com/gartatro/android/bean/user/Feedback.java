/*
 * Serializable holder for one feedback entry, a contact email and a message; the class offers
 * setters only, no getters.
 */
package com.gartatro.android.bean.user;

import java.io.Serializable;

/**
 * 意见反馈
 */
public class Feedback implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 联系邮箱 */
	private String email;

	/** 反馈内容 */
	private String message;

	public void setEmail(String email) {
		this.email = email;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
