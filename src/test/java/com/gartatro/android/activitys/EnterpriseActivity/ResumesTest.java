/*
 * Exercises the recruiter's received applications, hired list and contacts export, building the
 * data through backend calls before opening screens. withApplicants creates one position with
 * applications from named seekers and opens the 我的 tab. openReceived starts ReceivedResumeActivity
 * from its recorded intent and waits for a given row count. hiredNames reads hires back from the
 * backend as a comma-joined string. Deletes and hires are checked on screen and on the backend,
 * and the tests that confirm a question do so before waiting for the result alert.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;
import com.gartatro.android.util.LocalVars;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ResumesTest extends AppTest {

	/** The main screen's 我的 page of a recruiter who has a position 服务员 and applications from these seekers. */
	private static MainActivity withApplicants(String company, String... names) throws Exception {
		MainActivity main = start(MainActivity.class, signInRecruiter(company));
		// The recruiter has only this position, so the first row of the own-jobs query below is
		// its id.
		call("POST", "/spjob/Job", LocalVars.userToken, "{\"jobName\":\"服务员\",\"workType\":3,\"salary\":150,"
				+ "\"address\":\"观前街\",\"beginTime\":0,\"endTime\":0}");
		String jobId = call("GET", "/spjob/job?userID=" + LocalVars.userId, null, null).getJSONArray("body")
				.getJSONObject(0).getString("jobId");
		for (String name : names) {
			// The first element of the returned array is used as the seeker's token when applying.
			String[] seeker = seekerWithResume(name, "服务员", 3, 1, "苏州");
			call("POST", "/spjob/SentResume", seeker[0], "{\"job\":{\"jobId\":\"" + jobId + "\"}}");
		}
		// The tab is opened only after the data exist.
		click(main, R.id.botton_setting);
		return main;
	}

	/** Opens 已收到的简历 from 我的 and waits for its rows (newest application first). */
	private static ReceivedResumeActivity openReceived(MainActivity main, final int rows) throws Exception {
		click(main, R.id.received_resume);
		final ReceivedResumeActivity a = start(ReceivedResumeActivity.class, waitForStarted(ReceivedResumeActivity.class));
		final ListView list = (ListView) a.findViewById(R.id.rslistview);
		// Waits rather than asserts because the list loads asynchronously; a count of 0 waits for
		// an empty list.
		waitFor(() -> list.getAdapter().getCount() == rows);
		return a;
	}

	private static View row(android.app.Activity a, int listId, int pos) {
		return row((ListView) a.findViewById(listId), pos);
	}

	private static void check(ReceivedResumeActivity a, int pos) {
		((CheckBox) row(a, R.id.rslistview, pos).findViewById(R.id.checkBox_resume_list)).performClick();
	}

	/**
	 * Joins the hired user names in backend order with commas: none gives "", two give "a,b".
	 */
	private static String hiredNames() throws Exception {
		JSONArray hired = call("GET", "/spjob/recruiter/beenHired", LocalVars.userToken, null).getJSONArray("body");
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < hired.length(); i++) {
			b.append(i == 0 ? "" : ",").append(hired.getJSONObject(i).getString("userName"));
		}
		return b.toString();
	}

	/** Job 11: applications are listed; the checked one is deleted, another is hired; both leave the list. */
	@Test
	public void deletesAndHiresReceivedResumes() throws Exception {
		MainActivity main = withApplicants("寅公司", "甲一", "乙二", "丙三");
		ReceivedResumeActivity a = openReceived(main, 3);
		// Applicants are sent in order, and the last sender is in row 0, so the list is newest
		// first.
		assertEquals("丙三", text(row(a, R.id.rslistview, 0), R.id.name_resume_item));
		// The amount shows as "150/元" here, unlike "150元/天" in the hired list.
		assertEquals("150/元", text(row(a, R.id.rslistview, 0), R.id.money_resume_item));

		check(a, 2); // 甲一
		click(a, R.id.delete);
		confirm("是否删除所选简历");
		waitForAlert("删除成功!");
		// Only the checked row is removed.
		assertEquals(2, ((ListView) a.findViewById(R.id.rslistview)).getAdapter().getCount());

		check(a, 0); // 丙三
		click(a, R.id.resume_add_my_order);
		confirm("是否确认添加？");
		waitForAlert("添加成功!");
		// Only the checked applicant is hired.
		assertEquals("丙三", hiredNames());

		// Reopening shows one row, so both the deleted and the hired application have left the
		// list.
		a = openReceived(main, 1);
		assertEquals("乙二", text(row(a, R.id.rslistview, 0), R.id.name_resume_item));
		tapRow((ListView) a.findViewById(R.id.rslistview), 0);
		// Tapping a row opens the seeker's homepage with type 2.
		assertEquals(2, waitForStarted(SeekerHomepageActivity.class).getIntExtra("type", 0));
	}

	/** Job 11 rule: cancelling the delete question keeps the applications listed and checked. */
	@Test
	public void cancelledDeleteKeepsTheList() throws Exception {
		MainActivity main = withApplicants("巳公司", "庚七", "辛八");
		ReceivedResumeActivity a = openReceived(main, 2);
		check(a, 0); // 辛八
		click(a, R.id.delete);
		Intent ask = waitForStarted(MyAlert.class);
		assertEquals("是否删除所选简历", ask.getStringExtra("content"));
		// Cancelling the question must leave the list untouched.
		click(start(MyAlert.class, ask), R.id.my_alert_cancel);
		assertEquals(2, ((ListView) a.findViewById(R.id.rslistview)).getAdapter().getCount());
		// Delete is tapped again without rechecking, so the checked state survived the cancel.
		click(a, R.id.delete);
		confirm("是否删除所选简历");
		waitForAlert("删除成功!");
		assertEquals("庚七", text(row(a, R.id.rslistview, 0), R.id.name_resume_item));
		assertEquals(1, ((ListView) a.findViewById(R.id.rslistview)).getAdapter().getCount());
	}

	/** Job 11 rules: with nothing checked both buttons ask for a choice; 全选 hires every listed application. */
	@Test
	public void hireAndDeleteNeedAChoice() throws Exception {
		MainActivity main = withApplicants("卯公司", "丁四", "戊五");
		ReceivedResumeActivity a = openReceived(main, 2);
		// With nothing checked, both buttons alert straight away with no confirm question, and no
		// one is hired.
		click(a, R.id.delete);
		waitForAlert("请选择简历");
		click(a, R.id.resume_add_my_order);
		waitForAlert("请选择简历");
		assertEquals("", hiredNames());
		// Select-all followed by hire hires both applicants.
		a.findViewById(R.id.allcheckBox).performClick();
		click(a, R.id.resume_add_my_order);
		confirm("是否确认添加？");
		waitForAlert("添加成功!");
		assertEquals("戊五,丁四", hiredNames());
		// Waits until the received list is empty, as both applications were hired.
		openReceived(main, 0);
	}

	/** Job 12: hired applicants are listed; 联系对方 dials the number after confirming. */
	@Test
	public void listsHiredAndCallsOne() throws Exception {
		MainActivity main = withApplicants("辰公司", "己六");
		String sent = call("GET", "/spjob/sentResume", LocalVars.userToken, null).getJSONArray("body").getJSONObject(0)
				.getString("sentResumeId");
		// Hires through the API with a JSON array of sent-resume ids, skipping the received
		// screen.
		call("PATCH", "/spjob/SentResume/hire", LocalVars.userToken, "[\"" + sent + "\"]");

		click(main, R.id.my_order);
		final MyOrderActivity a = start(MyOrderActivity.class, waitForStarted(MyOrderActivity.class));
		final ListView list = (ListView) a.findViewById(R.id.order_listview);
		waitFor(() -> list.getAdapter().getCount() == 1);
		View r = row(a, R.id.order_listview, 0);
		assertEquals("己六", text(r, R.id.name_order_item));
		assertEquals("服务员", text(r, R.id.yingpingzhiwei_1));
		assertEquals("150元/天", text(r, R.id.yuedingxinzi_1));
		assertEquals("观前街", text(r, R.id.shangbandidian_1));
		String phone = call("GET", "/spjob/recruiter/beenHired", LocalVars.userToken, null).getJSONArray("body")
				.getJSONObject(0).getString("phone");

		r.findViewById(R.id.lianxiduifang).performClick();
		// The confirm question carries the phone number read from the backend.
		confirm(phone);
		Intent dial = null;
		// Drains every started intent and keeps the last ACTION_CALL, as other activities are
		// started too.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			dial = Intent.ACTION_CALL.equals(i.getAction()) ? i : dial;
		}
		assertEquals("tel:" + phone, String.valueOf(dial.getData()));
	}

	/** Job 12: 我的订单 (MyOrderActivity), once closed, is let go: its adapter keeps no reference to it. */
	@Test
	public void closedOrderScreenIsLetGo() throws Exception {
		recruiterSignedIn("卯公司");
		String jobId = publish(LocalVars.userToken, "服务员", "\"workType\":3,\"salary\":150");
		String[] seeker = seekerWithResume("庚七", "服务员", 3, 1, "苏州");
		call("POST", "/spjob/SentResume", seeker[0], "{\"job\":{\"jobId\":\"" + jobId + "\"}}");
		String sent = call("GET", "/spjob/sentResume", LocalVars.userToken, null).getJSONArray("body").getJSONObject(0)
				.getString("sentResumeId");
		call("PATCH", "/spjob/SentResume/hire", LocalVars.userToken, "[\"" + sent + "\"]");
		// The order screen is closed with its list, then checked for being released.
		assertLetGo(closed(MyOrderActivity.class, new Intent(), R.id.order_listview));
	}

	/** Job 12: 导出 (ContactsActivity) lists the hired by job; each job header folds its own list. */
	@Test
	public void contactsFoldEachJobOnItsOwn() throws Exception {
		recruiterSignedIn("巳公司");
		// One position and one hired seeker per job, each seeker named after its job.
		for (String job : new String[] { "服务员", "收银员" }) {
			String jobId = publish(LocalVars.userToken, job, "\"workType\":3,\"salary\":150");
			String[] seeker = seekerWithResume("员" + job, job, 3, 1, "苏州");
			call("POST", "/spjob/SentResume", seeker[0], "{\"job\":{\"jobId\":\"" + jobId + "\"}}");
			String sent = call("GET", "/spjob/sentResume", LocalVars.userToken, null).getJSONArray("body").getJSONObject(0)
					.getString("sentResumeId");
			call("PATCH", "/spjob/SentResume/hire", LocalVars.userToken, "[\"" + sent + "\"]");
		}
		ContactsActivity a = start(ContactsActivity.class);
		final ListView list = a.contactsListView;
		waitFor(() -> list.getAdapter().getCount() == 2);
		for (int p = 0; p < 2; p++) {
			// performClick returns true only when a listener ran, and each header's click must
			// hide its own nested list.
			assertTrue(row(list, p).findViewById(R.id.zhiwei_item1).performClick());
			assertEquals(View.GONE, row(list, p).findViewById(R.id.contacts_listview).getVisibility());
		}
	}
}
