/*
 * Checks where the launch screen Appstart sends the user and what it loads on the way. A stored
 * login is set up first by registering a phone and writing its row straight into the app database.
 * The intro appears on the first start only, with extra "g" telling the login state apart. Later
 * starts open the login or the main screen for the stored user's type. Unreadable or missing
 * backend replies must still lead off the splash.
 */
package com.gartatro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.LoginActivity;
import com.gartatro.android.activitys.WelcomeActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

public class AppstartTest extends AppTest {

	/** Leaves a login in the app's database, as LoginActivity does. */
	private static void storeLogin(int userType) throws Exception {
		String phone = newPhone();
		JSONObject body = register(phone, "secret1", userType);
		UserLoginInfo uli = new UserLoginInfo();
		uli.setUserName(phone);
		// Only the hash goes into the row, while the token and userId come from the register
		// reply, so the backend still knows this user.
		uli.setUserPwd(SongUtil.md5("secret1"));
		uli.setToken(body.getString("token"));
		uli.setType(userType);
		uli.setUserId(body.getJSONObject("user").getString("userId"));
		LocalVars.db.insert(uli);
	}

	@Test
	public void loadsListsThenOpensTheStoredUsersMainScreen() throws Exception {
		// Type 1 should lead to MainActivity, and type 2 (below) to SeekMainActivity.
		storeLogin(1);
		start(Appstart.class);
		// first start of this version: the intro, for a recruiter whose profile is not filled in yet
		assertEquals(1, waitForStarted(WelcomeActivity.class).getIntExtra("g", 0));
		// Each list LocalVars holds must have exactly as many entries as the body array the
		// backend returns, fetched again here to compare.
		assertEquals(call("GET", "/spjob/jobType", null, null).getJSONArray("body").length(), LocalVars.getJoblist().size());
		assertEquals(call("GET", "/spjob/Industry", null, null).getJSONArray("body").length(), LocalVars.getIndlist().size());

		// The intro was already shown, so this second start must go straight to the main screen.
		start(Appstart.class);
		start(MainActivity.class, waitForStarted(MainActivity.class));

		// Removes the type-1 login so that only the type-2 row is found on the next start.
		SongUtil.cleanUserInfo();
		storeLogin(2);
		start(Appstart.class);
		start(SeekMainActivity.class, waitForStarted(SeekMainActivity.class));
	}

	@Test
	public void withoutLoginTheIntroComesOnceThenLogin() throws Exception {
		start(Appstart.class);
		// With no stored login, "g" is 3 rather than the 1 of a logged-in user who has not filled
		// in a profile.
		assertEquals(3, waitForStarted(WelcomeActivity.class).getIntExtra("g", 0));
		start(Appstart.class);
		waitForStarted(LoginActivity.class);
	}

	@Test
	public void aListReplyThatCantBeReadOrNeverComesStillLeavesTheSplash() throws Exception {
		// The industry body is an object, not the array the list expects, yet the start must still
		// reach the intro.
		reply("/spjob/Industry", "{\"body\":{}}");
		start(Appstart.class);
		assertEquals(3, waitForStarted(WelcomeActivity.class).getIntExtra("g", 0));

		// With the backend unreachable, the app must still move on to the login and show the
		// network alert there.
		GartaTroSetting.BASE_URL = closedUrl();
		start(Appstart.class);
		start(LoginActivity.class, waitForStarted(LoginActivity.class));
		waitForAlert("请检查网络");
	}

	@Test
	public void aProfileThatCantBeLoadedOpensTheLoginAndOneWithoutItsUserIsNotFilledIn() throws Exception {
		storeLogin(2);
		// An applicant body with no user in it counts as a profile that is not filled in, so "g"
		// is 1.
		reply("/spjob/applicant", "{\"body\":{\"applicantId\":\"a1\"}}");
		start(Appstart.class);
		assertEquals(1, waitForStarted(WelcomeActivity.class).getIntExtra("g", 0));

		// A reply with only a message and no body cannot be loaded, so the start ends on the
		// login.
		reply("/spjob/applicant", "{\"msg\":\"没有数据\"}");
		start(Appstart.class);
		waitForStarted(LoginActivity.class);

		SongUtil.cleanUserInfo();
		storeLogin(1);
		// Swaps the single row for a copy carrying a token the backend does not know: read it,
		// clear the table, insert the changed copy.
		UserLoginInfo stale = LocalVars.db.query(UserLoginInfo.class, " 1=1").get(0);
		stale.setToken("no longer known");
		LocalVars.db.delete(UserLoginInfo.class, " 1=1");
		LocalVars.db.insert(stale);
		start(Appstart.class);
		waitForStarted(LoginActivity.class);
	}

	/**
	 * Runs the plain GartaTroApplication, which, unlike the test application, leaves external
	 * storage unmounted.
	 */
	@Test
	@Config(application = GartaTroApplication.class)
	public void withoutExternalStorageTheAppKeepsItsFilesInItsPrivateFolder() {
		assertTrue(LocalVars.filePath.startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
		assertTrue(new File(LocalVars.filePath, "cache").isDirectory());
	}
}
