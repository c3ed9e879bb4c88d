package com.gartatro.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gartatro.android.activitys.MyAlert;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.gartatro.android.bean.RongInfo;
import com.gartatro.android.bean.user.User;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.Callable;

import stub.backend.BackendServer;

/** Base of the app's tests: the backend replacement on a free port, and helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestGartaTroApplication.class)
public abstract class AppTest {
	private static BackendServer server;

	@Before
	public void pointAtBackend() {
		if (server == null) {
			server = BackendServer.start(0);
		}
		GartaTroSetting.BASE_URL = "http://localhost:" + server.port();
		// The app's database pool and LocalVars are static and outlive each test's Application.
		SongUtil.cleanUserInfo();
		LocalVars.db.delete(RongInfo.class, " 1=1");
		// SMS handlers of earlier tests' screens (never destroyed) would hear this test's codes.
		cn.smssdk.SMSSDK.unregisterAllEventHandler();
	}

	private static int phones = 0;

	/** A phone number no earlier test has used. */
	protected static String newPhone() {
		return "139" + String.format("%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
	}

	/** Calls the backend directly (for a test's setup), with the token header; returns the JSON reply. */
	protected static JSONObject call(String method, String path, String token, String json) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(GartaTroSetting.BASE_URL + path).openConnection();
		c.setRequestMethod(method);
		if (token != null) {
			c.setRequestProperty("token", token);
		}
		if (json != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			c.getOutputStream().write(json.getBytes("UTF-8"));
		}
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
	}

	/** Registers an account (userType 1 recruiter, 2 seeker) and returns /spjob/Token's body (token, user). */
	protected static JSONObject register(String phone, String password, int userType) throws Exception {
		User u = new User();
		u.setPhone(phone);
		u.setAccount(phone);
		u.setPasswordMD5(SongUtil.md5(password));
		u.setUserType(userType);
		call("POST", "/spjob/user", null, LocalVars.gson.toJson(u));
		String auth = URLEncoder.encode(SongUtil.getBase64(phone + ":" + SongUtil.md5(password)), "UTF-8");
		return call("GET", "/spjob/Token?authString=" + auth, null, null).getJSONObject("body");
	}

	/** Signs the app in as a new user of that type, as LoginActivity does, without the screen. */
	protected static String signIn(int userType) throws Exception {
		String phone = newPhone();
		JSONObject body = register(phone, "secret1", userType);
		LocalVars.userToken = body.getString("token");
		LocalVars.userId = body.getJSONObject("user").getString("userId");
		LocalVars.userType = userType;
		LocalVars.isG = false;
		return phone;
	}

	/** Logs in through LoginActivity, as the user does; returns the intent of the main screen it opens. */
	protected static Intent logIn(String phone, String password, Class<?> mainScreen) throws Exception {
		com.gartatro.android.activitys.LoginActivity login = start(com.gartatro.android.activitys.LoginActivity.class);
		type(login, R.id.textView_login, phone);
		type(login, R.id.textView_password, password);
		click(login, R.id.btn_login);
		return waitForStarted(mainScreen);
	}

	/** Runs the main looper until the condition holds (answers arrive from background threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next activity that a has started, or null. */
	protected static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** Waits for the next started activity of the given class, from the application's queue. */
	protected static Intent waitForStarted(final Class<?> cls) throws Exception {
		final Intent[] found = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Intent i;
				while ((i = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
					if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
						found[0] = i;
						return true;
					}
				}
				return false;
			}
		});
		return found[0];
	}

	/** Waits for an alert (MyAlert) whose content is the given text. */
	protected static void waitForAlert(String content) throws Exception {
		Intent i = waitForStarted(MyAlert.class);
		assertTrue(String.valueOf(i.getExtras()), content.equals(i.getStringExtra("content")));
	}

	protected static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The last verification code the SMS stand-in wrote to the log for that phone. */
	protected static String smsCode(String phone) {
		String code = null;
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
		for (ShadowLog.LogItem item : logs) {
			if (item.msg.startsWith("code for " + phone + ": ")) {
				code = item.msg.substring(("code for " + phone + ": ").length());
			}
		}
		return code;
	}
}
