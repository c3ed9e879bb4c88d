/*
 * Tests the seeker's payment-account screens: the wallet shows a prompt or the saved account, and
 * the add screen checks that the two entries are filled in and match before saving. The for-result
 * round trip is played by hand: the add screen is started from the recorded intent, and its result
 * code and intent are fed back to the wallet.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekAddWalletActivity;
import com.gartatro.android.activitys.seekers_activity.SeekWalletActivity;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.util.LocalVars;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class SeekWalletActivityTest extends AppTest {

	private static Applicant myApplicant() throws Exception {
		// Reads the signed-in applicant from the server with the current token and parses its body
		// into the Applicant type the screens use, so LocalVars.applicantInfo can be set before
		// the wallet opens.
		return LocalVars.gson.fromJson(
				call("GET", "/spjob/applicant", LocalVars.userToken, null).get("body").toString(), Applicant.class);
	}

	@Test
	public void addsAlipayAccount() throws Exception {
		signIn(2);
		LocalVars.applicantInfo = myApplicant();
		SeekWalletActivity w = start(SeekWalletActivity.class);
		assertEquals("请添加您的支付宝账户", w.tv_wallet.getText().toString());
		click(w, R.id.position_management);
		ShadowActivity.IntentForResult asked = shadowOf(w).getNextStartedActivityForResult();
		SeekAddWalletActivity add = start(SeekAddWalletActivity.class, asked.intent);
		type(add, R.id.tianjia, "pay@example.com");
		// The repeat entry has spaces around it and is still expected to match the first one.
		type(add, R.id.queren, " pay@example.com ");
		click(add, R.id.queding);
		Intent done = waitForStarted(MyAlert.class);
		assertEquals("添加成功！", done.getStringExtra("content"));
		click(start(MyAlert.class, done), R.id.my_alert_ok);
		// Tapping OK on the success alert is what finishes the add screen.
		assertTrue(add.isFinishing());
		shadowOf(w).receiveResult(asked.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		assertEquals("您的支付宝账户为:pay@example.com", w.tv_wallet.getText().toString());

		// The account is checked on the server and on a freshly opened wallet, not only in the
		// text already updated.
		assertEquals("pay@example.com", myApplicant().getUser().getAlipay());
		assertEquals("您的支付宝账户为:pay@example.com", start(SeekWalletActivity.class).tv_wallet.getText().toString());
	}

	@Test
	public void refusesEmptyOrDifferentAccounts() throws Exception {
		SeekAddWalletActivity add = start(SeekAddWalletActivity.class);
		click(add, R.id.queding);
		waitForAlert("请填写支付宝账号!");
		type(add, R.id.tianjia, "pay@example.com");
		type(add, R.id.queren, "pay@example.org");
		click(add, R.id.queding);
		waitForAlert("两次账号不一致,请仔细填写!");
	}
}
