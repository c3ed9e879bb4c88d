/*
 * Drives the recruiter's main screen after sign-in: tab switching and its icons, the prompt that
 * sends a recruiter without a company profile to EditDataActivity, and the applicant list with
 * search, filters, paging and row reuse. It also covers the message lists fed by seekers' actions,
 * the 我的 page and two screens reached from it. Data is created through the backend helpers and
 * call before the screen loads. Each check then waits on the screen's public fields (mMsgBean,
 * index, the lists) instead of reading them once.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.android.AppTest;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;
import com.gartatro.android.util.LocalVars;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class MainActivityTest extends AppTest {

	/**
	 * Reads which drawable resource the TextView's background was created from, through
	 * Robolectric's shadow, so tab states are compared by resource id.
	 */
	private static int icon(TextView v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** Job 1: a recruiter logs in and switches the four tabs. */
	@Test
	public void tabsSwitchPagesAndIcons() throws Exception {
		MainActivity main = start(MainActivity.class, signInRecruiter("甲公司"));
		assertEquals("主页", main.lbl_main.getText().toString());
		// cnt's first child is the page of the current tab; each tab below checks that it swaps in
		// its own view.
		assertEquals(main.layoutMain, main.cnt.getChildAt(0));
		ArrayList<View> word = new ArrayList<View>();
		main.massage.findViewsWithText(word, "消息", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, word.size()); // the tab's word under its icon

		click(main, R.id.botton_msg);
		assertEquals("消息", main.lbl_main.getText().toString());
		assertEquals(main.view1, main.cnt.getChildAt(0));
		// The icons follow no single rule: with 消息 selected, the message tab shows msg_logo while
		// home falls back to home_logo2, but a selected 贴吧 shows duo_logo2.
		assertEquals(R.drawable.msg_logo, icon(main.massage_logo));
		assertEquals(R.drawable.home_logo2, icon(main.homepage_logo));

		click(main, R.id.botton_bbs);
		assertEquals("贴吧", main.lbl_main.getText().toString());
		assertEquals(main.view3, main.cnt.getChildAt(0));
		assertEquals(View.GONE, main.top.getVisibility());
		assertEquals(R.drawable.duo_logo2, icon(main.postbar_logo));

		click(main, R.id.botton_setting);
		assertEquals("我的", main.lbl_main.getText().toString());
		assertEquals(main.layoutSetting, main.cnt.getChildAt(0));
		assertEquals(R.drawable.mine_logo, icon(main.us_logo));
		assertEquals(R.drawable.duo_logo, icon(main.postbar_logo));

		click(main, R.id.botton_main);
		assertEquals("主页", main.lbl_main.getText().toString());
		assertEquals(main.layoutMain, main.cnt.getChildAt(0));
		assertEquals(R.drawable.home_logo, icon(main.homepage_logo));
		assertEquals(R.drawable.mine_logo2, icon(main.us_logo));
	}

	/** Job 1 rule: without a company profile 贴吧 and 我的 ask for it and lead to EditDataActivity (isnew). */
	@Test
	public void missingProfileLeadsToEditData() throws Exception {
		String phone = newPhone();
		register(phone, "secret1", 1);
		MainActivity main = start(MainActivity.class, logIn(phone, "secret1", MainActivity.class));
		// Both tabs are tried in one session. After each prompt the label stays 主页, so the tab did
		// not switch, and EditDataActivity must get isnew 1, since a missing extra reads 0.
		for (int tab : new int[] { R.id.botton_bbs, R.id.botton_setting }) {
			click(main, tab);
			confirm("请先完善基本信息");
			assertEquals(1, waitForStarted(EditDataActivity.class).getIntExtra("isnew", 0));
			assertEquals("主页", main.lbl_main.getText().toString());
		}
	}

	/** Job 2: the recruiter searches the applicants by keyword and opens one. */
	@Test
	public void searchesApplicantsAndOpensOne() throws Exception {
		String[] seeker = seekerWithResume("李四", "焊工", 3, 2, "苏州");
		seekerWithResume("王五", "厨师", 3, 2, "苏州");
		final MainActivity main = start(MainActivity.class, signInRecruiter("甲公司"));
		// Both resumes must be listed before searching, so the narrowing to one row is the
		// keyword's doing.
		waitFor(() -> main.mMsgBean.size() == 2);
		click(main, R.id.lbl_login);
		// index counts loaded pages (1 after the first, 2 after the next, as pagesAndRefreshes
		// checks), so this waits for a load to finish before the keyword is typed.
		waitFor(() -> main.index > 0);
		type(main, R.id.top_edit, "焊工");
		waitFor(() -> main.mMsgBean.size() == 1);
		View row = row(main.mListView, 0);
		assertEquals("李四", text(row, R.id.name_msg_item));
		assertEquals("焊工", text(row, R.id.post_msg_item));
		assertEquals("￥150.0元/天", text(row, R.id.xinzi));
		tapRow(main.mListView, 0);
		Intent open = waitForStarted(SeekerHomepageActivity.class);
		// The applicant page is opened as type 2 with the resume id, the third value
		// seekerWithResume returned.
		assertEquals(2, open.getIntExtra("type", 0));
		assertEquals(seeker[2], open.getStringExtra("jobApplicantId"));
	}

	private static String names(MainActivity main) {
		StringBuilder b = new StringBuilder();
		for (com.gartatro.android.bean.applicant.Applicant a : main.mMsgBean) {
			// Joins the names in list order with a comma before every name but the first, e.g.
			// 天丙,北乙,北甲.
			b.append(b.length() == 0 ? "" : ",").append(a.getName());
		}
		return b.toString();
	}

	/** Waits until the list shows exactly these applicants (names, newest first). */
	private static void shows(final MainActivity main, String expected) throws Exception {
		// The match is exact, so an extra, missing or reordered applicant keeps the wait going.
		waitFor(() -> expected.equals(names(main)));
	}

	/** Job 2 rules: the city, pay, experience and work type filters narrow the list; the first rows clear them. */
	@Test
	public void filtersNarrowTheApplicantList() throws Exception {
		seekerWithResume("北甲", "北京", "{\"expectedJobName\":\"厨师\",\"workType\":1,\"experience\":1,\"expectedSalary\":120}");
		seekerWithResume("北乙", "北京", "{\"expectedJobName\":\"厨师\",\"workType\":3,\"experience\":3,\"expectedWage\":25}");
		seekerWithResume("天丙", "天津", "{\"expectedJobName\":\"厨师\",\"workType\":3,\"experience\":1,\"expectedSalary\":250}");
		MainActivity main = start(MainActivity.class, signInRecruiter("甲公司"));
		// Newest resume first, so the order is the reverse of creation.
		shows(main, "天丙,北乙,北甲");

		click(main, R.id.chose_city);
		Intent pickCity = waitForStarted(com.gartatro.android.activitys.ChoseCityActivity.class);
		com.gartatro.android.activitys.ChoseCityActivity cities = start(com.gartatro.android.activitys.ChoseCityActivity.class, pickCity);
		tapRow((ListView) cities.findViewById(R.id.ui_city_city_list), 0);
		// The chooser's result is handed back to main by hand; row 0 of the city list is 北京, which
		// drops 天丙.
		shadowOf(main).receiveResult(pickCity, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("北京", main.dingweidizhi.getText().toString());
		shows(main, "北乙,北甲");

		click(main, R.id.ofprice);
		// 北乙 has experience 3 and 北甲 experience 1, so only 北乙 falls in 1-3年.
		tapRow(main.rootList, 3); // 1-3年
		assertEquals("1-3年", main.tv_price.getText().toString());
		shows(main, "北乙");
		click(main, R.id.ofprice);
		// Row 0 of each menu clears its filter and restores the menu's title, here 经验, bringing
		// both 北京 resumes back.
		tapRow(main.rootList, 0);
		assertEquals("经验", main.tv_price.getText().toString());
		shows(main, "北乙,北甲");

		click(main, R.id.age);
		tapRow(main.rootList, 1); // 兼职
		assertEquals("兼职", main.text_age.getText().toString());
		// 兼职 keeps only workType 1, which is 北甲; 北乙 has workType 3.
		shows(main, "北甲");
		click(main, R.id.age);
		tapRow(main.rootList, 0);
		shows(main, "北乙,北甲");

		click(main, R.id.layout_salary);
		tapRow(main.rootList, 1); // 日薪
		// 日薪 then 100-150元/天 matches 北甲's expectedSalary of 120; 北乙 has only an hourly
		// expectedWage.
		tapRow(main.childList, 2); // 100-150元/天
		assertEquals("100-150元/天", main.text_salary.getText().toString());
		shows(main, "北甲");
		click(main, R.id.layout_salary);
		tapRow(main.rootList, 0);
		assertEquals("薪资", main.text_salary.getText().toString());
		shows(main, "北乙,北甲");
		click(main, R.id.layout_salary);
		tapRow(main.rootList, 2); // 时薪
		tapRow(main.childList, 3); // 20-30元/时
		assertEquals("20-30元/时", main.text_salary.getText().toString());
		// 时薪 20-30元/时 matches 北乙's expectedWage of 25, because the daily salary filter was cleared
		// just before.
		shows(main, "北乙");
	}

	/** The job-type tags (by the tag row's id) of row p, scrolled to in a list one row high, so rows reuse each other's views. */
	private static int tagsScrolledTo(ListView list, int p, int tagRow) {
		list.setSelection(p);
		// A 480 by 1 pixel layout fits a single row, so child 0 is the row at p, drawn into
		// whatever view the list recycled.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 1);
		return ((ViewGroup) list.getChildAt(0).findViewById(tagRow)).getChildCount();
	}

	/** Job 2: scrolling shows each applicant's own expected job types; a row view reused for one without them shows none. */
	@Test
	public void scrolledRowsShowTheirOwnJobTypes() throws Exception {
		seekerWithResume("甲全", "苏州", "{\"expectedJobName\":\"厨师\",\"workType\":3}");
		seekerWithResume("甲兼", "苏州", "{\"expectedJobName\":\"厨师\",\"workType\":1}");
		seekerWithResume("乙兼", "苏州", "{\"expectedJobName\":\"服务员\",\"workType\":1,\"expectedJobTypes\":[\"101\"]}");
		seekerWithResume("乙全", "苏州", "{\"expectedJobName\":\"传菜员\",\"workType\":3,\"expectedJobTypes\":[\"102\"]}");
		MainActivity main = start(MainActivity.class, signInRecruiter("甲公司"));
		shows(main, "乙全,乙兼,甲兼,甲全");
		// Newest first gives 乙全, 乙兼, 甲兼, 甲全; the full-time 乙全 puts its one tag in other1, and the
		// part-time 乙兼 puts its tag in other2.
		assertEquals(1, tagsScrolledTo(main.mListView, 0, R.id.other1));
		assertEquals(1, tagsScrolledTo(main.mListView, 1, R.id.other2));
		// Rows 3 and 2 have no job types, so a count of 1 here would be a tag left over from the
		// reused view.
		assertEquals(0, tagsScrolledTo(main.mListView, 3, R.id.other1)); // the view of row 0
		assertEquals(0, tagsScrolledTo(main.mListView, 2, R.id.other2)); // the view of row 1
	}

	/** Job 2 rules: scrolling to the end loads the next page, pulling down reloads the first page. */
	@Test
	public void pagesAndRefreshes() throws Exception {
		for (int i = 0; i < 12; i++) {
			seekerWithResume("保" + i, "北京", "{\"expectedJobName\":\"保安\",\"workType\":3}");
		}
		final MainActivity main = start(MainActivity.class, signInRecruiter("甲公司"));
		// Pages hold 10: the first shows 保11 down to 保2, then the end scroll adds 保1 and 保0 and
		// index becomes 2.
		waitFor(() -> main.mMsgBean.size() == 10);
		assertEquals("保11", main.mMsgBean.get(0).getName());
		scrollToEnd(main.mListView);
		waitFor(() -> main.mMsgBean.size() > 10);
		assertEquals("保1", main.mMsgBean.get(10).getName());
		assertEquals("保0", main.mMsgBean.get(11).getName());
		assertEquals(2, main.index);

		pullDown(main);
		waitFor(() -> main.mMsgBean.size() == 10);
		// Pulling down drops the second page, and index returns to 1.
		assertEquals(1, main.index);
	}

	/** Job 2 rule: a page that fails (the first one or the next) hides the loading indicator and the list goes on. */
	@Test
	public void failedPageLetsTheListGoOn() throws Exception {
		for (int i = 0; i < 12; i++) {
			seekerWithResume("安" + i, "北京", "{\"expectedJobName\":\"保安\",\"workType\":3}");
		}
		// Sign-in happens before the backend is swapped for the closed address, so only the list
		// loads meet it.
		Intent open = signInRecruiter("甲公司");
		String backend = GartaTroSetting.BASE_URL;
		GartaTroSetting.BASE_URL = closedUrl();
		final MainActivity main = start(MainActivity.class, open);
		// The first page fails; the wait passes once the loading dialog is no longer showing.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		GartaTroSetting.BASE_URL = backend;
		pullDown(main);
		waitFor(() -> main.mMsgBean.size() == 10);
		GartaTroSetting.BASE_URL = closedUrl();
		// This end scroll asks for the next page against the closed address.
		scrollToEnd(main.mListView);
		GartaTroSetting.BASE_URL = backend;
		waitFor(() -> {
			// The scroll is repeated on every check until all 12 are loaded, which shows the
			// failed page did not stop further loading.
			scrollToEnd(main.mListView);
			return main.mMsgBean.size() == 12;
		});
	}

	/** The titles of the seeker's messages of one type (GET /spjob/message). */
	private static String messages(String token, int type) throws Exception {
		// The body is read as text, so callers just search it for a title.
		return call("GET", "/spjob/message?type=" + type, token, null).get("body").toString();
	}

	/** Job 3: from the home list the recruiter views an applicant and marks interest; the seeker is told of both. */
	@Test
	public void viewsApplicantAndMarksInterest() throws Exception {
		String[] seeker = seekerWithResume("赵六", "司机", 3, 2, "苏州");
		final MainActivity main = start(MainActivity.class, signInRecruiter("丁公司"));
		waitFor(() -> main.mMsgBean.size() == 1);
		tapRow(main.mListView, 0);
		final SeekerHomepageActivity page = start(SeekerHomepageActivity.class, waitForStarted(SeekerHomepageActivity.class));
		waitForText(page, R.id.tv_name, "赵六");
		assertEquals("司机", text(page, R.id.textView8));
		// Opening the page counts as a view: the seeker's type 1 messages gain 丁公司查看了您的简历, and the
		// interest button then adds a type 2 message.
		waitFor(() -> messages(seeker[0], 1).contains("丁公司查看了您的简历"));

		click(page, R.id.ganxingqu);
		waitFor(() -> messages(seeker[0], 2).contains("丁公司对您的简历感兴趣"));
	}

	/** Job 4: visits, interest and applications of a seeker show under 谁看过我, 感兴趣 and 系统消息. */
	@Test
	public void messagesListWhatSeekersDid() throws Exception {
		final MainActivity main = start(MainActivity.class, signInRecruiter("戊公司"));
		call("POST", "/spjob/Job", LocalVars.userToken, "{\"jobName\":\"前台\",\"workType\":3,\"salary\":150}");
		// The job's id is read back as the first job listed for this recruiter, which is the only
		// one just posted.
		String jobId = call("GET", "/spjob/job?userID=" + LocalVars.userId, null, null).getJSONArray("body")
				.getJSONObject(0).getString("jobId");
		String[] seeker = seekerWithResume("孙七", "前台", 3, 1, "苏州");
		call("POST", "/spjob/Job/Visit?jobID=" + jobId, seeker[0], null);
		call("POST", "/spjob/job/interest?jobID=" + jobId, seeker[0], null);
		// The seeker visits, marks interest and sends a resume through the API, giving one entry
		// for each of the three lists below.
		call("POST", "/spjob/SentResume", seeker[0], "{\"job\":{\"jobId\":\"" + jobId + "\"}}");

		click(main, R.id.botton_msg);
		click(main, R.id.skgwlayout);
		waitFor(() -> main.look_list.getAdapter().getCount() == 1);
		assertEquals("孙七", text(row(main.look_list, 0), R.id.name_gxq_item));
		assertEquals(View.VISIBLE, main.look_list.getVisibility());
		click(main, R.id.gxqlayout);
		waitFor(() -> main.interested_list.getAdapter().getCount() == 1);
		assertEquals("孙七", text(row(main.interested_list, 0), R.id.name_gxq_item));
		// Switching to 感兴趣 hides the 谁看过我 list.
		assertEquals(View.GONE, main.look_list.getVisibility());
		click(main, R.id.xtxxlayout);
		waitFor(() -> main.sys_list.getAdapter().getCount() == 1);
		assertEquals("孙七投递了您发布的职位“前台”", text(row(main.sys_list, 0), R.id.s_chat_xtxx_item));
	}

	/** Job 5: 我的 shows the recruiter, its rows open their screens, 清除缓存 frees the cache, 退出 logs out. */
	@Test
	public void settingsPageShowsRecruiterAndLeadsOn() throws Exception {
		final MainActivity main = start(MainActivity.class, signInRecruiter("己公司"));
		click(main, R.id.botton_setting);
		View page = main.layoutSetting;
		assertEquals("王经理", text(page, R.id.username));
		assertEquals("己公司", text(page, R.id.textView2));
		assertEquals("信用等级:5", text(page, R.id.textView4));

		// Each row id is paired with the screen its click must start, and the loop waits for each
		// one in turn.
		Object[][] rows = { { R.id.edit_data, EditDataActivity.class }, { R.id.personal, IndividualHomepage2Activity.class },
				{ R.id.enter_cer, EnterpriseCertificationActivity.class }, { R.id.position_management, MyReleaseActivity.class },
				{ R.id.received_resume, ReceivedResumeActivity.class }, { R.id.my_order, MyOrderActivity.class },
				{ R.id.ganxingqu, SettingInterestedInActivity.class }, { R.id.order_centre, OrderCentreActivity.class },
				{ R.id.feedback, com.gartatro.android.activitys.FeedBackActivity.class },
				{ R.id.accounts_and_security, com.gartatro.android.activitys.AccountsAndSecurityActivity.class },
				{ R.id.abount_us, com.gartatro.android.activitys.ShareUsActivity.class } };
		for (Object[] r : rows) {
			click(main, (Integer) r[0]);
			waitForStarted((Class<?>) r[1]);
		}

		java.io.File cached = new java.io.File(LocalVars.filePath + "/cache/t.jpg");
		cached.getParentFile().mkdirs();
		// The 2048 bytes are reported as 2048 / 1024 = 2.00KB freed.
		java.nio.file.Files.write(cached.toPath(), new byte[2048]);
		click(main, R.id.clear_cache);
		confirm("是否删除缓存");
		waitForAlert("释放2.00KB空间");
		assertTrue(!cached.exists());

		click(main, R.id.exit2);
		confirm("是否退出登录?");
		waitForStarted(com.gartatro.android.activitys.LoginActivity.class);
		assertTrue(main.isFinishing());
		// Logging out also empties the stored UserLoginInfo rows.
		assertTrue(LocalVars.db.query(com.gartatro.android.bean.UserLoginInfo.class, " 1=1").isEmpty());
	}

	/** Job 5: 感兴趣的人 (SettingInterestedInActivity), once closed, is let go: its adapter keeps no reference to it. */
	@Test
	public void closedInterestedScreenIsLetGo() throws Exception {
		String[] seeker = seekerWithResume("孙七", "前台", 3, 1, "苏州");
		recruiterSignedIn("戊公司");
		// Interest is recorded through the API first, so the screen opens with an interested
		// seeker on record.
		call("POST", "/spjob/Resume/Interest?userID=" + seeker[1], LocalVars.userToken, null);
		assertLetGo(closed(SettingInterestedInActivity.class, new Intent(), R.id.sys_list));
	}

	/** Job 5: 订单中心 (OrderCentreActivity) folds each row's list open and shut on its own header. */
	@Test
	public void orderCentreRowsFoldOnTheirOwn() throws Exception {
		recruiterSignedIn("己公司");
		OrderCentreActivity a = start(OrderCentreActivity.class);
		ListView list = a.tobe_deducted_list;
		// Each row's header toggles only its own center_item: row 1 stays open when row 0 is shut
		// again.
		assertTrue(row(list, 0).findViewById(R.id.tv_type).performClick());
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.center_item).getVisibility());
		assertTrue(row(list, 1).findViewById(R.id.tv_type).performClick());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.center_item).getVisibility());
		assertTrue(row(list, 0).findViewById(R.id.tv_type).performClick());
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.center_item).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.center_item).getVisibility());
	}
}
