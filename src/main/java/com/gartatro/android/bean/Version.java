/*
 * Holds a version value and an update flag as two Strings with plain getters and setters. Neither
 * value is parsed or checked here.
 */
package com.gartatro.android.bean;

/**
 * 升级bean
 */
public class Version {
	private String apkVsersion;// 目前版本号
	private String needUpdate;// 是否需要升级

	public String getApkVsersion() {
		return apkVsersion;
	}

	public void setApkVsersion(String apkVsersion) {
		this.apkVsersion = apkVsersion;
	}

	public String getNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(String needUpdate) {
		this.needUpdate = needUpdate;
	}

}
