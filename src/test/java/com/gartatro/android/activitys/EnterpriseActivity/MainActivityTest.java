package com.gartatro.android.activitys.EnterpriseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;
import com.gartatro.android.util.LocalVars;

import org.junit.Test;

public class MainActivityTest extends RecruiterTest {

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	private static int icon(TextView v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** Job 1: a recruiter logs in and switches the four tabs. */
	@Test
	public void tabsSwitchPagesAndIcons() throws Exception {
		MainActivity main = start(MainActivity.class, signInRecruiter("甲公司"));
		assertEquals("主页", main.lbl_main.getText().toString());
		assertEquals(main.layoutMain, main.cnt.getChildAt(0));

		click(main, R.id.botton_msg);
		assertEquals("消息", main.lbl_main.getText().toString());
		assertEquals(main.view1, main.cnt.getChildAt(0));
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
		String tag = "焊工" + newPhone().substring(6);
		String[] seeker = seekerWithResume("李四", tag, 3, 2, "苏州");
		final MainActivity main = start(MainActivity.class, signInRecruiter("甲公司"));
		waitFor(() -> main.mMsgBean.size() > 0);
		click(main, R.id.lbl_login);
		type(main, R.id.top_edit, tag);
		waitFor(() -> main.mMsgBean.size() == 1);
		View row = main.mListView.getAdapter().getView(0, null, main.mListView);
		assertEquals("李四", text(row, R.id.name_msg_item));
		assertEquals(tag, text(row, R.id.post_msg_item));
		assertEquals("￥150.0元/天", text(row, R.id.xinzi));
		row.performClick();
		Intent open = waitForStarted(SeekerHomepageActivity.class);
		assertEquals(2, open.getIntExtra("type", 0));
		assertEquals(seeker[2], open.getStringExtra("jobApplicantId"));
	}

	/** Applicants whose resume carries the tag, for the filter tests: name -> resume JSON fields. */
	private static String seeker(String name, String city, String resume) throws Exception {
		org.json.JSONObject b = register(newPhone(), "secret1", 2);
		String token = b.getString("token");
		call("PUT", "/spjob/applicant", token, "{\"name\":\"" + name + "\",\"city\":\"" + city + "\"}");
		call("POST", "/spjob/resume", token, resume);
		return b.getJSONObject("user").getString("userId");
	}

	private static String names(MainActivity main) {
		StringBuilder b = new StringBuilder();
		for (com.gartatro.android.bean.applicant.Applicant a : main.mMsgBean) {
			b.append(b.length() == 0 ? "" : ",").append(a.getName());
		}
		return b.toString();
	}

	/** Waits until the list shows exactly these applicants (names, newest first). */
	private static void shows(final MainActivity main, String expected) throws Exception {
		waitFor(() -> expected.equals(names(main)));
	}

	/** Job 2 rules: the city, pay, experience and work type filters narrow the list; their first rows clear them. */
	@Test
	public void filtersNarrowTheApplicantList() throws Exception {
		String tag = "厨师" + newPhone().substring(6);
		seeker("北甲", "北京", "{\"expectedJobName\":\"" + tag + "\",\"workType\":1,\"experience\":1,\"expectedSalary\":120}");
		seeker("北乙", "北京", "{\"expectedJobName\":\"" + tag + "\",\"workType\":3,\"experience\":3,\"expectedWage\":25}");
		seeker("天丙", "天津", "{\"expectedJobName\":\"" + tag + "\",\"workType\":3,\"experience\":1,\"expectedSalary\":250}");
		MainActivity main = start(MainActivity.class, signInRecruiter("甲公司"));
		click(main, R.id.lbl_login);
		type(main, R.id.top_edit, tag);
		shows(main, "天丙,北乙,北甲");

		click(main, R.id.chose_city);
		Intent pickCity = waitForStarted(com.gartatro.android.activitys.ChoseCityActivity.class);
		com.gartatro.android.activitys.ChoseCityActivity cities = start(com.gartatro.android.activitys.ChoseCityActivity.class, pickCity);
		pick((ListView) cities.findViewById(R.id.ui_city_city_list), 0);
		shadowOf(main).receiveResult(pickCity, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
		assertEquals("北京", main.dingweidizhi.getText().toString());
		shows(main, "北乙,北甲");

		click(main, R.id.ofprice);
		pick(main.rootList, 3); // 1-3年
		assertEquals("1-3年", main.tv_price.getText().toString());
		shows(main, "北乙");
		click(main, R.id.ofprice);
		pick(main.rootList, 0);
		assertEquals("经验", main.tv_price.getText().toString());
		shows(main, "北乙,北甲");

		click(main, R.id.age);
		pick(main.rootList, 1); // 兼职
		assertEquals("兼职", main.text_age.getText().toString());
		shows(main, "北甲");
		click(main, R.id.age);
		pick(main.rootList, 0);
		shows(main, "北乙,北甲");

		click(main, R.id.layout_salary);
		pick(main.rootList, 1); // 日薪
		pick(main.childList, 2); // 100-150元/天
		assertEquals("100-150元/天", main.text_salary.getText().toString());
		shows(main, "北甲");
		click(main, R.id.layout_salary);
		pick(main.rootList, 2); // 时薪
		pick(main.childList, 3); // 20-30元/时
		shows(main, "北乙");
		click(main, R.id.layout_salary);
		pick(main.rootList, 0);
		assertEquals("薪资", main.text_salary.getText().toString());
		shows(main, "北乙,北甲");
	}

	/** Job 2 rules: scrolling to the end loads the next page, pulling down reloads the first page. */
	@Test
	public void pagesAndRefreshes() throws Exception {
		String tag = "保安" + newPhone().substring(6);
		for (int i = 0; i < 12; i++) {
			seeker("保" + i, "北京", "{\"expectedJobName\":\"" + tag + "\",\"workType\":3}");
		}
		final MainActivity main = start(MainActivity.class, signInRecruiter("甲公司"));
		click(main, R.id.lbl_login);
		type(main, R.id.top_edit, tag);
		waitFor(() -> main.mMsgBean.size() == 10 && "保11".equals(main.mMsgBean.get(0).getName()));
		ListView list = main.mListView;
		scrollToEnd(main.mListView);
		System.out.println("DBG index=" + main.index + " count=" + list.getCount() + " size=" + main.mMsgBean.size());
		Thread.sleep(2000); shadowOf(android.os.Looper.getMainLooper()).idle();
		System.out.println("DBG index=" + main.index + " count=" + list.getCount() + " size=" + main.mMsgBean.size() + names(main));
		System.out.println("DBGCALL " + call("GET", "/spjob/applicant?page=1&education=&wage=&salary=&experience=&workType=&city=&key=" + java.net.URLEncoder.encode(tag, "UTF-8"), LocalVars.userToken, null).toString().substring(0, 300));
		waitFor(() -> main.mMsgBean.size() == 12);
		assertEquals("保0", main.mMsgBean.get(11).getName());
		assertEquals(2, main.index);

		pullDown(main);
		waitFor(() -> main.mMsgBean.size() == 10);
		assertEquals(1, main.index);
	}

	/** The scroll events a finger flinging the list to its last row delivers. */
	private static void scrollToEnd(com.gartatro.android.frame.ui.LoadMoreListView list) {
		list.onScroll(list, list.getCount() - 5, 5, list.getCount());
		list.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void pullDown(MainActivity main) {
		View swip = main.findViewById(R.id.swip_index);
		long t = android.os.SystemClock.uptimeMillis();
		swip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 20; y <= 1000; y += 20) {
			swip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + y, android.view.MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		swip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 1100, android.view.MotionEvent.ACTION_UP, 100, 1000, 0));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** Taps row pos of a list, as a finger would. */
	private static void pick(ListView list, int pos) {
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
