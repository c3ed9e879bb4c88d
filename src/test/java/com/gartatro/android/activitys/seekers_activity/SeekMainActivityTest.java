/*
 * Robolectric tests that set up recruiter accounts, published jobs and seeker sessions through
 * AppTest helpers, start SeekMainActivity and read its fields and views to check what the seeker
 * sees. Data is set up before the activity starts because the home list is fetched on start. Every
 * check on fetched data goes through a waitFor poll, since results arrive later. The two private
 * helpers turn the loaded job list into one string of job names, so a whole page, order included,
 * is compared in a single assertion.
 */
package com.gartatro.android.activitys.seekers_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.LoginActivity;
import com.gartatro.android.activitys.ShareUsActivity;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.activitys.ChoseCityActivity;
import com.gartatro.android.activitys.EnterpriseActivity.IndividualHomepage2Activity;
import com.gartatro.android.bean.job.Job;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The seeker's main screen: tabs (job 1) and the job list of the home tab (job 2). */
public class SeekMainActivityTest extends AppTest {

	@Test
	public void tabsSwitchPagesAndAProfileIsAskedFirst() throws Exception {
		// seeker() sets up a session without a filled-in profile, which is why the 我的 tab below
		// asks for one instead of opening.
		seeker();
		SeekMainActivity a = start(SeekMainActivity.class);
		assertEquals("主页", a.lbl_main.getText().toString());
		ArrayList<View> word = new ArrayList<View>();
		// findViewsWithText with FIND_VIEWS_WITH_TEXT collects every view under the tab whose text
		// contains the word, ignoring case, so a count of 1 means the label is there exactly once.
		a.findViewById(R.id.botton_msg).findViewsWithText(word, "消息", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, word.size()); // the tab's word under its icon

		click(a, R.id.botton_msg);
		assertEquals("消息", a.lbl_main.getText().toString());
		// ShadowDrawable.getCreatedFromResId gives the drawable resource a background was loaded
		// from: the selected tab takes msg_logo and the home icon falls back to home_logo2.
		assertEquals(R.drawable.msg_logo, shadowOf(a.massage_logo.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.home_logo2, shadowOf(a.homepage_logo.getBackground()).getCreatedFromResId());
		// == compares identity, so the container's first child must be the very view1 object the
		// activity holds.
		assertTrue(a.cnt.getChildAt(0) == a.view1);

		click(a, R.id.botton_setting);
		// Confirming opens SeekEditDataActivity with isnew 1, and getIntExtra's default of 0 makes
		// a missing extra fail the check.
		confirm("请先完善基本信息");
		assertEquals(1, waitForStarted(SeekEditDataActivity.class).getIntExtra("isnew", 0));
		// The title still reads 消息, so the tab did not switch while the profile is missing.
		assertEquals("消息", a.lbl_main.getText().toString());

		click(a, R.id.botton_main);
		assertEquals("主页", a.lbl_main.getText().toString());
		// Back on 主页, layoutMain is again the container's first child.
		assertTrue(a.cnt.getChildAt(0) == a.layoutMain);
	}

	@Test
	public void listsPublishedJobsAndOpensOne() throws Exception {
		// publish returns the job's id, which the tapped row must pass on; workType 1 with salary
		// 150 is what the row shows as a per-day amount.
		String jobId = publish(recruiter("星河餐饮"), "晚班服务员",
				"\"workType\":1,\"salary\":150,\"city\":\"苏州\",\"minExperience\":2,\"minEducation\":2,\"jobDescription\":\"勤快\"");
		seeker();
		final SeekMainActivity a = start(SeekMainActivity.class);
		final ListView list = a.mListView;
		// mMsgBean fills only when the first page arrives; reading rows earlier would find an
		// empty list.
		waitFor(() -> a.mMsgBean.size() > 0);
		assertEquals("星河餐饮", text(row(list, 0), R.id.name_msg_item));
		assertEquals("晚班服务员", text(row(list, 0), R.id.post_msg_item));
		assertEquals("150元/天", text(row(list, 0), R.id.menoy1_msg_item));
		tapRow(list, 0);
		Intent open = waitForStarted(IndividualHomepage2Activity.class);
		assertEquals(2, open.getIntExtra("type", 0));
		// The job's id travels in the extra named recruiterId, alongside type 2.
		assertEquals(jobId, open.getStringExtra("recruiterId"));
	}

	@Test
	public void filtersNarrowTheList() throws Exception {
		String city = "筛选市";
		String token = recruiter("筛选公司");
		// 甲, 乙 and 丙 each differ in one field, so each filter below keeps a known subset: 甲 has
		// category 101, 120 a day and experience 1; 乙 has 201, 250 and 3; 丙 matches 甲 except for
		// workType 3.
		publish(token, "甲", "\"workType\":1,\"fK_JobType\":\"101\",\"salary\":120,\"minExperience\":1,\"city\":\"" + city + "\"");
		publish(token, "乙", "\"workType\":1,\"fK_JobType\":\"201\",\"salary\":250,\"minExperience\":3,\"city\":\"" + city + "\"");
		publish(token, "丙", "\"workType\":3,\"fK_JobType\":\"101\",\"salary\":120,\"minExperience\":1,\"city\":\"" + city + "\"");
		publish(token, "别处", "\"workType\":1,\"city\":\"别处\""); // tells the first, unfiltered page apart
		loadReference();
		seeker();
		final SeekMainActivity a = start(SeekMainActivity.class);
		waitFor(() -> jobs(a).contains("别处")); // the first, unfiltered page has landed
		click(a, R.id.chose_city);
		// The city pick is answered straight through the shadow: ChoseCityActivity's intent gets
		// RESULT_OK with the city extra, as if the user had chosen it.
		shadowOf(a).receiveResult(waitForStarted(ChoseCityActivity.class), Activity.RESULT_OK, new Intent().putExtra("city", city));
		// Names read newest first, so 乙, published after 甲, comes first; 丙 shares the city but is
		// left out, so the list starts limited to workType 1 until the 全职 choice below.
		waitForJobs(a, "乙甲");

		click(a, R.id.total_category); // 餐饮服务 → 服务员
		tapRow(a.rootList, 1);
		// Child row 0 under root row 1 is 服务员, which matches only 甲's 101; 乙's 201 falls outside
		// it.
		tapRow(a.childList, 0);
		waitForJobs(a, "甲");
		assertEquals("服务员", a.text_category.getText().toString());
		click(a, R.id.total_category);
		// Root row 0 clears the category and brings 乙 back; each later menu is reset the same way
		// before the next is tried.
		tapRow(a.rootList, 0);
		waitForJobs(a, "乙甲");

		click(a, R.id.layout_salary); // 日薪 200-300元/天
		tapRow(a.rootList, 1);
		// Child row 4 under 日薪 is 200-300 a day: 乙's 250 is inside it and 甲's 120 is not.
		tapRow(a.childList, 4);
		waitForJobs(a, "乙");
		click(a, R.id.layout_salary);
		tapRow(a.rootList, 0);
		waitForJobs(a, "乙甲");

		click(a, R.id.ofprice); // 1-3年
		// Row 3 keeps 乙, whose minExperience is 3, and drops 甲 with 1.
		tapRow(a.rootList, 3);
		waitForJobs(a, "乙");
		assertEquals("1-3年", a.tv_price.getText().toString());
		click(a, R.id.ofprice);
		tapRow(a.rootList, 0);
		waitForJobs(a, "乙甲");

		click(a, R.id.age); // 全职
		// This choice is never reset: 全职 keeps only 丙 (workType 3) and stays in force through the
		// keyword search below.
		tapRow(a.rootList, 3);
		waitForJobs(a, "丙");

		click(a, R.id.lbl_login);
		waitFor(() -> a.index > 0); // its reload without a keyword has landed
		type(a, R.id.top_edit, "乙");
		// The keyword 乙 on top of 全职 matches nothing, so the names string is empty.
		waitForJobs(a, "");
		click(a, R.id.cancel_top);
		// Cancelling drops the keyword but keeps 全职, so 丙 comes back alone.
		waitForJobs(a, "丙");
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageAndPullingReloadsTheFirst() throws Exception {
		String token = recruiter("分页公司");
		// Twelve jobs fill one ten-row page and leave two for a second page.
		for (int i = 0; i < 12; i++) {
			publish(token, "职位" + i, "\"workType\":1");
		}
		seeker();
		final SeekMainActivity a = start(SeekMainActivity.class);
		// Newest first, the first page holds 职位11 down to 职位2.
		waitForJobs(a, "职位11职位10职位9职位8职位7职位6职位5职位4职位3职位2");

		scrollToEnd(a.mListView);
		// The second page is appended below the first rather than replacing it.
		waitForJobs(a, "职位11职位10职位9职位8职位7职位6职位5职位4职位3职位2职位1职位0");
		scrollToEnd(a.mListView); // an empty page adds nothing
		// ListView.getCount includes footer views, so the last position is the loading footer; its
		// first child is the text that hides once loading stops.
		final View footer = ((ViewGroup) row(a.mListView, a.mListView.getCount() - 1)).getChildAt(0); // 正在加载...
		waitFor(() -> footer.getVisibility() == View.GONE);
		// After the empty third page, the list still holds exactly twelve jobs, none repeated.
		assertEquals(12, a.mMsgBean.size());

		pullDown(a);
		// The pull replaces the list with the first page again, dropping 职位1 and 职位0.
		waitForJobs(a, "职位11职位10职位9职位8职位7职位6职位5职位4职位3职位2");
	}

	/** Waits until the home list shows exactly these job names, in order. */
	private static void waitForJobs(final SeekMainActivity a, final String names) throws Exception {
		// On timeout, assertEquals reports expected against actual names; if the names match and
		// only the adapter count lagged, it passes and the original error is rethrown.
		try {
			// The adapter must also report as many rows as mMsgBean holds, so the adapter has
			// caught up and not only the data list.
			waitFor(() -> jobs(a).equals(names) && a.messageAdapter4.getCount() == a.mMsgBean.size());
		} catch (AssertionError e) {
			assertEquals(names, jobs(a));
			throw e;
		}
	}

	/**
	 * Names are joined in list order without separators: an empty list gives "", and 乙 before 甲
	 * gives "乙甲".
	 */
	private static String jobs(SeekMainActivity a) {
		StringBuilder b = new StringBuilder();
		for (Job j : a.mMsgBean) {
			b.append(j.getJobName());
		}
		return b.toString();
	}

	@Test
	public void messagesTabListsWhatRecruitersDid() throws Exception {
		String boss = recruiter("消息公司");
		String jobId = publish(boss, "理货员", "\"workType\":1");
		// The calls below act in turn as the seeker, with LocalVars.userToken, and as the
		// recruiter, with boss.
		seekerWithProfile("张三");
		call("POST", "/spjob/Resume", LocalVars.userToken, "{\"expectedJobName\":\"理货员\"}");
		call("POST", "/spjob/SentResume", LocalVars.userToken, "{\"job\":{\"jobId\":\"" + jobId + "\"}}");
		// The recruiter's visit, interest and hire should each leave one entry in a different
		// section of the seeker's messages.
		call("POST", "/spjob/Resume/Visit?userID=" + LocalVars.userId, boss, null);
		call("POST", "/spjob/Resume/Interest?userID=" + LocalVars.userId, boss, null);
		// The recruiter has received only this one application, so index 0 is its id; the hire
		// call takes a JSON array of such ids.
		String sent = call("GET", "/spjob/sentResume", boss, null).getJSONArray("body").getJSONObject(0).getString("sentResumeId");
		call("PATCH", "/spjob/SentResume/hire", boss, "[\"" + sent + "\"]");

		SeekMainActivity a = start(SeekMainActivity.class);
		click(a, R.id.botton_msg);
		// s_look_list should name the recruiter's company for the visit and s_interested_list for
		// the interest; the system list carries the hire notice with the job name.
		click(a, R.id.s_skgwlayout);
		assertEquals("消息公司", waitForRow(a.s_look_list, R.id.chat_recent_contacts_item));
		click(a, R.id.s_gxqlayout);
		assertEquals("消息公司", waitForRow(a.s_interested_list, R.id.chat_recent_contacts_item));
		click(a, R.id.s_xtxxlayout);
		assertEquals("恭喜！您应聘的职位“理货员”已被录用", waitForRow(a.s_sys_list, R.id.s_chat_xtxx_item));
	}

	@Test
	public void minePageShowsTheSeekerOpensRowsClearsTheCacheAndLogsOut() throws Exception {
		seekerWithProfile("王五");
		SeekMainActivity a = start(SeekMainActivity.class);
		click(a, R.id.botton_setting);
		assertEquals("我的", a.lbl_main.getText().toString());
		assertEquals("信用等级:5", text(a, R.id.textView4));

		// rows and opens are parallel arrays: tapping rows[i] must start opens[i].
		int[] rows = { R.id.edit_data, R.id.collar_wages, R.id.ganxinqu, R.id.my_resume, R.id.my_order, R.id.successful,
				R.id.personal_info, R.id.abount_us };
		Class<?>[] opens = { SeekEditDataActivity.class, SeekWalletActivity.class, SeekInterestedActivity.class,
				SeekMyApplicationActivity.class, SeekMyApplicationActivity.class, SeekMyApplicationActivity.class,
				SeekerHomepageActivity.class, ShareUsActivity.class };
		for (int i = 0; i < rows.length; i++) {
			click(a, rows[i]);
			Intent opened = waitForStarted(opens[i]);
			// my_resume, my_order and successful sit at indices 3 to 5 and open the same activity
			// with type i - 2, that is 1, 2 and 3.
			if (opens[i] == SeekMyApplicationActivity.class) {
				assertEquals(i - 2, opened.getIntExtra("type", 0));
			}
		}

		File cached = new File(LocalVars.filePath + "/cache/t5.tmp");
		// These 2048 zero bytes are the only thing to free, which the alert reports as 2048 / 1024
		// = 2.00KB.
		Files.write(cached.toPath(), new byte[2048]);
		// File.delete removes a directory only when it is empty, so this passes only if img exists
		// and holds nothing.
		assertTrue(new File(LocalVars.filePath + "/img").delete()); // a missing folder frees nothing
		click(a, R.id.clear_cache);
		confirm("是否删除缓存");
		waitForAlert("释放2.00KB空间");
		assertTrue(!cached.exists());

		click(a, R.id.exit2);
		confirm("是否退出登录?");
		waitForStarted(LoginActivity.class);
		assertTrue(a.isFinishing());
		// The " 1=1" condition selects every row, so no saved login may remain after logout.
		assertEquals(0, LocalVars.db.query(UserLoginInfo.class, " 1=1").size());
		assertEquals("", LocalVars.userToken);
	}

	/** Waits for the first row of the list and returns the text of its view id. */
	private static String waitForRow(final ListView list, int id) throws Exception {
		waitFor(() -> list.getAdapter().getCount() > 0);
		return text(row(list, 0), id);
	}
}
