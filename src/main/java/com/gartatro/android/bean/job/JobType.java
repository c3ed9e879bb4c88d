/*
 * A job type in a tree of two levels: each entry can carry its own list of sub-types.
 */
package com.gartatro.android.bean.job;

import java.io.Serializable;
import java.util.List;

/**
 * 岗位类型 (两级)
 */
public class JobType implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 岗位类型唯一标识 */
	private String jobTypeId;

	/** 名称 */
	private String name;

	/** 子类型 */
	private List<JobType> subJobTypes;

	public String getJobTypeId() {
		return jobTypeId;
	}

	public String getName() {
		return name;
	}

	/**
	 * Child types of this entry; in a two-level tree the children normally carry no further list,
	 * or null.
	 */
	public List<JobType> getSubJobTypes() {
		return subJobTypes;
	}

}
