package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.frame.ui.WebViewActivity;
import com.gartatro.android.util.LocalVars;

import org.junit.Test;

public class RegisteredActivityTest extends AppTest {

	@Test
	public void registersWithTheSmsCodeOnTheRolesMainScreen() throws Exception {
		String phone = newPhone();
		RegisteredActivity a = start(RegisteredActivity.class);
		type(a, R.id.editText_phone, phone);
		click(a, R.id.get_code);
		type(a, R.id.editText_code, smsCode(phone));
		type(a, R.id.editText_password, "secret1");
		type(a, R.id.editText_password2, "secret1");
		click(a, R.id.btn_iam2);
		click(a, R.id.zc_registered);
		start(MainActivity.class, waitForStarted(MainActivity.class));
		assertEquals("验证码已经发送", latestToast());
		assertEquals(1, LocalVars.userType);
		assertEquals(phone, LocalVars.db.query(UserLoginInfo.class, " 1=1").get(0).getUserName());
	}

	@Test
	public void fieldsAreCheckedInOrder() throws Exception {
		RegisteredActivity a = start(RegisteredActivity.class);
		type(a, R.id.editText_phone, "1234");
		click(a, R.id.get_code);
		waitForAlert("请输入正确的手机号码");
		type(a, R.id.editText_phone, "");
		click(a, R.id.zc_registered);
		waitForAlert("请输入手机号码");
		type(a, R.id.editText_phone, newPhone());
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

		click(a, R.id.tiaokuan);
		Intent agreement = waitForStarted(WebViewActivity.class);
		assertEquals("软件许可及服务协议", agreement.getStringExtra("title"));
	}
}
