/*
 * Tests the sign-up screen: the helper fills phone, SMS code, both passwords and the role, then
 * submits. The tests check where a good sign-up lands, the order in which field errors are
 * reported, how profile answers lacking data are handled, and how SMS errors posted straight to
 * the screen's handler are shown.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.frame.ui.WebViewActivity;
import com.gartatro.android.util.LocalVars;

import org.junit.Test;

public class RegisteredActivityTest extends AppTest {

	/** Fills in the form for that phone with its SMS code, as a recruiter (btn_iam2) or a seeker, and registers. */
	private static void register(RegisteredActivity a, String phone, boolean recruiter) throws Exception {
		type(a, R.id.editText_phone, phone);
		// getCode asks for the code for this phone; smsCode(phone) then reads back that same code,
		// so both steps must use the same number.
		getCode(a, R.id.get_code);
		type(a, R.id.editText_code, smsCode(phone));
		type(a, R.id.editText_password, "secret1");
		type(a, R.id.editText_password2, "secret1");
		// btn_iam2 picks the recruiter role and btn_iam1 the seeker role; the first test expects
		// userType 1 after a recruiter sign-up.
		click(a, recruiter ? R.id.btn_iam2 : R.id.btn_iam1);
		click(a, R.id.zc_registered);
	}

	@Test
	public void registersWithTheSmsCodeOnTheRolesMainScreen() throws Exception {
		String phone = newPhone();
		RegisteredActivity a = start(RegisteredActivity.class);
		register(a, phone, true);
		// waitForStarted returns the intent the sign-up screen opened, which start then runs so
		// the main screen really starts.
		start(MainActivity.class, waitForStarted(MainActivity.class));
		// latestToast is still the one from asking for the code, as no other toast is expected
		// after it.
		assertEquals("验证码已经发送", latestToast());
		assertEquals(1, LocalVars.userType);
		assertEquals(phone, LocalVars.db.query(UserLoginInfo.class, " 1=1").get(0).getUserName());
	}

	@Test
	public void fieldsAreCheckedInOrder() throws Exception {
		RegisteredActivity a = start(RegisteredActivity.class);
		// A four-digit number fails the format check at the code button; the emptied field then
		// fails the presence check at submit.
		type(a, R.id.editText_phone, "1234");
		click(a, R.id.get_code);
		waitForAlert("请输入正确的手机号码");
		type(a, R.id.editText_phone, "");
		click(a, R.id.zc_registered);
		waitForAlert("请输入手机号码");
		type(a, R.id.editText_phone, newPhone());
		// Each step fixes only the field that failed before, so each new alert shows that all
		// earlier checks now pass: phone, matching passwords, code present, code correct.
		type(a, R.id.editText_password, "secret1");
		type(a, R.id.editText_password2, "secret2");
		click(a, R.id.zc_registered);
		waitForAlert("两次密码不一致");
		type(a, R.id.editText_password2, "secret1");
		click(a, R.id.zc_registered);
		waitForAlert("请输入验证码");
		type(a, R.id.editText_code, "0000");
		click(a, R.id.zc_registered);
		waitForAlert("验证码错误");

		// The terms link opens the web page screen with the agreement as its title.
		click(a, R.id.tiaokuan);
		Intent agreement = waitForStarted(WebViewActivity.class);
		assertEquals("软件许可及服务协议", agreement.getStringExtra("title"));
	}

	@Test
	public void aProfileWithoutItsDataSaysTheLoginFailedAndOneWithoutItsUserIsNotFilledIn() throws Exception {
		// The recruiter profile lookup answers with a message and no body, so sign-up ends in a
		// failed-login alert.
		reply("/spjob/recruiter", "{\"msg\":\"没有数据\"}");
		register(start(RegisteredActivity.class), newPhone(), true);
		waitForAlert("登录失败");

		// An applicant body without its user object is treated as a profile not filled in yet; the
		// seeker still reaches the main screen.
		reply("/spjob/applicant", "{\"body\":{\"applicantId\":\"a1\"}}");
		register(start(RegisteredActivity.class), newPhone(), false);
		waitForStarted(SeekMainActivity.class);
	}

	@Test
	public void anSmsErrorOtherThanAWrongCodeIsShown() throws Exception {
		RegisteredActivity a = start(RegisteredActivity.class);
		// smsError builds a handler message carrying the error text: a JSON error shows its detail
		// field, while any other text, such as a network exception, falls back to a generic
		// try-again alert.
		a.handler.sendMessage(smsError("{\"status\":477,\"detail\":\"当前手机号发送短信的数量超过限额\"}"));
		waitForAlert("当前手机号发送短信的数量超过限额");
		a.handler.sendMessage(smsError("java.net.UnknownHostException: 网络不可用"));
		waitForAlert("短信验证失败,请稍后再试");
	}
}
