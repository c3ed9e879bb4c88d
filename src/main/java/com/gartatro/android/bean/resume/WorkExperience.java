/*
 * One work entry of a resume: type and industry keys, job, company, department, duties and a date
 * range.
 */
package com.gartatro.android.bean.resume;

import java.io.Serializable;

/**
 * 工作经历
 */
public class WorkExperience implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 岗位类型 */
	private String fK_JobType;

	/** 行业 */
	private String fK_Industry;

	/** 岗位名称 */
	private String jobName;

	/** 公司名称 */
	private String companyName;

	/** 部门 */
	private String department;

	/** 工作内容 */
	private String jobContent;

	/** 开始时间 */
	private long beginDate;

	/** 结束时间 (-1 至今) */
	private long endDate;

	/**
	 * The type and industry are String keys, not objects.
	 */
	public String getfK_JobType() {
		return fK_JobType;
	}

	public void setfK_JobType(String fK_JobType) {
		this.fK_JobType = fK_JobType;
	}

	public String getfK_Industry() {
		return fK_Industry;
	}

	public void setfK_Industry(String fK_Industry) {
		this.fK_Industry = fK_Industry;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getJobContent() {
		return jobContent;
	}

	public void setJobContent(String jobContent) {
		this.jobContent = jobContent;
	}

	public long getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(long beginDate) {
		this.beginDate = beginDate;
	}

	/**
	 * Returns -1 for a job still held (至今), as with EducationExperience.
	 */
	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

}
