/*
 * Tests of writing and editing a resume in SeekAddResumeActivity, with education and work entries
 * added or changed in their own editor activities. Each test checks the result by reading the
 * saved resume back with a GET call, field by field. The resume screen is built through an
 * ActivityController. After an editor finishes, the test replays pause, stop, restart, start and
 * resume on it, the callbacks it gets when shown again, before reading its entry lists. The static
 * helpers fill the required fields, one education entry and one work entry through the same popups
 * and lists a user taps.
 */
package com.gartatro.android.activitys.seekers_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.util.LocalVars;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The resume (jobs 7 and 8) with its education (job 9) and work (job 10) entries. */
public class SeekResumeTest extends AppTest {

	@Test
	public void seekerCreatesAResumeWithEducationAndWork() throws Exception {
		loadReference();
		seekerWithProfile("钱七");
		// setup() runs create, start and resume; keeping the controller lets the screen be shown
		// again after each editor.
		ActivityController<SeekAddResumeActivity> c = Robolectric.buildActivity(SeekAddResumeActivity.class,
				new Intent().putExtra("type", 1)).setup();
		SeekAddResumeActivity r = c.get();
		fillRequired(r, "周末服务员");
		click(r, R.id.add_job_type2);
		// OtherActivity's result is delivered directly with code 1 and the ids 102 and 201, which
		// are saved as expectedJobTypes.
		shadowOf(r).receiveResult(waitForStarted(OtherActivity.class), 1,
				new Intent().putExtra("ids", new String[] { "102", "201" }));
		click(r, R.id.add_experience_requirements);
		// Experience row 2 is saved as experience 2.
		tapRow(r.rootList, 2);
		// The contact window's text is saved as skill and the location window's as
		// selfIntroduction, as the asserts below check.
		fill(r, R.id.add_contact_information, R.id.edit_contact_window, R.id.btn_contact_ok, "端盘子");
		fill(r, R.id.add_specific_location, R.id.edit_location_window, R.id.btn_location_ok, "吃苦耐劳");

		click(r, R.id.education_layout);
		// The editor is built from the very intent the resume screen started, so it receives the
		// same extras.
		SeekEducationAddActivity e = start(SeekEducationAddActivity.class, waitForStarted(SeekEducationAddActivity.class));
		fillEducation(e, "苏州大学");
		click(e, R.id.finish);
		// The replay lets the resume screen show the entry the editor added, which the count check
		// below relies on.
		c.pause().stop().restart().start().resume();
		click(r, R.id.work_layout);
		SeekWorkAddActivity w = start(SeekWorkAddActivity.class, waitForStarted(SeekWorkAddActivity.class));
		fillWork(w, "星河餐饮");
		click(w, R.id.finish);
		c.pause().stop().restart().start().resume();
		assertEquals(1, ((ListView) r.findViewById(R.id.lv_education)).getAdapter().getCount());
		// Tapping an entry reopens its editor, and the saved first education entry then carries
		// 南京大学 instead of 苏州大学.
		tapRow((ListView) r.findViewById(R.id.lv_education), 0);
		e = start(SeekEducationAddActivity.class, waitForStarted(SeekEducationAddActivity.class));
		fill(e, R.id.add_job_name, R.id.edit_name_window, R.id.btn_name_ok, "南京大学");
		click(e, R.id.finish);
		tapRow((ListView) r.findViewById(R.id.lv_work), 0);
		SeekWorkAddActivity w2 = start(SeekWorkAddActivity.class, waitForStarted(SeekWorkAddActivity.class));
		fill(w2, R.id.add_specific_location, R.id.edit_location_window, R.id.btn_location_ok, "新星餐饮");
		click(w2, R.id.finish);
		waitFor(() -> w2.isFinishing());
		c.pause().stop().restart().start().resume();

		click(r, R.id.lbl_save);
		waitForAlert("发布成功！");
		JSONObject saved = call("GET", "/spjob/resume", LocalVars.userToken, null).getJSONObject("body");
		assertEquals("周末服务员", saved.getString("expectedJobName"));
		// With day chosen, the 150 typed goes to expectedSalary and expectedWage stays 0.
		assertEquals(150, saved.getDouble("expectedSalary"), 0); // 元/天
		assertEquals(0, saved.getDouble("expectedWage"), 0);
		// 101 comes from fillRequired's 服务员 choice.
		assertEquals("101", saved.getString("fK_JobType"));
		assertEquals("[\"102\",\"201\"]", saved.getJSONArray("expectedJobTypes").toString());
		assertEquals(1, saved.getInt("workType"));
		assertEquals(2, saved.getInt("experience"));
		assertEquals("端盘子", saved.getString("skill"));
		assertEquals("吃苦耐劳", saved.getString("selfIntroduction"));
		assertEquals("南京大学", saved.getJSONArray("educationExperiences").getJSONObject(0).getString("school"));
		assertEquals("新星餐饮", saved.getJSONArray("workExperiences").getJSONObject(0).getString("companyName"));
	}

