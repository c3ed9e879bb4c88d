/*
 * Drives the recruiter's position screens end to end under Robolectric, checking each step both on
 * screen and through backend calls. The tests cover listing and deleting positions in
 * MyReleaseActivity, publishing through the AddPoistionActivity form, refused and failed
 * publishes, and viewing, editing and refreshing one position. Each test signs in a recruiter of a
 * different company. openMyRelease and fillPosition are the shared setup. Positions created by
 * direct POSTs only appear after the list activity is cycled through pause, stop, restart, start
 * and resume.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TimePicker;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.util.LocalVars;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PositionsTest extends AppTest {

	/** The recruiter's own positions as the backend has them. */
	private static JSONArray ownJobs() throws Exception {
		// Reads the positions filtered by the signed-in user's id with no token, returning the
		// response's body array; tests compare its length with what the screen shows.
		return call("GET", "/spjob/job?userID=" + LocalVars.userId, null, null).getJSONArray("body");
	}

	/** From the main screen: 我的 → 职位管理. */
	private static ActivityController<MyReleaseActivity> openMyRelease(String company) throws Exception {
		// Robolectric records started activities instead of launching them, so each screen reached
		// by a tap is built by hand from the intent waitForStarted returns.
		MainActivity main = start(MainActivity.class, signInRecruiter(company));
		click(main, R.id.botton_setting);
		click(main, R.id.position_management);
		// setup runs the full create, start and resume cycle, so the list begins loading before
		// the caller gets the controller.
		return Robolectric.buildActivity(MyReleaseActivity.class, waitForStarted(MyReleaseActivity.class)).setup();
	}

	/** Fills every field of the position form as the recruiter does. */
	private static void fillPosition(AddPoistionActivity a, String name) {
		// Each picker is opened before its row is tapped, and the first root and child rows chosen
		// here are what publishesAPosition later finds stored as job type 101.
		click(a, R.id.add_job_type);
		tapRow(a.rootList, 0); // 餐饮服务
		tapRow(a.childList, 0); // 服务员
		fill(a, R.id.add_job_name, R.id.edit_name_window, R.id.btn_name_ok, name);
		// The amount 180 is shown later as "180元" in the list and "180元/天" on the form.
		fill(a, R.id.add_salary_range, R.id.edit_salary_window, R.id.btn_salary_ok, "180");
		click(a, R.id.add_work_type);
		click(a, R.id.type3);
		click(a, R.id.btn_work_type_ok);
		click(a, R.id.add_experience_requirements);
		tapRow(a.rootList, 3); // 1-3年
		click(a, R.id.add_educational_requirements);
		tapRow(a.rootList, 2); // 高中
		// Both pickers are set before their OK buttons, giving 9:30 and 18:00; the list later
		// renders these as "09:30-18:00".
		click(a, R.id.add_worktime);
		((TimePicker) a.findViewById(R.id.timePicker)).setCurrentHour(9);
		((TimePicker) a.findViewById(R.id.timePicker)).setCurrentMinute(30);
		click(a, R.id.btn_begin_time_ok);
		click(a, R.id.add_worktime_end);
		((TimePicker) a.findViewById(R.id.timePicker_end)).setCurrentHour(18);
		((TimePicker) a.findViewById(R.id.timePicker_end)).setCurrentMinute(0);
		click(a, R.id.btn_end_time_ok);
		click(a, R.id.add_recruitment);
		// The third recruitment row is stored by the backend as a count of 50.
		tapRow(a.rootList, 2); // 20-50人
		fill(a, R.id.add_contact_information, R.id.edit_contact_window, R.id.btn_contact_ok, "051288886666");
		fill(a, R.id.add_detail_description, R.id.edit_description_window, R.id.btn_description_ok, "端菜点单");
		click(a, R.id.add_work_city);
		tapRow(a.rootList, 0); // 北京
		tapRow(a.childList, 0);
		fill(a, R.id.add_specific_location, R.id.edit_location_window, R.id.btn_location_ok, "朝阳路1号");
	}

	/** Job 8: the recruiter's positions are listed, one is deleted, + opens the publish form. */
	@Test
	public void listsDeletesAndAddsPositions() throws Exception {
		ActivityController<MyReleaseActivity> c = openMyRelease("壬公司");
		// Positions are created straight through the API with the recruiter's token, so the open
		// list does not know about them yet.
		call("POST", "/spjob/Job", LocalVars.userToken, "{\"jobName\":\"洗碗工\",\"workType\":1,\"salary\":100,\"city\":\"北京\"}");
		call("POST", "/spjob/Job", LocalVars.userToken, "{\"jobName\":\"厨师\",\"workType\":3,\"salary\":300,\"city\":\"北京\"}");
		// Cycling the controller makes the activity reload, after which waitFor polls until both
		// rows arrive.
		c.pause().stop().restart().start().resume();
		final MyReleaseActivity a = c.get();
		waitFor(() -> a.ptm_list.getAdapter().getCount() == 2);
		// The position posted second is in row 0, so the list shows the newest first.
		assertEquals("厨师", text(row(a.ptm_list, 0), R.id.name_position_manage_item));
		assertEquals("壬公司", text(row(a.ptm_list, 0), R.id.company_name));

		// Deleting the top row must leave the other on screen and exactly one on the backend.
		row(a.ptm_list, 0).findViewById(R.id.del).performClick();
		waitForAlert("删除成功");
		assertEquals(1, a.ptm_list.getAdapter().getCount());
		assertEquals("洗碗工", text(row(a.ptm_list, 0), R.id.name_position_manage_item));
		assertEquals(1, ownJobs().length());

		// The + button opens the form in publish mode, marked by the int extra fabu equal to 1.
		click(a, R.id.jiaohao);
		assertEquals(1, waitForStarted(AddPoistionActivity.class).getIntExtra("fabu", 0));
	}

	/** Job 9: a filled form publishes the position; it shows in MyReleaseActivity and in the seekers' job list. */
	@Test
	public void publishesAPosition() throws Exception {
		ActivityController<MyReleaseActivity> c = openMyRelease("癸公司");
		click(c.get(), R.id.jiaohao);
		AddPoistionActivity a = start(AddPoistionActivity.class, waitForStarted(AddPoistionActivity.class));
		fillPosition(a, "领班");
		click(a, R.id.lbl_save);
		waitForAlert("发布成功");
		// A successful publish closes the form.
		assertTrue(a.isFinishing());

		c.pause().stop().restart().start().resume();
		final MyReleaseActivity list = c.get();
		waitFor(() -> list.ptm_list.getAdapter().getCount() == 1);
		View r = row(list.ptm_list, 0);
		assertEquals("领班", text(r, R.id.name_position_manage_item));
		assertEquals("180元", text(r, R.id.menoy1_msg_item));
		assertEquals("09:30-18:00", text(r, R.id.work_time));

		// The unfiltered first page starts with the new position, and each field checked ties a
		// form choice to the stored value: type3 to workType 3, the typed phone to the recruiter's
		// phone.
		JSONObject job = call("GET", "/spjob/job?page=0", null, null).getJSONArray("body").getJSONObject(0);
		assertEquals("101", job.getString("fK_JobType"));
		assertEquals(3, job.getInt("workType"));
		assertEquals(50, job.getInt("count"));
		assertEquals("北京", job.getString("city"));
		assertEquals("朝阳路1号", job.getString("address"));
		assertEquals("051288886666", job.getJSONObject("recruiter").getString("phone"));
	}

	/** Job 9 rule: the required fields are marked; with any of them missing the form says so and sends nothing. */
	@Test
	public void missingRequiredFieldSendsNothing() throws Exception {
		// Only signs in, because this test starts the form directly in publish mode rather than
		// through the list.
		signInRecruiter("子公司");
		Intent fabu = new Intent().putExtra("fabu", 1);
		AddPoistionActivity a = start(AddPoistionActivity.class, fabu.setClass(org.robolectric.RuntimeEnvironment.getApplication(), AddPoistionActivity.class));
		// The first array holds the labels that must carry the required mark, the second those
		// that must not.
		assertMarks(a, new int[] { R.id.tv_add_work_type, R.id.tv_add_job_type, R.id.tv_add_job_name, R.id.tv_add_recruitment,
				R.id.tv_add_detail_description, R.id.tv_add_work_city, R.id.tv_add_specific_location },
				new int[] { R.id.tv_add_salary_range, R.id.tv_add_experience_requirements, R.id.tv_add_educational_requirements,
						R.id.tv_add_worktime, R.id.tv_add_worktime_end, R.id.tv_add_contact_information });
		// An empty form is refused with the required-field alert.
		click(a, R.id.lbl_save);
		waitForAlert("红色‘*’号为必填项,请完善后发布！");
		fillPosition(a, "配菜");
		// Clearing just the location after a full fill is still refused, and the backend stays
		// empty, so one missing required field blocks the publish.
		fill(a, R.id.add_specific_location, R.id.edit_location_window, R.id.btn_location_ok, "");
		click(a, R.id.lbl_save);
		waitForAlert("红色‘*’号为必填项,请完善后发布！");
		assertEquals(0, ownJobs().length());
	}

	/** Job 9 rules: a wrong amount is refused and the form kept; a publish that fails says so and save works again. */
	@Test
	public void wrongAmountOrFailedPublishKeepsTheForm() throws Exception {
		ActivityController<MyReleaseActivity> c = openMyRelease("寅公司");
		click(c.get(), R.id.jiaohao);
		AddPoistionActivity a = start(AddPoistionActivity.class, waitForStarted(AddPoistionActivity.class));
		fillPosition(a, "面点师");
		// An empty amount is refused, the amount popup stays open and the earlier 180 remains on
		// its label.
		fill(a, R.id.add_salary_range, R.id.edit_salary_window, R.id.btn_salary_ok, "");
		waitForAlert("请输入正确的金额");
		assertEquals(View.VISIBLE, a.salary_window.getVisibility());
		assertEquals("180元/天", text(a, R.id.tv_add_salary_range));
		// BASE_URL is a static field, so pointing it at a closed address makes every later request
		// in this test fail, including the publish.
		com.gartatro.android.GartaTroSetting.BASE_URL = closedUrl();
		click(a, R.id.lbl_save);
		waitForAlert("发布失败");
		// After the failure the save button is enabled again and the form stays open.
		assertTrue(a.save.isEnabled());
		assertTrue(!a.isFinishing());
	}

	/** Job 10 rule: an edit form for a position the list doesn't hold (yet) starts empty and takes what is typed. */
	@Test
	public void editOfAnUnlistedPositionTakesInput() throws Exception {
		openMyRelease("卯公司");
		// The recruiterId extra names a position the list does not hold, so the form has nothing
		// to prefill.
		AddPoistionActivity a = start(AddPoistionActivity.class, new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
				AddPoistionActivity.class).putExtra("recruiterId", "no-such-job"));
		fill(a, R.id.add_job_name, R.id.edit_name_window, R.id.btn_name_ok, "收银");
		assertEquals("收银", a.job.getJobName());
		// The job's recruiter comes from the signed-in account, not from anything typed.
		assertEquals("卯公司", a.job.getRecruiter().getCompany());
	}

	/** Job 10: a position's page shows it; 编辑 saves edits that then show; 刷新 moves it to the top of the seekers' list. */
	@Test
	public void viewsEditsAndRefreshesAPosition() throws Exception {
		ActivityController<MyReleaseActivity> c = openMyRelease("丑公司");
		// Only this position carries job type 103, a count, a description and an address, so the
		// edit form has full data to show.
		call("POST", "/spjob/Job", LocalVars.userToken, "{\"jobName\":\"收银\",\"workType\":1,\"salary\":120,\"city\":\"北京\",\"fK_JobType\":\"103\",\"count\":20,\"jobDescription\":\"收钱\",\"address\":\"西单\"}");
		call("POST", "/spjob/Job", LocalVars.userToken, "{\"jobName\":\"传菜\",\"workType\":1,\"salary\":110,\"city\":\"北京\"}");
		c.pause().stop().restart().start().resume();
		final MyReleaseActivity list = c.get();
		waitFor(() -> list.ptm_list.getAdapter().getCount() == 2);
		// Row 1 is the older position because the list puts the newest first; tapping the front of
		// the swipe row opens its page with type 3.
		row(list.ptm_list, 1).findViewById(R.id.ui_swipe_front).performClick();
		Intent open = waitForStarted(IndividualHomepage2Activity.class);
		assertEquals(3, open.getIntExtra("type", 0));
		ActivityController<IndividualHomepage2Activity> pc = Robolectric.buildActivity(IndividualHomepage2Activity.class, open).setup();
		final IndividualHomepage2Activity page = pc.get();
		waitFor(() -> text(page, R.id.position).equals("收银"));
		assertEquals("120元", text(page, R.id.money));
		assertEquals("丑公司", text(page, R.id.company_name));

		click(page, R.id.bianji_1);
		AddPoistionActivity edit = start(AddPoistionActivity.class, waitForStarted(AddPoistionActivity.class));
		assertEquals("收银", text(edit, R.id.tv_add_job_name));
		// Job type 103 is shown on the form as its name, not its code.
		assertEquals("收银员", text(edit, R.id.tv_add_job_type));
		fill(edit, R.id.add_job_name, R.id.edit_name_window, R.id.btn_name_ok, "收银主管");
		fill(edit, R.id.add_specific_location, R.id.edit_location_window, R.id.btn_location_ok, "长安街");
		click(edit, R.id.lbl_save);
		waitForAlert("编辑成功");
		// The page only shows the saved edit after it is cycled and reloads.
		pc.pause().stop().restart().start().resume();
		waitFor(() -> text(page, R.id.position).equals("收银主管"));

		// Before the refresh, the newest position heads the seekers' first page; after it, the
		// edited one must move to the top.
		assertEquals("传菜", call("GET", "/spjob/job?page=0", null, null).getJSONArray("body").getJSONObject(0).getString("jobName"));
		click(page, R.id.fabu_1);
		waitForAlert("刷新成功!");
		waitFor(() -> call("GET", "/spjob/job?page=0", null, null).getJSONArray("body").getJSONObject(0)
				.getString("jobName").equals("收银主管"));
	}
}
