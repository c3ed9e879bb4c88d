package com.gartatro.android.activitys.EnterpriseActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.bean.industry.Industry;
import com.gartatro.android.bean.job.JobType;
import com.gartatro.android.frame.crop.CropImageActivity;
import com.gartatro.android.util.LocalVars;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Helpers of the recruiter-side tests: a signed-in recruiter with a company profile, seekers with resumes. */
public abstract class RecruiterTest extends AppTest {

	/**
	 * A recruiter who has filled in his company data logs in through LoginActivity; returns the intent of the main
	 * screen it opens. Job types and industries are loaded as Appstart does.
	 */
	protected static Intent signInRecruiter(String company) throws Exception {
		String phone = newPhone();
		String token = register(phone, "secret1", 1).getString("token");
		call("PUT", "/spjob/recruiter", token, "{\"name\":\"王经理\",\"company\":\"" + company
				+ "\",\"webSite\":\"www.a.com\",\"address\":\"苏州\",\"companyDescription\":\"做软件\","
				+ "\"companyScale\":2,\"fK_Industry\":\"1\"}");
		loadReference();
		return logIn(phone, "secret1", MainActivity.class);
	}

	/** Job types and industries, as Appstart loads them once. */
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


	/** A seeker with a profile and a resume; returns {token, userId, applicantId}. */
	protected static String[] seekerWithResume(String name, String jobName, int workType, int experience, String city)
			throws Exception {
		JSONObject b = register(newPhone(), "secret1", 2);
		String token = b.getString("token");
		String userId = b.getJSONObject("user").getString("userId");
		call("PUT", "/spjob/applicant", token, "{\"name\":\"" + name + "\",\"sex\":1,\"education\":3,\"city\":\"" + city
				+ "\",\"user\":{\"userName\":\"" + name + "\"}}");
		call("POST", "/spjob/resume", token, "{\"expectedJobName\":\"" + jobName + "\",\"workType\":" + workType
				+ ",\"experience\":" + experience + ",\"expectedSalary\":150,\"jobArea\":\"" + city
				+ "\",\"selfIntroduction\":\"认真\",\"skill\":\"java\"}");
		String applicantId = call("GET", "/spjob/applicant?userID=" + userId, null, null).getJSONObject("body")
				.getString("applicantId");
		return new String[] { token, userId, applicantId };
	}

	/** Waits for the alert with that text and presses its OK button. */
	protected static void confirm(String content) throws Exception {
		Intent i = waitForStarted(MyAlert.class);
		assertTrue(String.valueOf(i.getExtras()), content.equals(i.getStringExtra("content")));
		Activity alert = start(MyAlert.class, i);
		click(alert, R.id.my_alert_ok);
	}

	/** Opens an inline editor by its row, types the text and presses its OK button. */
	protected static void fill(Activity a, int row, int editor, int ok, String text) {
		click(a, row);
		type(a, editor, text);
		click(a, ok);
	}

	/** Taps row pos of a list (a popup's or a screen's), as a finger would. */
	protected static void pick(ListView list, int pos) {
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Taps the picture view, chooses 拍照 in the popup, lets the camera write a picture, confirms the crop screen and
	 * hands its result back.
	 */
	protected static void takePhoto(Activity a, int pictureView) throws Exception {
		click(a, pictureView);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.getContentView().findViewById(R.id.btn_take_photo).performClick());
		ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		File out = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Bitmap picture = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xff3366cc);
		try (FileOutputStream o = new FileOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult cropping = shadowOf(a).getNextStartedActivityForResult();
		CropImageActivity crop = start(CropImageActivity.class, cropping.intent);
		click(crop, R.id.crop_done);
		shadowOf(a).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
	}
}