	@Test
	public void missingFieldsAreRefused() throws Exception {
		loadReference();
		seekerWithProfile("孙八");
		SeekAddResumeActivity r = start(SeekAddResumeActivity.class, new Intent().putExtra("type", 1));
		assertMarks(r, new int[] { R.id.tv_add_job_type, R.id.tv_add_job_name, R.id.tv_add_work_type, R.id.tv_add_salary_range,
				R.id.tv_add_work_city }, new int[] { R.id.tv_add_job_type2, R.id.tv_add_experience_requirements,
						R.id.tv_add_contact_information, R.id.tv_add_specific_location });
		fill(r, R.id.add_job_name, R.id.edit_name_window, R.id.btn_name_ok, "只有名字");
		click(r, R.id.add_salary_range);
		// With no amount, the window stays open and the label stays empty.
		click(r, R.id.btn_salary_ok); // no amount typed
		assertEquals(View.VISIBLE, r.findViewById(R.id.salary_window).getVisibility());
		assertEquals("", text(r, R.id.tv_add_salary_range));
		click(r, R.id.btn_salary_cancel);
		click(r, R.id.lbl_save);
		waitForAlert("红色‘*’号为必填项,请完善后发布！");
		// The refused save leaves 保存 enabled, and the server still returns an empty resume object.
		org.junit.Assert.assertTrue(r.findViewById(R.id.lbl_save).isEnabled());
		assertEquals("{}", call("GET", "/spjob/resume", LocalVars.userToken, null).getJSONObject("body").toString());

		click(r, R.id.education_layout);
		SeekEducationAddActivity e = start(SeekEducationAddActivity.class, waitForStarted(SeekEducationAddActivity.class));
		// An education entry with only its school is refused with the same alert as the empty work
		// entry below.
		fill(e, R.id.add_job_name, R.id.edit_name_window, R.id.btn_name_ok, "没填专业");
		click(e, R.id.finish);
		waitForAlert("请填写完整资料！！！");

		click(r, R.id.work_layout);
		SeekWorkAddActivity w = start(SeekWorkAddActivity.class, waitForStarted(SeekWorkAddActivity.class));
		click(w, R.id.finish);
		waitForAlert("请填写完整资料！！！");
		// Neither refused entry reached the resume's lists.
		assertEquals(0, r.resume.getEducationExperiences().size() + r.resume.getWorkExperiences().size());
	}

	/** A save that fails (no network) leaves 保存 to be tapped again. */
	@Test
	public void aFailedSaveCanBeTriedAgain() throws Exception {
		loadReference();
		seekerWithProfile("卫十三");
		final SeekAddResumeActivity r = start(SeekAddResumeActivity.class, new Intent().putExtra("type", 1));
		fillRequired(r, "保洁");
		// Set after filling, so only the save request goes to the closed address.
		com.gartatro.android.GartaTroSetting.BASE_URL = closedUrl();
		click(r, R.id.lbl_save);
		waitFor(() -> r.findViewById(R.id.lbl_save).isEnabled());
	}

