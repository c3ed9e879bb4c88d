/*
 * Walks through the two-step phone number change. Step one confirms the current phone with an SMS
 * code. Step two takes the new phone, its code and the password, then sends the user back to the
 * login. The tests cover a full change followed by a login with the new number, the wrong-password
 * and wrong-code alerts, and how SMS errors posted to each step's handler are shown.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ChangeAccountActivityTest extends AppTest {

	/** Step 1 (a phone and its code) done: step 1 closed and destroyed, step 2 on screen. */
	private static ChangeAccountOverActivity pastStepOne(String phone) throws Exception {
		click(start(AccountsAndSecurityActivity.class), R.id.change_account);
		// Built with a controller so that step one can be destroyed once step two is on screen.
		ActivityController<ChangeAccountActivity> one = Robolectric.buildActivity(ChangeAccountActivity.class,
				waitForStarted(ChangeAccountActivity.class)).setup();
		type(one.get(), R.id.pw_editText_phone, phone);
		getCode(one.get(), R.id.pw_get_code);
		type(one.get(), R.id.pw_editText_code, smsCode(phone));
		click(one.get(), R.id.pw_update);
		ChangeAccountOverActivity two = start(ChangeAccountOverActivity.class, waitForStarted(ChangeAccountOverActivity.class));
		assertTrue(one.get().isFinishing());
		one.destroy();
		return two;
	}

	@Test
	public void changesThePhoneNumberThatThenLogsIn() throws Exception {
		String phone = newPhone();
		register(phone, "secret1", 1);
		logIn(phone, "secret1", MainActivity.class);
		ChangeAccountOverActivity two = pastStepOne(phone);
		String changed = newPhone();
		type(two, R.id.pw_editText_phone, changed);
		getCode(two, R.id.pw_get_code);
		type(two, R.id.pw_editText_code, smsCode(changed));
		type(two, R.id.pw_editText_password, "secret1");
		click(two, R.id.pw_update);
		waitForStarted(LoginActivity.class);
		// both replies (PUT /spjob/user and /spjob/recruiter) handled: still one login screen
		waitFor(() -> logged("{\"body\":true}") >= 2);
		idle();
		// Null means no further activity was started after the single login screen.
		assertNull(next(two));
		assertTrue(two.isFinishing());
		// The new number with the old password must now log in to the recruiter main screen.
		start(MainActivity.class, logIn(changed, "secret1", MainActivity.class));
	}

	@Test
	public void stepTwoWantsThePasswordAndTheRightCode() throws Exception {
		String phone = newPhone();
		register(phone, "secret1", 2);
		logIn(phone, "secret1", com.gartatro.android.activitys.seekers_activity.SeekMainActivity.class);
		ChangeAccountOverActivity two = pastStepOne(phone);
		String changed = newPhone();
		type(two, R.id.pw_editText_phone, changed);
		getCode(two, R.id.pw_get_code);
		type(two, R.id.pw_editText_code, smsCode(changed));
		type(two, R.id.pw_editText_password, "secret9");
		click(two, R.id.pw_update);
		// The code is correct on this try, so only the password can be wrong; the next try
		// reverses this.
		waitForAlert("密码不正确");
		type(two, R.id.pw_editText_password, "secret1");
		type(two, R.id.pw_editText_code, "x");
		click(two, R.id.pw_update);
		waitForAlert("验证码错误");
	}

	@Test
	public void anSmsErrorOtherThanAWrongCodeIsShownOnBothSteps() throws Exception {
		// An error with a status and detail shows that detail as it is, while a bare exception
		// string gets a fixed fallback message.
		start(ChangeAccountActivity.class).handler.sendMessage(
				smsError("{\"status\":477,\"detail\":\"当前手机号发送短信的数量超过限额\"}"));
		waitForAlert("当前手机号发送短信的数量超过限额");
		start(ChangeAccountOverActivity.class).handler.sendMessage(smsError("java.net.UnknownHostException: 网络不可用"));
		waitForAlert("短信验证失败,请稍后再试");
	}
}
