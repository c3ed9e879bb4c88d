/*
 * An industry as an ID and a display name, both read-only.
 */
package com.gartatro.android.bean.industry;

import java.io.Serializable;

/**
 * 行业
 */
public class Industry implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 行业唯一标识 */
	private String industryId;

	/** 名称 */
	private String name;

	public String getIndustryId() {
		return industryId;
	}

	public String getName() {
		return name;
	}

}
