package com.gartatro.android.activitys.EnterpriseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.util.LocalVars;

import org.json.JSONObject;
import org.junit.Test;

public class EditDataActivityTest extends AppTest {

	/** A recruiter without company data, sent from 我的 to EditDataActivity (isnew=1). */
	private static EditDataActivity newRecruiterEditor() throws Exception {
		String phone = newPhone();
		register(phone, "secret1", 1);
		loadReference();
		MainActivity main = start(MainActivity.class, logIn(phone, "secret1", MainActivity.class));
		click(main, R.id.botton_setting);
		confirm("请先完善基本信息");
		return start(EditDataActivity.class, waitForStarted(EditDataActivity.class));
	}

	private static void fillTexts(EditDataActivity a, String name) {
		fill(a, R.id.edit_company_hrname, R.id.edit_hrname_window, R.id.btn_hrname_ok, name);
		fill(a, R.id.edit_company_name, R.id.edit_company_name_window, R.id.btn_company_name_ok, "庚公司");
		fill(a, R.id.edit_company_www, R.id.edit_www_window, R.id.btn_www_ok, "www.geng.com");
		fill(a, R.id.edit_company_address, R.id.edit_address_window, R.id.btn_address_ok, "苏州工业园区");
		fill(a, R.id.edit_company_info, R.id.edit_info_window, R.id.btn_info_ok, "做外卖");
		click(a, R.id.edit_company_nature);
		tapRow(a.rootList, 1); // 餐饮/酒店
		click(a, R.id.edit_company_scale);
		click(a, R.id.radioButton3);
		click(a, R.id.btn_scale_ok);
	}

	/** Job 6: the first company data with a camera picture creates the profile and the avatar, then the main screen shows it. */
	@Test
	public void firstTimeCreatesProfileWithAvatar() throws Exception {
		EditDataActivity a = newRecruiterEditor();
		fillTexts(a, "陈经理");
		assertEquals("50-100人", text(a, R.id.tv_edit_company_scale));
		takePhoto(a, R.id.camera);
		click(a, R.id.edit_exit);
		MainActivity main = start(MainActivity.class, waitForStarted(MainActivity.class));
		assertTrue(a.isFinishing());
		click(main, R.id.botton_setting); // 我的 opens on the new company
		assertEquals("庚公司", text(main.layoutSetting, R.id.textView2));
		JSONObject rec = call("GET", "/spjob/recruiter", LocalVars.userToken, null).getJSONObject("body");
		assertEquals("庚公司", rec.getString("company"));
		assertEquals("陈经理", rec.getString("name"));
		assertEquals("2", rec.getString("fK_Industry"));
		assertEquals(3, rec.getInt("companyScale"));
		assertTrue(rec.getJSONObject("user").getString("avatarUrl").startsWith(com.gartatro.android.GartaTroSetting.BASE_URL + "/files/"));
	}

	/** Job 6 rule: the first time every field and a picture are required; nothing is sent until they are. */
	@Test
	public void firstTimeNeedsEveryFieldAndAPicture() throws Exception {
		EditDataActivity a = newRecruiterEditor();
		click(a, R.id.edit_exit);
		waitForAlert("请填写完整信息");
		fillTexts(a, "陈经理");
		click(a, R.id.edit_exit);
		waitForAlert("请填写完整信息");
		takePhoto(a, R.id.camera);
		fill(a, R.id.edit_company_hrname, R.id.edit_hrname_window, R.id.btn_hrname_ok, " ");
		click(a, R.id.edit_exit);
		waitForAlert("请填写完整信息");
		assertTrue(call("GET", "/spjob/recruiter", LocalVars.userToken, null).getJSONObject("body").isNull("recruiterId"));
	}

	/** Job 6: a later edit saves with 完成 and the new values show on 我的 and on the company page. */
	@Test
	public void laterEditSavesAndShows() throws Exception {
		final MainActivity main = start(MainActivity.class, signInRecruiter("辛公司"));
		click(main, R.id.botton_setting);
		click(main, R.id.edit_data);
		EditDataActivity a = start(EditDataActivity.class, waitForStarted(EditDataActivity.class));
		assertEquals("辛公司", text(a, R.id.tv_edit_company_name));
		fill(a, R.id.edit_company_name, R.id.edit_company_name_window, R.id.btn_company_name_ok, "新辛公司");
		click(a, R.id.finish);
		waitForAlert("更新成功");
		assertTrue(a.isFinishing());
		assertEquals("新辛公司", LocalVars.recruiterInfo.getCompany());

		click(main, R.id.botton_main);
		click(main, R.id.botton_setting);
		assertEquals("新辛公司", text(main.layoutSetting, R.id.textView2));
		assertEquals("王经理", text(main.layoutSetting, R.id.username));
		click(main, R.id.personal);
		IndividualHomepage2Activity page = start(IndividualHomepage2Activity.class, waitForStarted(IndividualHomepage2Activity.class));
		assertEquals("新辛公司", text(page, R.id.company_name));
	}

	/** Job 6 rule: a save that fails (server down, or no profile loaded) says so and gives 保存 back. */
	@Test
	public void failedSaveSaysSoAndGivesSaveBack() throws Exception {
		recruiterSignedIn("壬公司");
		EditDataActivity a = start(EditDataActivity.class);
		com.gartatro.android.GartaTroSetting.BASE_URL = closedUrl();
		click(a, R.id.finish);
		waitForAlert("更新失败");
		assertEquals(View.VISIBLE, a.fBtn.getVisibility());
		LocalVars.recruiterInfo = null;
		click(a, R.id.finish);
		waitForAlert("更新失败");
		assertEquals(View.VISIBLE, a.fBtn.getVisibility());
	}

	/**
	 * A gallery picture is read from its row's _data column, an unreadable gallery answer picks nothing, and the
	 * camera's answer to a screen started anew crops nothing.
	 */
	@Test
	public void pictureSourcesCropTheirPhotoOnly() throws Exception {
		recruiterSignedIn("癸公司");
		EditDataActivity a = start(EditDataActivity.class);
		click(a, R.id.camera);
		tapInPopup(R.id.btn_pick_photo);
		answerGalleryWithoutRow(a);
		click(a, R.id.camera);
		tapInPopup(R.id.btn_pick_photo);
		java.io.File picked = answerGallery(a, "_id", "_display_name", "_data");
		assertEquals(android.net.Uri.fromFile(picked), shadowOf(a).getNextStartedActivityForResult().intent.getData());
		a = start(EditDataActivity.class);
		a.onActivityResult(1111, android.app.Activity.RESULT_OK, null);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}
}
