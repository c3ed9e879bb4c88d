package com.gartatro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.LoginActivity;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.bean.RongInfo;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.industry.Industry;
import com.gartatro.android.bean.job.JobType;
import com.gartatro.android.bean.recruiter.RecruiterInfo;
import com.gartatro.android.bean.user.User;
import com.gartatro.android.frame.crop.CropImageActivity;
import com.gartatro.android.frame.ui.LoadMoreListView;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stub.backend.BackendServer;

/** Base of the app's tests: a fresh backend replacement per test on a free port, and helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestGartaTroApplication.class)
public abstract class AppTest {
	private BackendServer server;

	@Before
	public void startBackend() {
		server = BackendServer.start(0);
		GartaTroSetting.BASE_URL = "http://localhost:" + server.port();
		// The app's database pool and LocalVars are static and outlive each test's Application.
		SongUtil.cleanUserInfo();
		LocalVars.db.delete(RongInfo.class, " 1=1");
		LocalVars.getJoblist().clear();
		LocalVars.getIndlist().clear();
		LocalVars.userType = 0;
		// SMS handlers of earlier tests' screens (never destroyed) would hear this test's codes.
		cn.smssdk.SMSSDK.unregisterAllEventHandler();
	}

	@After
	public void stopBackend() throws Exception {
		// Answers still on their way, and the frames they ask for, land in this test, not in the setup of the next one.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		server.stop();
	}

	private static int phones = 0;

	/** A phone number no earlier test has used. */
	protected static String newPhone() {
		return String.format("139%08d", ++phones);
	}

	/** A local address where nothing listens, for GartaTroSetting.BASE_URL: every request to it fails. */
	protected static String closedUrl() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return "http://localhost:" + s.getLocalPort();
		}
	}

	/** Calls the backend directly (for a test's setup), with the token header; returns the JSON reply. */
	protected static JSONObject call(String method, String path, String token, String json) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(GartaTroSetting.BASE_URL + path).openConnection();
		if (method.equals("PATCH")) { // HttpURLConnection knows no PATCH
			c.setRequestMethod("POST");
			c.setRequestProperty("X-HTTP-Method-Override", "PATCH");
		} else {
			c.setRequestMethod(method);
		}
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

	/** From now on the backend answers every request to that path with that text, status 200. */
	protected void reply(String path, String text) {
		server.reply(path, text);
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
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.textView_login, phone);
		type(login, R.id.textView_password, password);
		click(login, R.id.btn_login);
		return waitForStarted(mainScreen);
	}

	/** Job types and industries, as Appstart loads them at app start. */
	protected static void loadReference() throws Exception {
		if (LocalVars.getJoblist().isEmpty()) {
			JSONArray types = call("GET", "/spjob/jobType", null, null).getJSONArray("body");
			for (int i = 0; i < types.length(); i++) {
				LocalVars.addJoblist(LocalVars.gson.fromJson(types.getString(i), JobType.class));
			}
			JSONArray ind = call("GET", "/spjob/Industry", null, null).getJSONArray("body");
			for (int i = 0; i < ind.length(); i++) {
				LocalVars.addIndlist(LocalVars.gson.fromJson(ind.getString(i), Industry.class));
			}
		}
	}

	private static void companyProfile(String token, String company) throws Exception {
		call("PUT", "/spjob/recruiter", token, "{\"name\":\"王经理\",\"company\":\"" + company
				+ "\",\"webSite\":\"www.a.com\",\"address\":\"苏州\",\"companyDescription\":\"做软件\","
				+ "\"companyScale\":2,\"fK_Industry\":\"1\"}");
	}

	/** A new recruiter (not the app's user) with a company profile; returns its token. */
	protected static String recruiter(String company) throws Exception {
		String token = register(newPhone(), "secret1", 1).getString("token");
		companyProfile(token, company);
		return token;
	}

	/**
	 * A recruiter who has filled in his company data logs in through LoginActivity; returns the intent of the main
	 * screen it opens. Job types and industries are loaded as Appstart does.
	 */
	protected static Intent signInRecruiter(String company) throws Exception {
		String phone = newPhone();
		companyProfile(register(phone, "secret1", 1).getString("token"), company);
		loadReference();
		return logIn(phone, "secret1", MainActivity.class);
	}

	/** Signs the app in as a new recruiter with a company profile, as LoginActivity does, without the screen. */
	protected static void recruiterSignedIn(String company) throws Exception {
		signIn(1);
		companyProfile(LocalVars.userToken, company);
		LocalVars.recruiterInfo = LocalVars.gson.fromJson(
				call("GET", "/spjob/recruiter", LocalVars.userToken, null).get("body").toString(), RecruiterInfo.class);
	}

	/** Publishes a job as that recruiter; fields is the rest of the Job JSON. Returns its jobId. */
	protected static String publish(String token, String jobName, String fields) throws Exception {
		call("POST", "/spjob/Job", token, "{\"jobName\":\"" + jobName + "\"" + (fields.isEmpty() ? "" : "," + fields) + "}");
		String me = call("GET", "/spjob/recruiter", token, null).getJSONObject("body").getJSONObject("user").getString("userId");
		JSONArray jobs = call("GET", "/spjob/job?userID=" + me, token, null).getJSONArray("body");
		return jobs.getJSONObject(0).getString("jobId");
	}

	/** A seeker (not the app's user) with a profile and that resume (Resume JSON); returns {token, userId, applicantId}. */
	protected static String[] seekerWithResume(String name, String city, String resume) throws Exception {
		JSONObject b = register(newPhone(), "secret1", 2);
		String token = b.getString("token");
		String userId = b.getJSONObject("user").getString("userId");
		call("PUT", "/spjob/applicant", token, "{\"name\":\"" + name + "\",\"sex\":1,\"education\":3,\"city\":\"" + city
				+ "\",\"user\":{\"userName\":\"" + name + "\"}}");
		call("POST", "/spjob/resume", token, resume);
		String applicantId = call("GET", "/spjob/applicant?userID=" + userId, null, null).getJSONObject("body")
				.getString("applicantId");
		return new String[] { token, userId, applicantId };
	}

	/** A seeker with a profile and a resume for that job, 150 a day. */
	protected static String[] seekerWithResume(String name, String jobName, int workType, int experience, String city)
			throws Exception {
		return seekerWithResume(name, city, "{\"expectedJobName\":\"" + jobName + "\",\"workType\":" + workType
				+ ",\"experience\":" + experience + ",\"expectedSalary\":150,\"jobArea\":\"" + city
				+ "\",\"selfIntroduction\":\"认真\",\"skill\":\"java\"}");
	}

	/** Signs in a new seeker and loads LocalVars.applicantInfo as LoginActivity does. */
	protected static void seeker() throws Exception {
		signIn(2);
		loggedIn();
		loadApplicant();
	}

	/** A signed-in seeker whose basic profile (name) is filled in. */
	protected static void seekerWithProfile(String name) throws Exception {
		signIn(2);
		loggedIn();
		call("PUT", "/spjob/applicant", LocalVars.userToken,
				"{\"name\":\"" + name + "\",\"sex\":1,\"age\":22,\"user\":{\"userName\":\"" + name + "\"}}");
		loadApplicant();
	}

	/** The stored login LoginActivity keeps for the signed-in user. */
	private static void loggedIn() {
		UserLoginInfo uli = new UserLoginInfo();
		uli.setToken(LocalVars.userToken);
		uli.setType(LocalVars.userType);
		uli.setUserId(LocalVars.userId);
		LocalVars.db.delete(UserLoginInfo.class, " 1=1");
		LocalVars.db.insert(uli);
		LocalVars.userLoginInfo = uli;
	}

	protected static void loadApplicant() throws Exception {
		JSONObject body = call("GET", "/spjob/applicant", LocalVars.userToken, null).getJSONObject("body");
		LocalVars.applicantInfo = LocalVars.gson.fromJson(body.toString(), Applicant.class);
	}

	/** Runs the main looper until the condition holds (answers arrive from background threads). */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			Thread.sleep(10);
		}
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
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
		idle();
	}

	/**
	 * Taps a screen's 获取验证码 button with its countdown cut to one second, and waits for the button to come back: the
	 * countdown thread then ends in this test and posts nothing into a later one.
	 */
	protected static void getCode(Activity a, int button) throws Exception {
		Field countdown = a.getClass().getDeclaredField("countdown");
		countdown.setAccessible(true);
		countdown.setInt(a, 1);
		click(a, button);
		final View b = a.findViewById(button);
		waitFor(() -> b.isClickable());
	}

	/** Opens an inline editor by its row, types the text and presses its OK button. */
	protected static void fill(Activity a, int row, int editor, int ok, String text) {
		click(a, row);
		type(a, editor, text);
		click(a, ok);
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Waits until the view shows that text. */
	protected static void waitForText(final TextView view, final String text) throws Exception {
		try {
			waitFor(() -> text.equals(view.getText().toString()));
		} catch (AssertionError e) {
			assertEquals(text, view.getText().toString());
		}
	}

	protected static void waitForText(Activity a, int id, String text) throws Exception {
		waitForText((TextView) a.findViewById(id), text);
	}

	/** Row p of a list (a popup's or a screen's) as laid out on a 480 px wide screen. */
	protected static View row(ListView list, int p) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list.getChildAt(p - list.getFirstVisiblePosition());
	}

	/** Taps row p of a list as a user would (the row view's own click listener or the item click). */
	protected static void tapRow(ListView list, int p) {
		View row = row(list, p);
		if (!row.performClick()) {
			list.performItemClick(row, p, list.getItemIdAtPosition(p));
		}
		idle();
	}

	/** The scroll events a finger flinging the list to its last row delivers. */
	protected static void scrollToEnd(LoadMoreListView list) {
		list.onScroll(list, 0, list.getCount(), list.getCount());
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle();
	}

	/** A finger pulling the activity's refresh layout (R.id.swip_index) down from its top. */
	protected static void pullDown(Activity a) {
		View swip = a.findViewById(R.id.swip_index);
		long t = SystemClock.uptimeMillis();
		swip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 20; y <= 1000; y += 20) {
			swip.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		swip.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
		idle();
	}

	/** Opens the screen, waits until its list (by id) holds rows, closes it; a weak reference to the closed screen. */
	protected static WeakReference<Activity> closed(Class<? extends Activity> cls, Intent intent, int list) throws Exception {
		ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
		final ListView rows = (ListView) c.get().findViewById(list);
		waitFor(() -> rows.getAdapter().getCount() > 0);
		row(rows, 0);
		c.pause().stop().destroy();
		return new WeakReference<Activity>(c.get());
	}

	/** Nothing keeps the closed screen alive: a few collections free it. */
	protected static void assertLetGo(WeakReference<Activity> closed) throws Exception {
		for (int i = 0; i < 5 && closed.get() != null; i++) {
			System.gc();
			Thread.sleep(50);
		}
		assertNull(closed.get());
	}

	/** The next activity that a has started, or null. */
	protected static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** Waits for the next started activity of the given class, from the application's queue. */
	protected static Intent waitForStarted(final Class<?> cls) throws Exception {
		final Intent[] found = new Intent[1];
		waitFor(() -> {
			Intent i;
			while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Waits for an alert (MyAlert) whose content is the given text. */
	protected static void waitForAlert(String content) throws Exception {
		Intent i = waitForStarted(MyAlert.class);
		assertEquals(content, i.getStringExtra("content"));
	}

	/** Waits for the alert with that text, shows it and taps its OK button; returns the alert. */
	protected static MyAlert confirm(String content) throws Exception {
		Intent i = waitForStarted(MyAlert.class);
		assertEquals(content, i.getStringExtra("content"));
		MyAlert alert = start(MyAlert.class, i);
		click(alert, R.id.my_alert_ok);
		return alert;
	}

	protected static String latestToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The last verification code the SMS stand-in wrote to the log for that phone. */
	protected static String smsCode(String phone) {
		String code = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
			if (item.msg.startsWith("code for " + phone + ": ")) {
				code = item.msg.substring(("code for " + phone + ": ").length());
			}
		}
		return code;
	}

	/** What the SMS service hands a screen's handler when getting a code fails with that error. */
	protected static Message smsError(String error) {
		Message msg = new Message();
		msg.arg1 = cn.smssdk.SMSSDK.EVENT_GET_VERIFICATION_CODE;
		msg.arg2 = cn.smssdk.SMSSDK.RESULT_ERROR;
		msg.obj = new Throwable(error);
		return msg;
	}

	/** A form marks exactly its required fields: a '*' in the hint, shown red. */
	protected static void assertMarks(Activity a, int[] required, int[] optional) {
		for (int id : required) {
			TextView v = (TextView) a.findViewById(id);
			assertTrue(v.getHint().toString().startsWith("*"));
			assertEquals(a.getResources().getColor(R.color.red), v.getHintTextColors().getDefaultColor());
		}
		for (int id : optional) {
			assertTrue(!((TextView) a.findViewById(id)).getHint().toString().startsWith("*"));
		}
	}

	/** How many lines the app has logged (tag GartaTro) that start with that text. */
	protected static int logged(String start) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GartaTro")) {
			n += item.msg.startsWith(start) ? 1 : 0;
		}
		return n;
	}

	/** A small real PNG picture written to f. */
	protected static void writePng(File f) throws Exception {
		f.getParentFile().mkdirs();
		java.nio.file.Files.write(f.toPath(), png());
	}

	protected static byte[] png() throws Exception {
		BufferedImage img = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 48; x++) {
			for (int y = 0; y < 32; y++) {
				img.setRGB(x, y, x < 24 ? 0x3366cc : 0xffcc00);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** Taps the picture view and takes a photo with the camera (see choosePicture). */
	protected static void takePhoto(Activity a, int pictureView) throws Exception {
		click(a, pictureView);
		choosePicture(a, true);
	}

	/** Taps that button of the popup window now showing. */
	protected static void tapInPopup(int button) {
		idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.getContentView().findViewById(button).performClick());
	}

	/**
	 * Answers the gallery that a has just started with a new PNG, whose provider row has these columns (the file's
	 * path under _data); returns the file.
	 */
	protected static File answerGallery(Activity a, final String... columns) throws Exception {
		ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, asked.intent.getAction());
		final File picked = new File(a.getCacheDir(), "picked" + System.nanoTime() + ".png");
		writePng(picked);
		// The gallery answers with the picture's Uri.
		Uri row = Uri.fromFile(picked);
		shadowOf(a.getContentResolver()).setCursor(row, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getColumnIndexOrThrow(String column) {
				return Arrays.asList(columns).indexOf(column);
			}

			@Override
			public String getString(int column) {
				return columns[column].equals(MediaStore.Images.Media.DATA) ? picked.getPath() : "1";
			}

			@Override
			public void close() {
			}
		});
		shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(row));
		return picked;
	}

	/** Answers the gallery that a has just started with a picture it can't give (no row): a picks nothing. */
	protected static void answerGalleryWithoutRow(Activity a) {
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("file:///sdcard/none.png")));
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}

	/**
	 * In the picture popup now showing, chooses 拍照 or 从相册选择, answers the started camera or gallery with a PNG,
	 * confirms the crop screen and hands its result back to the activity. The gallery's row has the given columns
	 * (by default _id and the file's path, DATA).
	 */
	protected static void choosePicture(Activity a, boolean camera, String... galleryColumns) throws Exception {
		tapInPopup(camera ? R.id.btn_take_photo : R.id.btn_pick_photo);
		if (camera) {
			ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
			writePng(new File(((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
			shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
		} else {
			// By default the row's second column, _data, is the file's path.
			answerGallery(a, galleryColumns.length > 0 ? galleryColumns : new String[] { "_id", MediaStore.Images.Media.DATA });
		}
		ShadowActivity.IntentForResult cropping = shadowOf(a).getNextStartedActivityForResult();
		CropImageActivity crop = start(CropImageActivity.class, cropping.intent);
		click(crop, R.id.crop_done);
		assertTrue(crop.isFinishing());
		shadowOf(a).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
	}
}
