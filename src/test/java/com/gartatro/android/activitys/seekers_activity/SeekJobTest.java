/*
 * Follows a job from the seeker's side: recruiters and jobs are made through the API, the job page
 * is opened with type 2 and the job id, and collecting, applying and the company link are checked
 * on the server and on the screens they open. One test shows both gates on applying, profile first
 * and then resume, and returns to the same page once the resume is saved. The last test checks
 * that a closed company-jobs screen is released.
 */
package com.gartatro.android.activitys.seekers_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.IndividualHomepage2Activity;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.util.LocalVars;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A job as the seeker sees it (job 3): details, collect, apply, the company's other jobs (its chat: ChatTest). */
public class SeekJobTest extends AppTest {

	/**
	 * The extra is named recruiterId but carries the job id from publish; a non-empty position
	 * title means the job details have loaded.
	 */
	private static IndividualHomepage2Activity openJob(String jobId) throws Exception {
		final IndividualHomepage2Activity a = start(IndividualHomepage2Activity.class,
				new Intent().putExtra("type", 2).putExtra("recruiterId", jobId));
		waitFor(() -> ((TextView) a.findViewById(R.id.position)).getText().length() > 0);
		return a;
	}

	@Test
	public void seekerCollectsAppliesAndSeesTheCompanysJobs() throws Exception {
		final String boss = recruiter("蓝海物流");
		publish(boss, "分拣员", "\"workType\":1,\"salary\":130");
		// publish returns the new job's id; only this second job is opened, and the first stays
		// for the company's job list.
		String jobId = publish(boss, "快递员", "\"workType\":1,\"salary\":160,\"city\":\"苏州\"");
		seekerWithProfile("李雷");
		// A resume is posted straight to the API and loadApplicant refreshes the local copy, so
		// applying needs no prompts.
		call("POST", "/spjob/Resume", LocalVars.userToken, "{\"expectedJobName\":\"快递员\",\"workType\":1}");
		loadApplicant();

		final IndividualHomepage2Activity a = openJob(jobId);
		assertEquals("快递员", text(a, R.id.position));
		assertEquals("蓝海物流", text(a, R.id.company_name));
		// Opening the job is expected to leave exactly one type-1 message for the recruiter.
		waitFor(() -> call("GET", "/spjob/message?type=1", boss, null).getJSONArray("body").length() == 1);

		click(a, R.id.shoucang);
		// The heart icon turning to the red drawable marks the job as collected; the server's
		// interest list must then hold this job id.
		waitFor(() -> shadowOf(((ImageView) a.findViewById(R.id.shoucang)).getDrawable()).getCreatedFromResId() == R.drawable.xin2_red2);
		assertEquals(jobId, call("GET", "/spjob/job/interest", LocalVars.userToken, null).getJSONArray("body")
				.getJSONObject(0).getString("jobId"));

		click(a, R.id.toudijianli);
		waitForAlert("投递成功");
		// The application reaches the recruiter with the seeker's profile name.
		JSONArray received = call("GET", "/spjob/sentResume", boss, null).getJSONArray("body");
		assertEquals("李雷", received.getJSONObject(0).getJSONObject("applicant").getString("name"));

		click(a, R.id.xinxi_8);
		final SeekerCompanyJonsActivity jobs = start(SeekerCompanyJonsActivity.class, waitForStarted(SeekerCompanyJonsActivity.class));
		// Both of the company's jobs are listed; row 1 holds the job published first, the one not
		// opened here.
		waitFor(() -> ((ListView) jobs.findViewById(R.id.jobs)).getAdapter().getCount() == 2);
		assertEquals("分拣员", text(row((ListView) jobs.findViewById(R.id.jobs), 1), R.id.post_msg_item));
		tapRow((ListView) jobs.findViewById(R.id.jobs), 1);
	}

	/**
	 * Applying needs a profile and a resume; after 去完善 saves one, the same job page applies. The job is full-time, so
	 * the seeker's home list (part-time jobs) does not hold it.
	 */
	@Test
	public void applyingNeedsAProfileAndAResume() throws Exception {
		loadReference();
		String jobId = publish(recruiter("门槛公司"), "前台", "\"workType\":3");
		// seeker() signs in a seeker with no profile, so collecting is stopped by the profile
		// prompt.
		seeker();
		IndividualHomepage2Activity a = openJob(jobId);
		click(a, R.id.shoucang);
		// OK on that alert opens the profile form with isnew 1 and closes the job page.
		confirm("请先完善基本信息");
		assertEquals(1, waitForStarted(SeekEditDataActivity.class).getIntExtra("isnew", 0));
		assertTrue(a.isFinishing());

		seekerWithProfile("韩梅梅");
		start(SeekMainActivity.class);
		// The page gets its own controller so it can be taken through pause and resume later, as
		// when coming back from another screen.
		ActivityController<IndividualHomepage2Activity> c = Robolectric.buildActivity(IndividualHomepage2Activity.class,
				new Intent().putExtra("type", 2).putExtra("recruiterId", jobId)).setup();
		a = c.get();
		waitForText(a, R.id.position, "前台");
		click(a, R.id.toudijianli);
		// With a profile but no resume, applying asks for a resume; OK opens the resume form and
		// closes the alert, and nothing has been sent yet.
		MyAlert alert = confirm("请先完善简历");
		SeekAddResumeActivity r = start(SeekAddResumeActivity.class, waitForStarted(SeekAddResumeActivity.class));
		assertTrue(alert.isFinishing());
		assertEquals(0, call("GET", "/spjob/sentResume", LocalVars.userToken, null).getJSONArray("body").length());

		// fillRequired fills the fields the resume form needs before it can save.
		SeekResumeTest.fillRequired(r, "前台");
		click(r, R.id.lbl_save);
		waitForAlert("编辑成功！");
		// Waits until the saved resume is in the local applicant with its id.
		waitFor(() -> LocalVars.applicantInfo.getResume() != null && LocalVars.applicantInfo.getResume().getResumeId() != null);
		// Walking the lifecycle back to resumed plays the return to the job page; the title stays
		// and applying now succeeds.
		c.pause().stop().restart().start().resume(); // back on the job
		assertEquals("前台", text(a, R.id.position));
		click(a, R.id.toudijianli);
		waitForAlert("投递成功");
	}

	/** The company's jobs screen, once closed, is let go: its adapter keeps no reference to it for later screens. */
	@Test
	public void closedCompanyJobsScreenIsLetGo() throws Exception {
		String boss = recruiter("蓝海物流");
		publish(boss, "分拣员", "\"workType\":1,\"salary\":130");
		// The company screen takes the recruiter's user id, read from its profile, not the job id.
		String userId = call("GET", "/spjob/recruiter", boss, null).getJSONObject("body").getJSONObject("user").getString("userId");
		seekerWithProfile("李雷");
		// The screen is opened with its jobs list and closed, and assertLetGo then checks that it
		// was released.
		assertLetGo(closed(SeekerCompanyJonsActivity.class, new Intent().putExtra("userID", userId), R.id.jobs));
	}
}
