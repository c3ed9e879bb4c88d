/*
 * Tests of the seeker's own homepage and of the applied, hired and collected job lists. Each test
 * sets up accounts, jobs and applications through HTTP calls made with the seeker's or the
 * recruiter's token. It then starts the activity with a type extra that selects what it shows and
 * checks the rows or views once the load lands. openFirstRow follows a list's first row to the job
 * page and returns the id passed there, telling which job the list puts first. The failure test
 * points BASE_URL at closedUrl() so loads fail, and checks that each loading dialog still closes.
 */
package com.gartatro.android.activitys.seekers_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.IndividualHomepage2Activity;
import com.gartatro.android.activitys.UserImageActivity;
import com.gartatro.android.util.LocalVars;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The seeker's own homepage (job 11) and the lists of applied, hired and collected jobs (job 12). */
public class SeekMyPagesTest extends AppTest {

	@Test
	public void ownHomepageWithoutAResumeShowsTheProfileAndOpensTheAlbum() throws Exception {
		seekerWithProfile("郑十");
		// With type 3 the homepage shows the logged-in seeker, whose name then appears in tv_name.
		SeekerHomepageActivity home = start(SeekerHomepageActivity.class, new Intent().putExtra("type", 3));
		waitForText(home, R.id.tv_name, "郑十");
		// Without a resume, the tishi hint is shown and re_ed stays hidden.
		assertEquals(View.VISIBLE, home.findViewById(R.id.tishi).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.re_ed).getVisibility());
		click(home, R.id.photo);
		assertEquals(1, waitForStarted(UserImageActivity.class).getIntExtra("type", 0));
	}

	@Test
	public void appliedHiredAndCollectedJobsOpenTheJob() throws Exception {
		String boss = recruiter("列表公司");
		String first = publish(boss, "早班", "\"workType\":1");
		String second = publish(boss, "晚班", "\"workType\":1");
		seekerWithProfile("冯十一");
		call("POST", "/spjob/Resume", LocalVars.userToken, "{\"expectedJobName\":\"班\"}");
		call("POST", "/spjob/SentResume", LocalVars.userToken, "{\"job\":{\"jobId\":\"" + first + "\"}}");
		call("POST", "/spjob/SentResume", LocalVars.userToken, "{\"job\":{\"jobId\":\"" + second + "\"}}");
		call("POST", "/spjob/job/interest?jobID=" + second, LocalVars.userToken, null);
		// Index 1 must be the application to first: the hired list below opens first, while the
		// applied list, newest first, opens second.
		String sent = call("GET", "/spjob/sentResume", boss, null).getJSONArray("body").getJSONObject(1).getString("sentResumeId");
		call("PATCH", "/spjob/SentResume/hire", boss, "[\"" + sent + "\"]");

		SeekMyApplicationActivity applied = start(SeekMyApplicationActivity.class, new Intent().putExtra("type", 2));
		assertEquals(second, openFirstRow((ListView) applied.findViewById(R.id.hrt_list), 2));
		SeekMyApplicationActivity hired = start(SeekMyApplicationActivity.class, new Intent().putExtra("type", 3));
		assertEquals(first, openFirstRow((ListView) hired.findViewById(R.id.successful_candidates_list), 1));
		SeekInterestedActivity collected = start(SeekInterestedActivity.class);
		// Only second was marked with the interest call, so the collected list has one row.
		assertEquals(second, openFirstRow((ListView) collected.findViewById(R.id.ganxq), 1));
	}

	/** Without a network, the sent resumes and the own homepage close their loading dialog. */
	@Test
	public void failedLoadsCloseTheLoadingDialog() throws Exception {
		seekerWithProfile("褚十二");
		// BASE_URL is a static field, so this address stays in effect for both activities started
		// below.
		com.gartatro.android.GartaTroSetting.BASE_URL = closedUrl();
		start(SeekMyApplicationActivity.class, new Intent().putExtra("type", 2));
		Dialog sent = waitForLoadingClosed(null);
		start(SeekerHomepageActivity.class, new Intent().putExtra("type", 3));
		// Passing the first dialog makes the helper require a newer one, so the homepage's own
		// dialog is the one checked.
		waitForLoadingClosed(sent);
	}

	/** Waits until the loading dialog shown after that one has closed, and returns it. */
	private static Dialog waitForLoadingClosed(Dialog before) throws Exception {
		// ShadowDialog.getLatestDialog gives the most recently shown dialog, or null if none was
		// shown.
		final Dialog loading = ShadowDialog.getLatestDialog();
		// With a null before, this only requires that some dialog was shown.
		assertTrue(loading != null && loading != before);
		waitFor(() -> !loading.isShowing());
		return loading;
	}

	/** Waits for the list to hold that many rows, taps the first and returns the job id it opens. */
	private static String openFirstRow(final ListView list, final int rows) throws Exception {
		waitFor(() -> list.getAdapter().getCount() == rows);
		assertEquals(rows, list.getCount()); // the list view was told of its rows
		assertEquals(View.VISIBLE, list.getVisibility());
		tapRow(list, 0);
		Intent job = waitForStarted(IndividualHomepage2Activity.class);
		assertEquals(2, job.getIntExtra("type", 0));
		return job.getStringExtra("recruiterId");
	}
}
