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
import com.gartatro.android.activitys.ChatActivity;
import com.gartatro.android.activitys.EnterpriseActivity.IndividualHomepage2Activity;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.util.LocalVars;

import org.json.JSONArray;
import org.junit.Test;

import java.util.concurrent.Callable;

/** A job as the seeker sees it (job 3): details, collect, apply, chat, the company's other jobs. */
public class SeekJobTest extends SeekerTest {

	private static IndividualHomepage2Activity openJob(String jobId) throws Exception {
		final IndividualHomepage2Activity a = start(IndividualHomepage2Activity.class,
				new Intent().putExtra("type", 2).putExtra("recruiterId", jobId));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) a.findViewById(R.id.position)).getText().length() > 0;
			}
		});
		return a;
	}

	@Test
	public void seekerCollectsAppliesChatsAndSeesTheCompanysJobs() throws Exception {
		final String boss = recruiter("蓝海物流");
		publish(boss, "分拣员", "\"workType\":1,\"salary\":130");
		String jobId = publish(boss, "快递员", "\"workType\":1,\"salary\":160,\"city\":\"苏州\"");
		seekerWithProfile("李雷");
		call("POST", "/spjob/Resume", LocalVars.userToken, "{\"expectedJobName\":\"快递员\",\"workType\":1}");
		loadApplicant();

		final IndividualHomepage2Activity a = openJob(jobId);
		assertEquals("快递员", ((TextView) a.findViewById(R.id.position)).getText().toString());
		assertEquals("蓝海物流", ((TextView) a.findViewById(R.id.company_name)).getText().toString());
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return AppTest.call("GET", "/spjob/message?type=1", boss, null).getJSONArray("body").length() == 1;
			}
		});

		click(a, R.id.shoucang);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(((ImageView) a.findViewById(R.id.shoucang)).getDrawable()).getCreatedFromResId() == R.drawable.xin2_red2;
			}
		});
		assertEquals(jobId, call("GET", "/spjob/job/interest", LocalVars.userToken, null).getJSONArray("body")
				.getJSONObject(0).getString("jobId"));

		click(a, R.id.toudijianli);
		waitForAlert("投递成功");
		JSONArray received = call("GET", "/spjob/sentResume", boss, null).getJSONArray("body");
		assertEquals("李雷", received.getJSONObject(0).getJSONObject("applicant").getString("name"));

		click(a, R.id.lijigoutong);
		Intent chat = waitForStarted(ChatActivity.class);
		assertEquals(jobId, chat.getData().getQueryParameter("jobId"));

		click(a, R.id.xinxi_8);
		final SeekerCompanyJonsActivity jobs = start(SeekerCompanyJonsActivity.class, waitForStarted(SeekerCompanyJonsActivity.class));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) jobs.findViewById(R.id.jobs)).getAdapter().getCount() == 2;
			}
		});
		tapRow((ListView) jobs.findViewById(R.id.jobs), 1);
		assertEquals("分拣员", ((TextView) ((ListView) jobs.findViewById(R.id.jobs)).getChildAt(1).findViewById(R.id.post_msg_item)).getText().toString());
	}

	@Test
	public void applyingNeedsAProfileAndAResume() throws Exception {
		String jobId = publish(recruiter("门槛公司"), "前台", "\"workType\":1");
		seeker();
		IndividualHomepage2Activity a = openJob(jobId);
		click(a, R.id.shoucang);
		confirm("请先完善基本信息");
		assertEquals(1, waitForStarted(SeekEditDataActivity.class).getIntExtra("isnew", 0));
		assertTrue(a.isFinishing());

		seekerWithProfile("韩梅梅");
		a = openJob(jobId);
		click(a, R.id.toudijianli);
		confirm("请先完善简历");
		waitForStarted(SeekAddResumeActivity.class);
		assertTrue(MyAlert.myAlert == null || MyAlert.myAlert.isFinishing());
		assertEquals(0, call("GET", "/spjob/sentResume", LocalVars.userToken, null).getJSONArray("body").length());
	}
}
