package com.gartatro.android.activitys.seekers_activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.industry.Industry;
import com.gartatro.android.bean.job.JobType;
import com.gartatro.android.util.LocalVars;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/** Helpers of the job seeker's tests: a signed-in seeker, recruiters with jobs, alerts. */
public abstract class SeekerTest extends AppTest {

	/** Signs in a new seeker and loads LocalVars.applicantInfo as LoginActivity does. */
	protected static void seeker() throws Exception {
		signIn(2);
		loggedIn();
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

	/** A signed-in seeker whose basic profile (name) is filled in. */
	protected static void seekerWithProfile(String name) throws Exception {
		signIn(2);
		loggedIn();
		call("PUT", "/spjob/applicant", LocalVars.userToken,
				"{\"name\":\"" + name + "\",\"sex\":1,\"age\":22,\"user\":{\"userName\":\"" + name + "\"}}");
		loadApplicant();
	}

	protected static void loadApplicant() throws Exception {
		JSONObject body = call("GET", "/spjob/applicant", LocalVars.userToken, null).getJSONObject("body");
		LocalVars.applicantInfo = LocalVars.gson.fromJson(body.toString(), Applicant.class);
	}

	/** Job types and industries, as Appstart loads them at app start. */
	protected static void loadReference() throws Exception {
		if (LocalVars.getJoblist().isEmpty()) {
			JSONArray types = call("GET", "/spjob/jobType", null, null).getJSONArray("body");
			for (int i = 0; i < types.length(); i++) {
				LocalVars.addJoblist(LocalVars.gson.fromJson(types.getString(i), JobType.class));
			}
		}
		if (LocalVars.getIndlist().isEmpty()) {
			JSONArray inds = call("GET", "/spjob/Industry", null, null).getJSONArray("body");
			for (int i = 0; i < inds.length(); i++) {
				LocalVars.addIndlist(LocalVars.gson.fromJson(inds.getString(i), Industry.class));
			}
		}
	}

	/** A new recruiter with a company profile; returns its token. */
	protected static String recruiter(String company) throws Exception {
		String token = register(newPhone(), "secret1", 1).getString("token");
		call("PUT", "/spjob/recruiter", token, "{\"name\":\"王经理\",\"company\":\"" + company + "\"}");
		return token;
	}

	/** Publishes a job as that recruiter; fields is the rest of the Job JSON. Returns its jobId. */
	protected static String publish(String token, String jobName, String fields) throws Exception {
		call("POST", "/spjob/Job", token, "{\"jobName\":\"" + jobName + "\"" + (fields.isEmpty() ? "" : "," + fields) + "}");
		String me = call("GET", "/spjob/recruiter", token, null).getJSONObject("body").getJSONObject("user").getString("userId");
		JSONArray jobs = call("GET", "/spjob/job?userID=" + me, token, null).getJSONArray("body");
		return jobs.getJSONObject(0).getString("jobId");
	}

	/** Waits for the alert with that text, shows it and taps its OK button. */
	protected static void confirm(String content) throws Exception {
		Intent i = waitForStarted(MyAlert.class);
		org.junit.Assert.assertEquals(content, i.getStringExtra("content"));
		MyAlert a = Robolectric.buildActivity(MyAlert.class, i).setup().get();
		click(a, R.id.my_alert_ok);
	}

	/** Taps row p of a list as a user would (the row view's own click listener or the item click). */
	protected static void tapRow(ListView list, int p) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		View row = list.getChildAt(p - list.getFirstVisiblePosition());
		if (!row.performClick()) {
			list.performItemClick(row, p, list.getItemIdAtPosition(p));
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the view id of the activity shows that text. */
	protected static void waitForText(final android.app.Activity a, final int id, final String text) throws Exception {
		try {
			waitFor(new java.util.concurrent.Callable<Boolean>() {
				public Boolean call() {
					return text.equals(((android.widget.TextView) a.findViewById(id)).getText().toString());
				}
			});
		} catch (AssertionError e) {
			org.junit.Assert.assertEquals(text, ((android.widget.TextView) a.findViewById(id)).getText().toString());
		}
	}
}
