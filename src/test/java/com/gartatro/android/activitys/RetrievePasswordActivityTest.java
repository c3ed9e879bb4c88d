/*
 * Tests password recovery across its screens: asking for an SMS code, entering it, setting a new
 * password and confirming success, with each screen finishing as the next opens. The change is
 * verified on the server by asking for a login token with the new and the old password. Bad input,
 * a forgotten-password page's back button, and an SMS error are covered separately.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.util.SongUtil;

import org.json.JSONObject;
import org.junit.Test;

import java.net.URLEncoder;

public class RetrievePasswordActivityTest extends AppTest {
	private static JSONObject token(String phone, String password) throws Exception {
		// The auth string is Base64 of phone, a colon and the MD5 of the password; it is
		// URL-encoded because Base64 can hold '+', '/' and '=', and for example '=' must travel as
		// %3D in a query string.
		String auth = URLEncoder.encode(SongUtil.getBase64(phone + ":" + SongUtil.md5(password)), "UTF-8");
		return call("GET", "/spjob/Token?authString=" + auth, null, null);
	}

	private static String askCode(RetrievePasswordActivity a, final String phone) throws Exception {
		type(a, R.id.pw_editText_phone, phone);
		getCode(a, R.id.pw_get_code);
		// The code is returned only once smsCode(phone) stops being null, so callers never type a
		// null code.
		waitFor(() -> smsCode(phone) != null);
		return smsCode(phone);
	}

	@Test
	public void resetsForgottenPassword() throws Exception {
		String phone = newPhone();
		register(phone, "oldpass1", 2);
		RetrievePasswordActivity a = start(RetrievePasswordActivity.class);
		type(a, R.id.pw_editText_code, askCode(a, phone));
		click(a, R.id.pw_update);
		Intent reset = waitForStarted(PasswordResetActivity.class);
		assertEquals(phone, reset.getStringExtra("phone"));
		// The recovery screen must close once it hands the phone to the reset screen.
		assertTrue(a.isFinishing());

		PasswordResetActivity r = start(PasswordResetActivity.class, reset);
		// The reset screen reuses ids named like phone and code for the new password and its
		// repeat.
		type(r, R.id.pw_editText_phone2, "newpass2");
		type(r, R.id.pw_editText_code2, "newpass2");
		click(r, R.id.pw_update2);
		PasswordResetSuccessActivity s = start(PasswordResetSuccessActivity.class, waitForStarted(PasswordResetSuccessActivity.class));
		assertTrue(r.isFinishing());
		click(s, R.id.pw_confirm);
		assertTrue(s.isFinishing());

		// The token body is present for the new password and null for the old one, proving the
		// change reached the server.
		assertFalse(token(phone, "newpass2").isNull("body"));
		assertTrue(token(phone, "oldpass1").isNull("body"));
	}

	@Test
	public void refusesBadPhoneCodeAndPasswords() throws Exception {
		RetrievePasswordActivity a = start(RetrievePasswordActivity.class);
		type(a, R.id.pw_editText_phone, "12345");
		getCode(a, R.id.pw_get_code);
		waitForAlert("请输入正确的手机号码");

		String phone = newPhone();
		click(a, R.id.pw_update);
		waitForAlert("请输入验证码");
		// Appending a digit makes the typed code one character longer than the sent one, so it can
		// never match.
		type(a, R.id.pw_editText_code, askCode(a, phone) + "9");
		click(a, R.id.pw_update);
		waitForAlert("验证码错误");
		assertFalse(a.isFinishing());

		// The reset screen is opened directly with only a phone extra to test its own password
		// check.
		PasswordResetActivity r = start(PasswordResetActivity.class,
				new Intent().putExtra("phone", phone));
		type(r, R.id.pw_editText_phone2, "newpass2");
		type(r, R.id.pw_editText_code2, "newpass3");
		click(r, R.id.pw_update2);
		waitForAlert("两次密码不一致");
		assertFalse(r.isFinishing());
	}

	@Test
	public void forgetPasswordPageClosesOnBack() throws Exception {
		ForgetPasswordActivity a = start(ForgetPasswordActivity.class);
		click(a, R.id.leftbtn_title);
		assertTrue(a.isFinishing());
	}

	@Test
	public void anSmsErrorOtherThanAWrongCodeIsShown() throws Exception {
		// A JSON error from the SMS side shows its detail text as the alert.
		start(RetrievePasswordActivity.class).handler.sendMessage(
				smsError("{\"status\":477,\"detail\":\"当前手机号发送短信的数量超过限额\"}"));
		waitForAlert("当前手机号发送短信的数量超过限额");
	}
}
