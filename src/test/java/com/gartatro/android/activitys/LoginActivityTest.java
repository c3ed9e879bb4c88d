/*
 * Tests the login screen against the server: accounts are registered with role 1 or 2, logged in,
 * and checked for which main screen opens and which login row is kept in the local database. Other
 * tests cover the alerts that stop a login and the forced-offline start. Where no screen may open,
 * the test first calls idle() so queued main-thread work runs, then expects next(...) to return
 * null.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gartatro.android.AppTest;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.util.LocalVars;

import org.junit.Test;

import java.util.List;

public class LoginActivityTest extends AppTest {

	@Test
	public void logsInOnTheRolesMainScreen() throws Exception {
		String recruiter = newPhone();
		register(recruiter, "secret1", 1);
		// logIn is given the screen it should end on and returns the Intent that screen was
		// started with; start(...) then runs that screen so its own startup work happens too.
		start(MainActivity.class, logIn(recruiter, "secret1", MainActivity.class));
		// The condition " 1=1" matches every row, so a size of 1 proves a single stored login,
		// which must hold the phone, the current LocalVars.userToken and the role number 1 passed
		// to register.
		List<UserLoginInfo> stored = LocalVars.db.query(UserLoginInfo.class, " 1=1");
		assertEquals(1, stored.size());
		assertEquals(recruiter, stored.get(0).getUserName());
		assertEquals(LocalVars.userToken, stored.get(0).getToken());
		assertEquals(1, stored.get(0).getType());

		String seeker = newPhone();
		register(seeker, "secret2", 2);
		start(SeekMainActivity.class, logIn(seeker, "secret2", SeekMainActivity.class));
		// After the second login the first stored row names the seeker, so the newer login is the
		// one read back.
		assertEquals(seeker, LocalVars.db.query(UserLoginInfo.class, " 1=1").get(0).getUserName());
	}

	@Test
	public void emptyFieldsAndAWrongPasswordLogNobodyIn() throws Exception {
		String phone = newPhone();
		register(phone, "secret1", 1);
		LoginActivity a = start(LoginActivity.class);
		click(a, R.id.btn_login);
		// With nothing typed, the user-name check fires first; the password check is reached only
		// once a name is present.
		waitForAlert("请输入用户名");
		type(a, R.id.textView_login, phone);
		click(a, R.id.btn_login);
		waitForAlert("请输入密码");
		type(a, R.id.textView_password, "wrong1");
		click(a, R.id.btn_login);
		// The wrong password gets as far as the server, whose token request answers 401; the test
		// waits for that failure line in the log rather than an alert.
		waitFor(() -> logged("请求失败 GET " + GartaTroSetting.BASE_URL + "/spjob/Token : 401") > 0);
		idle();
		assertNull("no main screen", next(a));
		assertEquals(0, LocalVars.db.query(UserLoginInfo.class, " 1=1").size());
	}

	@Test
	public void aReplyWithoutItsDataSaysTheLoginFailed() throws Exception {
		String recruiter = newPhone();
		register(recruiter, "secret1", 1);
		// The recruiter profile lookup is made to answer with a message but no body, which the
		// screen must report as a failed login.
		reply("/spjob/recruiter", "{\"msg\":\"没有数据\"}");
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.textView_login, recruiter);
		type(a, R.id.textView_password, "secret1");
		click(a, R.id.btn_login);
		waitForAlert("登录失败");

		// an applicant without its user is a profile not filled in yet
		String seeker = newPhone();
		register(seeker, "secret1", 2);
		// The applicant answer carries an id but no user object; logIn still expects the seeker
		// main screen, as the comment above says.
		reply("/spjob/applicant", "{\"body\":{\"applicantId\":\"a1\"}}");
		logIn(seeker, "secret1", SeekMainActivity.class);

		// With the token answer also fixed, tapping login again on the first screen, whose fields
		// still hold the recruiter's details, must fail the same way and open nothing.
		reply("/spjob/Token", "{\"body\":{\"token\":\"t1\"}}");
		click(a, R.id.btn_login);
		waitForAlert("登录失败");
		idle();
		assertNull("no main screen", next(a));
	}

	@Test
	public void forcedOfflineSaysWhyAndForgetsTheLogin() throws Exception {
		String phone = newPhone();
		register(phone, "secret1", 2);
		logIn(phone, "secret1", SeekMainActivity.class);
		// auto = -1 starts the login screen in the forced-offline case: the alert gives the
		// reason, the stored login row is deleted and LocalVars.isG is left true.
		start(LoginActivity.class, new Intent().putExtra("auto", -1));
		waitForAlert("同一账号在不同地点登录,您被迫下线");
		assertEquals(0, LocalVars.db.query(UserLoginInfo.class, " 1=1").size());
		assertTrue(LocalVars.isG);
	}
}
