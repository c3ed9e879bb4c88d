/*
 * Holds one job posting: poster and type keys, the recruiter, the work type, pay, place,
 * requirements, times, headcount and description. It is Serializable, so the nested RecruiterInfo
 * is written along with it.
 */
package com.gartatro.android.bean.job;

import com.gartatro.android.bean.recruiter.RecruiterInfo;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 岗位信息
 */
public class Job implements Serializable {

	/**
	 * A fixed version ID keeps serialized jobs readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** 岗位唯一标识 */
	private String jobId;

	/** 发布者 */
	private String fK_User;

	/** 岗位类型 */
	private String fK_JobType;

	/** 岗位名称 */
	private String jobName;

	/** 招聘者信息 */
	private RecruiterInfo recruiter;

	/** 工作类型: 1 兼职, 2 实习, 3 全职 */
	private int workType;

	/** 日薪 */
	private BigDecimal salary;

	/** 时薪 */
	private BigDecimal wage;

	/** 城市 */
	private String city;

	/** 工作地址 */
	private String address;

	/** 经验要求 */
	private int minExperience;

	/** 学历要求 */
	private int minEducation;

	/** 开始时间 */
	private long beginTime;

	/** 结束时间 */
	private long endTime;

	/** 发布时间 */
	private long createTime;

	/** 招聘人数 */
	private int count;

	/** 岗位描述 */
	private String jobDescription;

	public String getJobId() {
		return jobId;
	}

	/**
	 * Write-only: the poster key can be set for sending, but it has no getter.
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

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	/**
	 * The nested recruiter, serialized together with the job.
	 */
	public RecruiterInfo getRecruiter() {
		return recruiter;
	}

	public void setRecruiter(RecruiterInfo recruiter) {
		this.recruiter = recruiter;
	}

	/**
	 * 1 is part-time, 2 is internship, 3 is full-time; 0 means unset.
	 */
	public int getWorkType() {
		return workType;
	}

	public void setWorkType(int workType) {
		this.workType = workType;
	}

	/**
	 * Pay per day; getWage below holds pay per hour. Both are BigDecimal, so amounts keep exact
	 * decimals.
	 */
	public BigDecimal getSalary() {
		return salary;
	}

	public void setSalary(BigDecimal salary) {
		this.salary = salary;
	}

	/**
	 * Hourly pay has a getter only.
	 */
	public BigDecimal getWage() {
		return wage;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getMinExperience() {
		return minExperience;
	}

	public void setMinExperience(int minExperience) {
		this.minExperience = minExperience;
	}

	public int getMinEducation() {
		return minEducation;
	}

	public void setMinEducation(int minEducation) {
		this.minEducation = minEducation;
	}

	/**
	 * Times are long values, 0 when unset.
	 */
	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	/**
	 * The publish time can only be read.
	 */
	public long getCreateTime() {
		return createTime;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getJobDescription() {
		return jobDescription;
	}

	public void setJobDescription(String jobDescription) {
		this.jobDescription = jobDescription;
	}

}
