package com.gartatro.android.activitys.EnterpriseActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.gartatro.android.R;
import com.gartatro.android.activitys.LoginActivity;

import org.junit.Test;

public class MainActivityTest extends RecruiterTest {

	/** Job 1: a recruiter logs in, switches the tabs, and is sent to fill in his company data. */
	@Test
	public void tabsSwitchAndMissingProfileLeadsToEditData() throws Exception {
		String phone = newPhone();
		register(phone, "secret1", 1);
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.textView_login, phone);
		type(login, R.id.textView_password, "secret1");
		click(login, R.id.btn_login);
		MainActivity main = start(MainActivity.class, waitForStarted(MainActivity.class));
		assertEquals("主页", main.lbl_main.getText().toString());

		click(main, R.id.botton_msg);
		assertEquals("消息", main.lbl_main.getText().toString());
		assertEquals(R.drawable.msg_logo, shadowOf(main.massage_logo.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.home_logo2, shadowOf(main.homepage_logo.getBackground()).getCreatedFromResId());
		click(main, R.id.botton_main);
		assertEquals("主页", main.lbl_main.getText().toString());
		assertEquals(main.layoutMain, main.cnt.getChildAt(0));
		assertEquals(R.drawable.home_logo, shadowOf(main.homepage_logo.getBackground()).getCreatedFromResId());

		click(main, R.id.botton_setting);
		confirm("请先完善基本信息");
		Intent edit = waitForStarted(EditDataActivity.class);
		assertEquals(1, edit.getIntExtra("isnew", 0));
		assertEquals("主页", main.lbl_main.getText().toString());
	}
}
