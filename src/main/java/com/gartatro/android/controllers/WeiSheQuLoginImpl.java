/*
 * Supplies the Umeng community SDK with a login that reuses the app's own signed-in user from
 * LocalVars instead of asking for credentials. login builds a CommUser from the stored ID, name,
 * avatar and gender and reports success, logout clears the flag, and isLogined reports it.
 * LocalVars must already hold the matching recruiter or applicant info before login runs.
 */
package com.gartatro.android.controllers;

import android.content.Context;

import com.gartatro.android.util.LocalVars;
import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.login.Loginable;

public class WeiSheQuLoginImpl implements Loginable {

	/**
	 * This flag belongs to each instance and is set only by login and logout.
	 */
	private boolean isLogin = false;

	@Override
	public void login(Context context, LoginListener listener) {
		CommUser loginedUser = new CommUser(LocalVars.userId);

		String userName = "";
		CommUser.Gender gender = null;
		// userType 1 表示招聘者
		if (LocalVars.userType == 1) {
			userName = LocalVars.recruiterInfo.getUser().getUserName();
		} else {
			userName = LocalVars.applicantInfo.getUser().getUserName();
		}

		// 设置性别
		if (LocalVars.userType == 1) {
			gender = CommUser.Gender.MALE;
		} else if (LocalVars.applicantInfo.getSex() == 1) {
			gender = CommUser.Gender.MALE;
		} else {
			gender = CommUser.Gender.FEMALE;
		}
		loginedUser.name = userName;
		loginedUser.source = Source.SELF_ACCOUNT;
		loginedUser.iconUrl = LocalVars.userType == 1 ? LocalVars.recruiterInfo
						.getUser().getAvatarUrl()
						: LocalVars.applicantInfo.getUser().getAvatarUrl();
		loginedUser.gender = gender;

		isLogin = true;
		// 通知SDK登录成功
		listener.onComplete(200, loginedUser);
	}

	@Override
	public void logout(Context context, LoginListener listener) {
		isLogin = false;
		// Logout reports the same 200 code but passes a null user.
		listener.onComplete(200, null);
	}

	@Override
	public boolean isLogined(Context context) {
		return isLogin;
	}
}
