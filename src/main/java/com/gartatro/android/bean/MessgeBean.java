/*
 * Carries six String fields: content, id, name, picture, time and user id. Each has a plain getter
 * and setter. With only the default constructor, every field is null until its setter runs, and no
 * value is checked or converted.
 */
package com.gartatro.android.bean;

/**
 * 站内信bean
 */
public class MessgeBean {
	private String msgCont;
	private String msgId;
	private String msgName;
	private String msgPic;
	private String msgTime;
	private String msgUserId;

	public String getMsgPic() {
		return msgPic;
	}

	public void setMsgPic(String msgPic) {
		this.msgPic = msgPic;
	}

	public String getMsgName() {
		return msgName;
	}

	public void setMsgName(String msgName) {
		this.msgName = msgName;
	}

	public String getMsgCont() {
		return msgCont;
	}

	public void setMsgCont(String msgCont) {
		this.msgCont = msgCont;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMsgUserId() {
		return msgUserId;
	}

	public void setMsgUserId(String msgUserId) {
		this.msgUserId = msgUserId;
	}

}
