/*
 * Carries one work agreement between an applicant and a recruiter for a job: its keys, pay
 * amounts, time span, place and both parties' names and phone numbers. Every field is private with
 * a matching plain getter and setter that stores the value as given. Nothing is validated or
 * defaulted beyond Java's null for strings and 0 for numbers, so callers must fill every field
 * they later read.
 */
package com.gartatro.android.bean.order;

import java.io.Serializable;

/**
 * 合同
 */
public class Contract implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/** 合同ID */
	private String contractId;
	
	/** 申请者 */
	private String fK_Applicant;
	
	/** 招聘者 */
	private String fK_Recruiter;
	
	/** 工作 */
	private String fK_Job;
	
	/** 工作名称 */
	private String jobName;
	
	/** 付款方式 */
	private float wage;
	
	/** 工作酬劳 */
	private float salary;

	/** 开始时间 */
	private long beginTime;
	
	/** 结束时间 */
	private long endTime;
	
	/** 地方 */
	private String address;
	
	/** 申请者姓名 */
	private String applicantName;
	
	/** 申请者电话 */
	private String applicantPhone;
	
	/** 公司 */
	private String compnyName;
	
	/** 招聘者电话 */
	private String recruiterPhone;
	
	/** 法人 */
	private String corporationName;
	
	/** 创建时间 */
	private long createTime;

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	/**
	 * The accessor names keep the field's lowercase f, as in getfK_Applicant, so callers must use
	 * this exact spelling.
	 */
	public String getfK_Applicant() {
		return fK_Applicant;
	}

	public void setfK_Applicant(String fK_Applicant) {
		this.fK_Applicant = fK_Applicant;
	}

	public String getfK_Recruiter() {
		return fK_Recruiter;
	}

	public void setfK_Recruiter(String fK_Recruiter) {
		this.fK_Recruiter = fK_Recruiter;
	}

	public String getfK_Job() {
		return fK_Job;
	}

	public void setfK_Job(String fK_Job) {
		this.fK_Job = fK_Job;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	/**
	 * Wage and salary are floats, so amounts are stored with binary rounding; for example, 0.1f is
	 * not held exactly, and sums of many values can drift.
	 */
	public float getWage() {
		return wage;
	}

	public void setWage(float wage) {
		this.wage = wage;
	}

	public float getSalary() {
		return salary;
	}

	public void setSalary(float salary) {
		this.salary = salary;
	}

	public long getBeginTime() {
		return beginTime;
	}

	/**
	 * Begin, end and create times are plain longs with no unit enforced here, and the setters
	 * accept any values, including an end time before the begin time.
	 */
	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getApplicantName() {
		return applicantName;
	}

	public void setApplicantName(String applicantName) {
		this.applicantName = applicantName;
	}

	public String getApplicantPhone() {
		return applicantPhone;
	}

	public void setApplicantPhone(String applicantPhone) {
		this.applicantPhone = applicantPhone;
	}

	public String getCompnyName() {
		return compnyName;
	}

	/**
	 * The getter and setter keep the field's spelling, compnyName.
	 */
	public void setCompnyName(String compnyName) {
		this.compnyName = compnyName;
	}

	public String getRecruiterPhone() {
		return recruiterPhone;
	}

	public void setRecruiterPhone(String recruiterPhone) {
		this.recruiterPhone = recruiterPhone;
	}

	public String getCorporationName() {
		return corporationName;
	}

	public void setCorporationName(String corporationName) {
		this.corporationName = corporationName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	
}
