/*
 * Holds one rating tied to a sent resume by that resume's ID: two integer ranks and free text. All
 * four fields are read and set through plain accessors with no checks.
 */
package com.gartatro.android.bean.recruiter;

import java.io.Serializable;

/**
 * 招聘者被评价信息
 *
 */
public class Evaluate implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/** 投递简历ID */
	private String sendResumeID;
	/** 招聘者的评价 */
	private int recruiterRank;
	
	/** 环境的评价 */
	private int environmentRank;
	
	/** 评价内容 */
	private String content;

	public String getSendResumeID() {
		return sendResumeID;
	}

	public void setSendResumeID(String sendResumeID) {
		this.sendResumeID = sendResumeID;
	}

	public int getRecruiterRank() {
		return recruiterRank;
	}

	/**
	 * Any int is accepted for either rank; no scale or range is enforced here.
	 */
	public void setRecruiterRank(int recruiterRank) {
		this.recruiterRank = recruiterRank;
	}

	public int getEnvironmentRank() {
		return environmentRank;
	}

	public void setEnvironmentRank(int environmentRank) {
		this.environmentRank = environmentRank;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
