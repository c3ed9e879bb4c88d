package com.gartatro.android.activitys.seekers_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.R;
import com.gartatro.android.activitys.LoginActivity;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.activitys.ChoseCityActivity;
import com.gartatro.android.activitys.EnterpriseActivity.IndividualHomepage2Activity;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.frame.ui.LoadMoreListView;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The seeker's main screen: tabs (job 1) and the job list of the home tab (job 2). */
public class SeekMainActivityTest extends SeekerTest {

	@Test
	public void tabsSwitchPagesAndAProfileIsAskedFirst() throws Exception {
		seeker();
		SeekMainActivity a = start(SeekMainActivity.class);
		assertEquals("主页", a.lbl_main.getText().toString());

		click(a, R.id.botton_msg);
		assertEquals("消息", a.lbl_main.getText().toString());
		assertEquals(R.drawable.msg_logo, shadowOf(a.massage_logo.getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.home_logo2, shadowOf(a.homepage_logo.getBackground()).getCreatedFromResId());
		assertTrue(a.cnt.getChildAt(0) == a.view1);

		click(a, R.id.botton_setting);
		confirm("请先完善基本信息");
		assertEquals(1, waitForStarted(SeekEditDataActivity.class).getIntExtra("isnew", 0));
		assertEquals("消息", a.lbl_main.getText().toString());

		click(a, R.id.botton_main);
		assertEquals("主页", a.lbl_main.getText().toString());
		assertTrue(a.cnt.getChildAt(0) == a.layoutMain);
	}

	@Test
	public void listsPublishedJobsAndOpensOne() throws Exception {
		String jobId = publish(recruiter("星河餐饮"), "晚班服务员",
				"\"workType\":1,\"salary\":150,\"city\":\"苏州\",\"minExperience\":2,\"minEducation\":2,\"jobDescription\":\"勤快\"");
		seeker();
		final SeekMainActivity a = start(SeekMainActivity.class);
		final ListView list = a.mListView;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.mMsgBean.size() > 0;
			}
		});
		tapRow(list, 0);
		TextView company = (TextView) list.getChildAt(0).findViewById(R.id.name_msg_item);
		assertEquals("星河餐饮", company.getText().toString());
		assertEquals("晚班服务员", ((TextView) list.getChildAt(0).findViewById(R.id.post_msg_item)).getText().toString());
		assertEquals("150元/天", ((TextView) list.getChildAt(0).findViewById(R.id.menoy1_msg_item)).getText().toString());
		Intent open = waitForStarted(IndividualHomepage2Activity.class);
		assertEquals(2, open.getIntExtra("type", 0));
		assertEquals(jobId, open.getStringExtra("recruiterId"));
	}

	@Test
	public void filtersNarrowTheList() throws Exception {
		String city = "筛选市" + newPhone();
		String token = recruiter("筛选公司");
		publish(token, "甲", "\"workType\":1,\"fK_JobType\":\"101\",\"salary\":120,\"minExperience\":1,\"city\":\"" + city + "\"");
		publish(token, "乙", "\"workType\":1,\"fK_JobType\":\"201\",\"salary\":250,\"minExperience\":3,\"city\":\"" + city + "\"");
		publish(token, "丙", "\"workType\":3,\"fK_JobType\":\"101\",\"salary\":120,\"minExperience\":1,\"city\":\"" + city + "\"");
		publish(token, "别处", "\"workType\":1,\"city\":\"别处\""); // tells the first, unfiltered page apart
		loadReference();
		seeker();
		final SeekMainActivity a = start(SeekMainActivity.class);
		click(a, R.id.chose_city);
		shadowOf(a).receiveResult(waitForStarted(ChoseCityActivity.class), Activity.RESULT_OK, new Intent().putExtra("city", city));
		waitForJobs(a, "乙甲");

		click(a, R.id.total_category); // 餐饮服务 → 服务员
		pick(a.rootList, 1);
		pick(a.childList, 0);
		waitForJobs(a, "甲");
		assertEquals("服务员", a.text_category.getText().toString());
		click(a, R.id.total_category);
		pick(a.rootList, 0);
		waitForJobs(a, "乙甲");

		click(a, R.id.layout_salary); // 日薪 200-300元/天
		pick(a.rootList, 1);
		pick(a.childList, 4);
		waitForJobs(a, "乙");
		click(a, R.id.layout_salary);
		pick(a.rootList, 0);
		waitForJobs(a, "乙甲");

		click(a, R.id.ofprice); // 1-3年
		pick(a.rootList, 3);
		waitForJobs(a, "乙");
		assertEquals("1-3年", a.tv_price.getText().toString());
		click(a, R.id.ofprice);
		pick(a.rootList, 0);
		waitForJobs(a, "乙甲");

		click(a, R.id.age); // 全职
		pick(a.rootList, 3);
		waitForJobs(a, "丙");

		click(a, R.id.lbl_login);
		type(a, R.id.top_edit, "乙");
		waitForJobs(a, "");
		click(a, R.id.cancel_top);
		waitForJobs(a, "丙");
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPageAndPullingReloadsTheFirst() throws Exception {
		String city = "分页市" + newPhone();
		String token = recruiter("分页公司");
		for (int i = 0; i < 12; i++) {
			publish(token, "职位" + i, "\"workType\":1,\"city\":\"" + city + "\"");
		}
		publish(token, "别处", "\"workType\":1,\"city\":\"别处\"");
		seeker();
		final SeekMainActivity a = start(SeekMainActivity.class);
		click(a, R.id.chose_city);
		shadowOf(a).receiveResult(waitForStarted(ChoseCityActivity.class), Activity.RESULT_OK, new Intent().putExtra("city", city));
		waitForJobs(a, "职位11职位10职位9职位8职位7职位6职位5职位4职位3职位2");

		scrollToEnd(a.mListView);
		waitForJobs(a, "职位11职位10职位9职位8职位7职位6职位5职位4职位3职位2职位1职位0");
		scrollToEnd(a.mListView); // an empty page adds nothing
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return !isLoading(a.mListView);
			}
		});
		assertEquals(12, a.mMsgBean.size());

		Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
		f.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) f.get(a.findViewById(R.id.swip_index))).onRefresh();
		waitForJobs(a, "职位11职位10职位9职位8职位7职位6职位5职位4职位3职位2");
	}

	private static void pick(ListView list, int position) {
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void scrollToEnd(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		int total = list.getAdapter().getCount();
		((AbsListView.OnScrollListener) list).onScroll(list, 0, total, total);
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static boolean isLoading(LoadMoreListView list) throws Exception {
		Field f = LoadMoreListView.class.getDeclaredField("isLoading");
		f.setAccessible(true);
		return f.getBoolean(list);
	}

	/** Waits until the home list shows exactly these job names, in order. */
	private static void waitForJobs(final SeekMainActivity a, final String names) throws Exception {
		try {
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return jobs(a).equals(names) && a.messageAdapter4.getCount() == a.mMsgBean.size();
				}
			});
		} catch (AssertionError e) {
			assertEquals(names, jobs(a));
			throw e;
		}
	}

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
		seekerWithProfile("张三");
		call("POST", "/spjob/Resume", LocalVars.userToken, "{\"expectedJobName\":\"理货员\"}");
		call("POST", "/spjob/SentResume", LocalVars.userToken, "{\"job\":{\"jobId\":\"" + jobId + "\"}}");
		call("POST", "/spjob/Resume/Visit?userID=" + LocalVars.userId, boss, null);
		call("POST", "/spjob/Resume/Interest?userID=" + LocalVars.userId, boss, null);
		String sent = call("GET", "/spjob/sentResume", boss, null).getJSONArray("body").getJSONObject(0).getString("sentResumeId");
		HttpURLConnection c = (HttpURLConnection) new URL(GartaTroSetting.BASE_URL + "/spjob/SentResume/hire").openConnection();
		c.setRequestMethod("POST");
		c.setRequestProperty("X-HTTP-Method-Override", "PATCH");
		c.setRequestProperty("token", boss);
		c.setRequestProperty("Content-Type", "application/json");
		c.setDoOutput(true);
		c.getOutputStream().write(("[\"" + sent + "\"]").getBytes("UTF-8"));
		assertEquals(200, c.getResponseCode());

		SeekMainActivity a = start(SeekMainActivity.class);
		click(a, R.id.botton_msg);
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
		assertEquals("信用等级:5", ((TextView) a.findViewById(R.id.textView4)).getText().toString());

		int[] rows = { R.id.edit_data, R.id.collar_wages, R.id.ganxinqu, R.id.my_resume, R.id.my_order, R.id.successful, R.id.personal_info };
		Class<?>[] opens = { SeekEditDataActivity.class, SeekWalletActivity.class, SeekInterestedActivity.class,
				SeekMyApplicationActivity.class, SeekMyApplicationActivity.class, SeekMyApplicationActivity.class, SeekerHomepageActivity.class };
		for (int i = 0; i < rows.length; i++) {
			click(a, rows[i]);
			Intent opened = waitForStarted(opens[i]);
			if (opens[i] == SeekMyApplicationActivity.class) {
				assertEquals(i - 2, opened.getIntExtra("type", 0));
			}
		}

		File cached = new File(LocalVars.filePath + "/cache/t5.tmp");
		Files.write(cached.toPath(), new byte[2048]);
		click(a, R.id.clear_cache);
		confirm("是否删除缓存");
		waitForAlert("释放2.00KB空间");
		assertTrue(!cached.exists());

		click(a, R.id.exit2);
		confirm("是否退出登录?");
		waitForStarted(LoginActivity.class);
		assertTrue(a.isFinishing());
		assertEquals(0, LocalVars.db.query(UserLoginInfo.class, " 1=1").size());
		assertEquals("", LocalVars.userToken);
	}

	/** Waits for the first row of the list and returns the text of its view id. */
	private static String waitForRow(final ListView list, int id) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() > 0;
			}
		});
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
	}
}
