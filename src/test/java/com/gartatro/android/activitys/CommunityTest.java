package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;

import com.umeng.comm.core.login.Loginable;
import com.umeng.comm.core.sdkmanager.LoginSDKManager;

import org.junit.Test;

/** The community tab (贴吧) and its own screen show the community page, which logs the user in when asked. */
public class CommunityTest extends AppTest {

	/** The first view under root showing text that starts with prefix, or null. */
	private static TextView find(View root, String prefix) {
		if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = find(((ViewGroup) root).getChildAt(i), prefix);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Job 7: 贴吧 on both main screens and ActivityWeiSheQu show the page; 登录 there logs the current user in, logout ends it. */
	@Test
	public void communityPageOnBothMainScreensAndItsOwnScreen() throws Exception {
		recruiterSignedIn("星河餐饮");
		MainActivity main = start(MainActivity.class);
		click(main, R.id.botton_bbs);
		assertEquals("贴吧", main.lbl_main.getText().toString());
		assertTrue(find(main.cnt, "微社区") != null);

		seekerWithProfile("李小明");
		SeekMainActivity seek = start(SeekMainActivity.class);
		click(seek, R.id.botton_bbs);
		TextView page = find(seek.cnt, "微社区");
		Button login = (Button) find(seek.cnt, "登录");
		assertTrue(login.performClick());
		assertTrue(page.getText().toString().endsWith("当前用户：李小明"));
		assertEquals(View.GONE, login.getVisibility());
		// The community logs the user out through the same Loginable; it then reports no login.
		Loginable loginable = LoginSDKManager.getInstance().getCurrentSDK();
		assertTrue(loginable.isLogined(seek));
		loginable.logout(seek, (code, user) -> { });
		assertFalse(loginable.isLogined(seek));

		ActivityWeiSheQu own = start(ActivityWeiSheQu.class);
		assertTrue(find(own.findViewById(R.id.weishequ), "微社区") != null);
	}
}
