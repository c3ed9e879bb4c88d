/*
 * Holds the saved login of this device's user: IDs, name, hashed password, tokens, user type and
 * push device number. All of them are plain fields with accessors.
 */
package com.gartatro.android.bean;

/**
 * 本地保存的登录信息 (数据库表, 列 = 下列字段).
 */
public class UserLoginInfo {

	/** 用户ID */
	private String userId;

	/** 登录名 */
	private String userName;

	/** 密码 (MD5) */
	private String userPwd;

	/** 头像 */
	private String userHead;

	/** 登录token */
	private String token;

	/** 融云token */
	private String IMtoken;

	/** 用户类型: 1 招聘者, 2 求职者 */
	private int type;

	/** 友盟推送设备号 */
	private String umId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPwd() {
		return userPwd;
	}

	public void setUserPwd(String userPwd) {
		this.userPwd = userPwd;
	}

	/**
	 * Read-only here: no setter exists, so the avatar is set only by whatever fills the field
	 * directly.
	 */
	public String getUserHead() {
		return userHead;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getIMtoken() {
		return IMtoken;
	}

	public void setIMtoken(String IMtoken) {
		this.IMtoken = IMtoken;
	}

	/**
	 * 1 is a recruiter and 2 a job seeker, as the field's comment lists.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getUmId() {
		return umId;
	}

	public void setUmId(String umId) {
		this.umId = umId;
	}

}
