/*
 * Serializable account record shared by employers and job seekers, carrying identity, contact,
 * profile media and payout account fields through plain getters and setters. Accessors are uneven:
 * passwordMD5 can be set but not read back through this class, and voiceUrl can be read but not
 * set here.
 */
package com.gartatro.android.bean.user;

import java.io.Serializable;

/**
 * 用户 (账号) 信息, 招聘者和求职者共用.
 * userType: 1 招聘者(雇主), 2 求职者.
 */
public class User implements Serializable {

	/**
	 * Fixed at 1, so serialized User objects stay readable across builds only while the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** 用户唯一标识 */
	private String userId;

	/** 账号 (手机号) */
	private String account;

	/** 手机号 */
	private String phone;

	/** 密码 (MD5) */
	private String passwordMD5;

	/** 用户类型: 1 招聘者, 2 求职者 */
	private int userType;

	/** 用户名 */
	private String userName;

	/** 头像地址 */
	private String avatarUrl;

	/** 语音介绍地址 */
	private String voiceUrl;

	/** 支付宝账号 */
	private String alipay;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Stores the string exactly as given; no hashing happens here, so callers must pass the digest
	 * themselves.
	 */
	public void setPasswordMD5(String passwordMD5) {
		this.passwordMD5 = passwordMD5;
	}

	public int getUserType() {
		return userType;
	}

	/**
	 * Any int is accepted; the code does not check for the documented values 1 (employer) and 2
	 * (seeker).
	 */
	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

}
