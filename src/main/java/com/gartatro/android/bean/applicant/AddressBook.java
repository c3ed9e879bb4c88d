/*
 * One hired person in the address book, with every field already a display string and only getters
 * to read them.
 */
package com.gartatro.android.bean.applicant;

import java.io.Serializable;

/**
 * 通讯录中的一个录用人员 (均为显示文字)
 */
public class AddressBook implements Serializable {

	/**
	 * A fixed version ID keeps serialized copies readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** 姓名 */
	private String userName;

	/** 性别 */
	private String sex;

	/** 学历 */
	private String education;

	/** 工作类型 */
	private String workType;

	/** 城市 */
	private String city;

	/** 电话 */
	private String phone;

	public String getUserName() {
		return userName;
	}

	public String getSex() {
		return sex;
	}

	public String getEducation() {
		return education;
	}

	public String getWorkType() {
		return workType;
	}

	public String getCity() {
		return city;
	}

	public String getPhone() {
		return phone;
	}

}
