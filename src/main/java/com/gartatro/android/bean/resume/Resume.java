/*
 * A seeker's resume: keys, expected job and pay, experience, skills, area, introduction, expected
 * job types, and the lists of education and work entries. It is Serializable, so the nested
 * EducationExperience and WorkExperience lists are written with it.
 */
package com.gartatro.android.bean.resume;

import java.io.Serializable;
import java.util.List;

/**
 * 简历
 */
public class Resume implements Serializable {

	/**
	 * A fixed version ID keeps serialized resumes readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** 简历唯一标识 */
	private String resumeId;

	/** 所属用户 */
	private String fK_User;

	/** 岗位类型 */
	private String fK_JobType;

	/** 期望岗位 */
	private String expectedJobName;

	/** 工作类型: 1 兼职, 2 实习, 3 全职 */
	private int workType;

	/** 期望时薪 */
	private float expectedWage;

	/** 期望日薪 */
	private float expectedSalary;

	/** 工作经验 */
	private int experience;

	/** 技能 */
	private String skill;

	/** 工作区域 */
	private String jobArea;

	/** 自我介绍 */
	private String selfIntroduction;

	/** 期望岗位类型 */
	private String[] expectedJobTypes;

	/** 教育经历 */
	private List<EducationExperience> educationExperiences;

	/** 工作经历 */
	private List<WorkExperience> workExperiences;

	public String getResumeId() {
		return resumeId;
	}

	/**
	 * Write-only: the owner key can be set but not read.
	 */
	public void setfK_User(String fK_User) {
		this.fK_User = fK_User;
	}

	public String getfK_JobType() {
		return fK_JobType;
	}

	public void setfK_JobType(String fK_JobType) {
		this.fK_JobType = fK_JobType;
	}

	public String getExpectedJobName() {
		return expectedJobName;
	}

	public void setExpectedJobName(String expectedJobName) {
		this.expectedJobName = expectedJobName;
	}

	/**
	 * Uses the same codes as Job: 1 is part-time, 2 is internship, 3 is full-time.
	 */
	public int getWorkType() {
		return workType;
	}

	public void setWorkType(int workType) {
		this.workType = workType;
	}

	/**
	 * Expected hourly pay is a float here, while Job holds its pay as BigDecimal.
	 */
	public float getExpectedWage() {
		return expectedWage;
	}

	public void setExpectedWage(float expectedWage) {
		this.expectedWage = expectedWage;
	}

	public float getExpectedSalary() {
		return expectedSalary;
	}

	public void setExpectedSalary(float expectedSalary) {
		this.expectedSalary = expectedSalary;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public String getSkill() {
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public String getJobArea() {
		return jobArea;
	}

	public void setJobArea(String jobArea) {
		this.jobArea = jobArea;
	}

	public String getSelfIntroduction() {
		return selfIntroduction;
	}

	public void setSelfIntroduction(String selfIntroduction) {
		this.selfIntroduction = selfIntroduction;
	}

	/**
	 * Returns the stored array itself, so changes to its elements change this resume.
	 */
	public String[] getExpectedJobTypes() {
		return expectedJobTypes;
	}

	public void setExpectedJobTypes(String[] expectedJobTypes) {
		this.expectedJobTypes = expectedJobTypes;
	}

	/**
	 * Both experience lists are returned and stored as given, and can be null.
	 */
	public List<EducationExperience> getEducationExperiences() {
		return educationExperiences;
	}

	public void setEducationExperiences(List<EducationExperience> educationExperiences) {
		this.educationExperiences = educationExperiences;
	}

	public List<WorkExperience> getWorkExperiences() {
		return workExperiences;
	}

	public void setWorkExperiences(List<WorkExperience> workExperiences) {
		this.workExperiences = workExperiences;
	}

}