	/** The resume's required fields: 服务员, that name, 兼职, 150 元/天 and the first city. */
	static void fillRequired(SeekAddResumeActivity r, String jobName) {
		click(r, R.id.add_job_type);
		// Root row 0 then child row 0 gives 服务员, saved as fK_JobType 101.
		tapRow(r.rootList, 0);
		tapRow(r.childList, 0); // 服务员
		fill(r, R.id.add_job_name, R.id.edit_name_window, R.id.btn_name_ok, jobName);
		click(r, R.id.add_work_type);
		// type1 is saved as workType 1.
		click(r, R.id.type1);
		click(r, R.id.btn_work_type_ok);
		click(r, R.id.add_salary_range);
		click(r, R.id.day);
		type(r, R.id.edit_salary_window, "150");
		click(r, R.id.btn_salary_ok);
		click(r, R.id.add_work_city);
		tapRow(r.rootList, 0);
		tapRow(r.childList, 0);
	}

	static void fillEducation(SeekEducationAddActivity e, String school) {
		click(e, R.id.add_job_type);
		// The type popup is confirmed with its preset choice.
		click(e, R.id.btn_job_type_ok);
		fill(e, R.id.add_job_name, R.id.edit_name_window, R.id.btn_name_ok, school);
		// In this editor, the location window holds the major.
		fill(e, R.id.add_specific_location, R.id.edit_location_window, R.id.btn_location_ok, "计算机");
		click(e, R.id.add_experience_requirements);
		tapRow(e.rootList, 5);
	}

	static void fillWork(SeekWorkAddActivity w, String company) {
		click(w, R.id.add_job_type);
		click(w, R.id.btn_job_type_ok);
		fill(w, R.id.add_job_name, R.id.edit_name_window, R.id.btn_name_ok, "领班");
		click(w, R.id.add_com_type);
		tapRow(w.rootList, 1);
		// The company name goes in the location window, as the edit test's check of companyName
		// after typing 新公司 there shows.
		fill(w, R.id.add_specific_location, R.id.edit_location_window, R.id.btn_location_ok, company);
		click(w, R.id.add_experience_requirements);
		tapRow(w.rootList, 0);
		tapRow(w.childList, 0);
		fill(w, R.id.add_workcontent_name, R.id.edit_workcontent_window, R.id.btn_workcontent_ok, "排班");
		fill(w, R.id.add_department, R.id.edit_department_window, R.id.btn_department_ok, "前厅");
	}

