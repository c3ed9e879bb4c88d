/*
 * Records one resume delivered to a job: the job and applicant objects, the send time, the hiring
 * outcome and whether it has been evaluated. Because the class is Serializable, the Job and
 * Applicant it references must also be serializable for the whole object to serialize.
 */
package com.gartatro.android.bean.resume;

import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.job.Job;

import java.io.Serializable;

/**
 * 已投递的简历
 *
 */
public class SentResume implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 已投递简历唯一标识 */
	private String sentResumeId;
	
	/** 岗位信息 */
	private Job job;
	
	/** 申请者信息 */
	private Applicant applicant;
	
	/** 投递时间 */
	private long sentTime;
	
	/** 是否已处理
	 * -1：不合适；
	 * 0：待处理；   
	 * 1：已录用
	 */
	private int hired;
	
	/** 是否已评价 */
	private boolean evaluated;

	public String getSentResumeId() {
		return sentResumeId;
	}

	public void setSentResumeId(String sentResumeId) {
		this.sentResumeId = sentResumeId;
	}

	public Applicant getApplicant() {
		return applicant;
	}

	public void setApplicant(Applicant applicant) {
		this.applicant = applicant;
	}

	public Job getJob() {
		return job;
	}

	public void setJob(Job job) {
		this.job = job;
	}

	public long getSentTime() {
		return sentTime;
	}

	public void setSentTime(long sentTime) {
		this.sentTime = sentTime;
	}
	
	/**
	 * Despite the is prefix, this returns the int outcome (-1, 0 or 1 per the field note), not a
	 * boolean, so compare the value rather than test it. A new instance starts at 0, the pending
	 * state.
	 */
	public int isHired() {
		return hired;
	}

	public void setHired(int hired) {
		this.hired = hired;
	}

	public boolean isEvaluated() {
		return evaluated;
	}

	public void setEvaluated(boolean evaluated) {
		this.evaluated = evaluated;
	}

}
