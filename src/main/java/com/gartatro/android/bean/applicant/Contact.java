/*
 * Groups the hired people of one job under its name for the address book.
 */
package com.gartatro.android.bean.applicant;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录: 一个岗位及其录用人员
 */
public class Contact implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 岗位名称 */
	private String jobName;

	/** 录用人员 */
	private List<AddressBook> addressBook;

	public String getJobName() {
		return jobName;
	}

	/**
	 * The list is returned as stored, and can be null if it was never filled.
	 */
	public List<AddressBook> getAddressBook() {
		return addressBook;
	}

}
