/*
 * One message, with its sender, title and subtitle; the kinds are 1 谁看过我, 2 感兴趣 and 3 系统消息.
 */
package com.gartatro.android.bean.message;

import com.gartatro.android.bean.user.User;
import java.io.Serializable;

/**
 * 消息: 1 谁看过我, 2 感兴趣, 3 系统消息
 */
public class Message implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 发送者 */
	private User fromUser;

	/** 标题 */
	private String title;

	/** 副标题 */
	private String subTitle;

	/**
	 * The sending User, which list rows use for the avatar, the name and the tap target.
	 */
	public User getFromUser() {
		return fromUser;
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

}
