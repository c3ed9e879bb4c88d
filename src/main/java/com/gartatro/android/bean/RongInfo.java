/*
 * Holds a chat user's ID, name and avatar address, stored as one row of a database table, through
 * plain getters and setters.
 */
package com.gartatro.android.bean;

/**
 * 融云聊天用户资料 (数据库表, 列 = 下列字段).
 */
public class RongInfo {

	/** 用户ID */
	private String userId;

	/** 用户名 */
	private String userName;

	/** 头像地址 */
	private String userPic;

	/**
	 * The ID that the chat profile is keyed by.
	 */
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

	public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

}
