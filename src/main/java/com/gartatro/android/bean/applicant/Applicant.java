/*
 * Describes a job seeker: the linked User and Resume plus personal details, ratings and contact
 * data. It is Serializable, so it can be passed whole, for example in an Intent extra.
 */
package com.gartatro.android.bean.applicant;

import com.gartatro.android.bean.resume.Resume;
import com.gartatro.android.bean.user.User;
import java.io.Serializable;

/**
 * 求职者信息
 */
public class Applicant implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 求职者唯一标识 */
	private String applicantId;

	/** 用户信息 */
	private User user;

	/** 简历 */
	private Resume resume;

	/** 姓名 */
	private String name;

	/** 性别: 1 男, 其他 女 */
	private int sex;

	/** 年龄 */
	private int age;

	/** 学历 */
	private int education;

	/** 城市 */
	private String city;

	/** 电话 */
	private String phone;

	/** 个性签名 */
	private String signature;

	/** 推荐指数 */
	private int recommendRange;

	/** 信用等级 */
	private int creditRange;

	public String getApplicantId() {
		return applicantId;
	}

	public void setApplicantId(String applicantId) {
		this.applicantId = applicantId;
	}

	/**
	 * Java serialization of an Applicant also writes the User and Resume it holds, so both of
	 * those types must be serializable too.
	 */
	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public Resume getResume() {
		return resume;
	}

	public void setResume(Resume resume) {
		this.resume = resume;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 1 means male; any other value, 0 included, counts as female.
	 */
	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getEducation() {
		return education;
	}

	public void setEducation(int education) {
		this.education = education;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * Both ratings are read-only: they have getters but no setters.
	 */
	public int getRecommendRange() {
		return recommendRange;
	}

	public int getCreditRange() {
		return creditRange;
	}

}
