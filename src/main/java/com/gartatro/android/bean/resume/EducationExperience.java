/*
 * One education entry of a resume: school, major, degree and a date range. The end date is -1
 * while study is ongoing.
 */
package com.gartatro.android.bean.resume;

import java.io.Serializable;

/**
 * 教育经历
 */
public class EducationExperience implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 学校 */
	private String school;

	/** 专业 */
	private String major;

	/** 学历 */
	private int education;

	/** 开始时间 */
	private long beginDate;

	/** 结束时间 (-1 至今) */
	private long endDate;

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public int getEducation() {
		return education;
	}

	public void setEducation(int education) {
		this.education = education;
	}

	/**
	 * Dates are long values; beginDate has no special value.
	 */
	public long getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(long beginDate) {
		this.beginDate = beginDate;
	}

	/**
	 * Returns -1 for an entry that is still ongoing (至今), so check for it before reading the value
	 * as a date.
	 */
	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

}