	@Test
	public void seekerEditsTheResumeAndTheTappedEntries() throws Exception {
		loadReference();
		seekerWithProfile("吴九");
		// The resume has two education entries and one work entry, so education row 1 below is 乙校
		// and work row 0 is 旧公司.
		call("POST", "/spjob/Resume", LocalVars.userToken, "{\"expectedJobName\":\"旧职位\",\"workType\":1,\"fK_JobType\":\"101\","
				+ "\"expectedSalary\":100,\"jobArea\":\"苏州\",\"educationExperiences\":[{\"school\":\"甲校\",\"major\":\"数学\",\"education\":4},"
				+ "{\"school\":\"乙校\",\"major\":\"物理\",\"education\":5}],"
				+ "\"workExperiences\":[{\"companyName\":\"旧公司\",\"jobName\":\"店员\",\"department\":\"门店\",\"jobContent\":\"收银\",\"fK_JobType\":\"103\"}]}");
		SeekMyApplicationActivity mine = start(SeekMyApplicationActivity.class, new Intent().putExtra("type", 1));
		final ListView resumes = (ListView) mine.findViewById(R.id.ptm_list);
		waitFor(() -> resumes.getAdapter().getCount() == 1);
		tapRow(resumes, 0);
		// Built through a controller so the homepage can be shown again at the end and reload the
		// resume.
		ActivityController<SeekerHomepageActivity> h = Robolectric.buildActivity(SeekerHomepageActivity.class,
				waitForStarted(SeekerHomepageActivity.class)).setup();
		SeekerHomepageActivity home = h.get();
		waitForText(home, R.id.textView8, "旧职位");
		click(home, R.id.bianji_1);
		Intent edit = waitForStarted(SeekAddResumeActivity.class);
		// The homepage opens the resume screen with type 2, where creating used type 1.
		assertEquals(2, edit.getIntExtra("type", 0));
		ActivityController<SeekAddResumeActivity> c = Robolectric.buildActivity(SeekAddResumeActivity.class, edit).setup();
		SeekAddResumeActivity r = c.get();
		fill(r, R.id.add_job_name, R.id.edit_name_window, R.id.btn_name_ok, "新职位");
		click(r, R.id.add_salary_range);
		// Switching to hour with 25 stores expectedWage 25 and sets expectedSalary to 0, as
		// checked after saving.
		click(r, R.id.hour);
		type(r, R.id.edit_salary_window, "25");
		click(r, R.id.btn_salary_ok);

		// Only the tapped second entry changes; 甲校 stays first.
		tapRow((ListView) r.findViewById(R.id.lv_education), 1);
		SeekEducationAddActivity e = start(SeekEducationAddActivity.class, waitForStarted(SeekEducationAddActivity.class));
		waitForText(e, R.id.tv_add_job_name, "乙校");
		fill(e, R.id.add_job_name, R.id.edit_name_window, R.id.btn_name_ok, "丙校");
		click(e, R.id.finish);
		c.pause().stop().restart().start().resume();

		tapRow((ListView) r.findViewById(R.id.lv_work), 0);
		final SeekWorkAddActivity w = start(SeekWorkAddActivity.class, waitForStarted(SeekWorkAddActivity.class));
		fill(w, R.id.add_specific_location, R.id.edit_location_window, R.id.btn_location_ok, "新公司");
		click(w, R.id.finish);
		waitFor(() -> w.isFinishing());
		// The work entry's change is already on the server before 保存 is tapped.
		assertEquals("新公司", call("GET", "/spjob/resume", LocalVars.userToken, null).getJSONObject("body")
				.getJSONArray("workExperiences").getJSONObject(0).getString("companyName"));
		c.pause().stop().restart().start().resume();

		click(r, R.id.lbl_save);
		// Editing answers 编辑成功！ where creating answered 发布成功！.
		waitForAlert("编辑成功！");
		JSONObject saved = call("GET", "/spjob/resume", LocalVars.userToken, null).getJSONObject("body");
		assertEquals("新职位", saved.getString("expectedJobName"));
		assertEquals(25, saved.getDouble("expectedWage"), 0); // 元/小时
		assertEquals(0, saved.getDouble("expectedSalary"), 0);
		assertEquals("甲校", saved.getJSONArray("educationExperiences").getJSONObject(0).getString("school"));
		assertEquals("丙校", saved.getJSONArray("educationExperiences").getJSONObject(1).getString("school"));
		assertEquals("新公司", saved.getJSONArray("workExperiences").getJSONObject(0).getString("companyName"));

		h.pause().stop().restart().start().resume(); // the homepage shown again reloads the resume
		waitForText(home, R.id.textView8, "新职位");
		assertEquals("男", text(home, R.id.tv_sex));
	}

	/** Job 8: 全选 on 我的简历 checks the resume's row. */
	@Test
	public void checkAllChecksTheResumeRow() throws Exception {
		seekerWithProfile("吴九");
		call("POST", "/spjob/Resume", LocalVars.userToken, "{\"expectedJobName\":\"店员\",\"workType\":1,\"jobArea\":\"苏州\"}");
		SeekMyApplicationActivity mine = start(SeekMyApplicationActivity.class, new Intent().putExtra("type", 1));
		final ListView resumes = (ListView) mine.findViewById(R.id.ptm_list);
		waitFor(() -> resumes.getAdapter().getCount() == 1);
		// The row's check box starts unchecked; performClick on 全选 must check it, the only row
		// here.
		assertFalse(((CheckBox) row(resumes, 0).findViewById(R.id.checkBox_psm_list)).isChecked());
		mine.findViewById(R.id.checkBox_all).performClick();
		assertTrue(((CheckBox) row(resumes, 0).findViewById(R.id.checkBox_psm_list)).isChecked());
	}
}
