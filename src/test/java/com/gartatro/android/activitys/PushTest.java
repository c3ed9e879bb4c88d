package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.gartatro.android.AppTest;
import com.gartatro.android.Appstart;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.service.PushIntentService;
import com.gartatro.android.util.LocalVars;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Push: enabled at start, the registration id sent to the backend once, a pushed message shown as a notification. */
public class PushTest extends AppTest {

	/** Registration ids the main screen has sent to /spjob/deviceToken (it logs each one as it sends it). */
	private static int sends() {
		return logged("初始化友盟推送完成:");
	}

	/** Opens the seeker's main screen and lets its registration-id check (500 ms later) run. */
	private static void openMainScreen(Intent intent) throws Exception {
		start(SeekMainActivity.class, intent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
	}

	/** Job 8 */
	@Test
	public void pushIsEnabledRegistrationIdSentOnceAndMessageNotified() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		start(Appstart.class);
		assertTrue(PushAgent.getInstance(app).isEnabled());

		String phone = newPhone();
		register(phone, "secret1", 2);
		openMainScreen(logIn(phone, "secret1", SeekMainActivity.class));
		waitFor(() -> sends() >= 1);
		String stored = LocalVars.db.query(UserLoginInfo.class, " 1=1").get(0).getUmId();
		assertEquals(UmengRegistrar.getRegistrationId(app), stored);

		// The next start reads the stored login again, as Appstart does: the id is not sent again.
		LocalVars.userLoginInfo = LocalVars.db.query(UserLoginInfo.class, " 1=1").get(0);
		openMainScreen(new Intent(app, SeekMainActivity.class));
		assertEquals(1, sends());

		PushAgent.getInstance(app).deliver(app, "{\"title\":\"新消息\",\"text\":\"有人看过你的简历\"}");
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(PushIntentService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildIntentService(PushIntentService.class, service).handleIntent();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("新消息", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("有人看过你的简历", n.extras.getString(Notification.EXTRA_TEXT));
	}
}
