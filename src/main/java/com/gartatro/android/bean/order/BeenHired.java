/*
 * One hired person as shown on an order, with every field a display string and only getters to
 * read them.
 */
package com.gartatro.android.bean.order;

import java.io.Serializable;

/**
 * 已录用人员 (均为显示文字)
 */
public class BeenHired implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 求职者唯一标识 */
	private String applicantId;

	/** 头像 */
	private String avatarUrl;

	/** 姓名 */
	private String userName;

	/** 报酬 */
	private String remuneration;

	/** 地址 */
	private String address;

	/** 岗位名称 */
	private String jobName;

	/** 工作时间 */
	private String workTime;

	/** 电话 */
	private String phone;

	/**
	 * The applicant key, apart from the display fields.
	 */
	public String getApplicantId() {
		return applicantId;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getUserName() {
		return userName;
	}

	public String getRemuneration() {
		return remuneration;
	}

	public String getAddress() {
		return address;
	}

	public String getJobName() {
		return jobName;
	}

	public String getWorkTime() {
		return workTime;
	}

	public String getPhone() {
		return phone;
	}

}
