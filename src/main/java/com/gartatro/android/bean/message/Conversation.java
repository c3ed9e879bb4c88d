/*
 * Holds the three string IDs that tie a conversation to one applicant, one recruiter and one job,
 * each read and written through plain getters and setters.
 */
package com.gartatro.android.bean.message;

import java.io.Serializable;

public class Conversation implements Serializable {

	/**
	 * A fixed version ID lets serialized instances be read back while the field layout stays the
	 * same.
	 */
	private static final long serialVersionUID = 1L;

	/** 申请者信息 */
	private String applicantUserId;
	
	/** 招聘者信息 */
	private String recruiterUserId;

	/** 岗位信息 */
	private String jobId;

	public String getApplicantUserId() {
		return applicantUserId;
	}

	public void setApplicantUserId(String applicantUserId) {
		this.applicantUserId = applicantUserId;
	}

	public String getRecruiterUserId() {
		return recruiterUserId;
	}

	public void setRecruiterUserId(String recruiterUserId) {
		this.recruiterUserId = recruiterUserId;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

}
