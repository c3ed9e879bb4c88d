/*
 * Describes a recruiter company: the linked User, contact person, company details, contacts,
 * certification and ratings. It is Serializable, so it can travel inside a Job or on its own.
 */
package com.gartatro.android.bean.recruiter;

import com.gartatro.android.bean.user.User;
import java.io.Serializable;

/**
 * 招聘者 (企业) 信息
 */
public class RecruiterInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 招聘者唯一标识 */
	private String recruiterId;

	/** 用户信息 */
	private User user;

	/** 联系人 */
	private String name;

	/** 公司名称 */
	private String company;

	/** 公司简介 */
	private String companyDescription;

	/** 公司规模 */
	private int companyScale;

	/** 所属行业 */
	private String fK_Industry;

	/** 公司网址 */
	private String webSite;

	/** 公司地址 */
	private String address;

	/** 座机 */
	private String telephone;

	/** 联系电话 */
	private String phone;

	/** 是否已认证 */
	private boolean certificationed;

	/** 推荐指数 */
	private int recommendRange;

	/** 信用等级 */
	private int creditRange;

	public String getRecruiterId() {
		return recruiterId;
	}

	public void setRecruiterId(String recruiterId) {
		this.recruiterId = recruiterId;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getCompanyDescription() {
		return companyDescription;
	}

	public void setCompanyDescription(String companyDescription) {
		this.companyDescription = companyDescription;
	}

	public int getCompanyScale() {
		return companyScale;
	}

	public void setCompanyScale(int companyScale) {
		this.companyScale = companyScale;
	}

	/**
	 * Held as a String key, not as an Industry object.
	 */
	public String getfK_Industry() {
		return fK_Industry;
	}

	public void setfK_Industry(String fK_Industry) {
		this.fK_Industry = fK_Industry;
	}

	public String getWebSite() {
		return webSite;
	}

	public void setWebSite(String webSite) {
		this.webSite = webSite;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The landline number has a getter only.
	 */
	public String getTelephone() {
		return telephone;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Read-only, false unless the field was filled.
	 */
	public boolean isCertificationed() {
		return certificationed;
	}

	/**
	 * The ratings are read-only and 0 when unset.
	 */
	public int getRecommendRange() {
		return recommendRange;
	}

	public int getCreditRange() {
		return creditRange;
	}

}
