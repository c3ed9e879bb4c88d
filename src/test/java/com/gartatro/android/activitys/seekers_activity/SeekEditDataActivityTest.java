/*
 * Edits a seeker's basic profile through its pickers and text popups, saves it, and checks the
 * server copy, LocalVars.applicantInfo and the seeker's homepage. Other tests pick the avatar from
 * the gallery after a first empty answer, and check that the finish button is usable again when
 * the save worked but the reload failed.
 */
package com.gartatro.android.activitys.seekers_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.MediaStore;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.util.LocalVars;

import org.json.JSONObject;
import org.junit.Test;

/** The basic profile (job 6): every field, an avatar from the camera or the gallery, saved and shown. */
public class SeekEditDataActivityTest extends AppTest {

	@Test
	public void seekerFillsTheProfileWithAPhotoAndSeesIt() throws Exception {
		// seekerWithProfile signs in a seeker whose profile already exists, here with an old name
		// to be replaced.
		seekerWithProfile("旧名");
		// The form is reached through the main screen so that screen is live later for opening the
		// homepage.
		SeekMainActivity main = start(SeekMainActivity.class);
		click(main, R.id.botton_setting);
		click(main, R.id.edit_data);
		SeekEditDataActivity e = start(SeekEditDataActivity.class, waitForStarted(SeekEditDataActivity.class));

		// fill opens the field's text popup, types into it and confirms with the popup's OK
		// button.
		fill(e, R.id.edit_company_hrname, R.id.edit_hrname_window, R.id.btn_hrname_ok, "赵六");
		click(e, R.id.edit_company_name);
		// Rows are picker positions: row 1 is saved as sex 2 and row 5 as education 5, as the
		// assertions below check.
		tapRow(e.rootList, 1); // 女
		click(e, R.id.edit_company_www);
		tapRow(e.rootList, 5); // 本科
		fill(e, R.id.edit_company_address, R.id.edit_address_window, R.id.btn_address_ok, "13800001111");
		click(e, R.id.edit_company_info);
		// The city picker takes a row in rootList, then one in childList; the expected city is
		// read from cityItem rather than typed, so it follows the loaded list.
		tapRow(e.rootList, 0);
		tapRow(e.childList, 0);
		String city = e.cityItem.get(0).getArea().get(0);
		fill(e, R.id.edit_company_nature, R.id.edit_nature_window, R.id.btn_nature_ok, "踏实肯干");
		fill(e, R.id.nianling, R.id.edit_nature_window_nianling, R.id.btn_nature_ok_nianling, "23");

		// A camera picture is supplied for the avatar, which must end up as an http URL on the
		// server.
		takePhoto(e, R.id.camera);

		click(e, R.id.finish);
		waitForAlert("更新成功");
		// The saved profile is read back from the server, not from the form.
		JSONObject saved = call("GET", "/spjob/applicant", LocalVars.userToken, null).getJSONObject("body");
		assertEquals("赵六", saved.getString("name"));
		assertEquals(2, saved.getInt("sex"));
		assertEquals(5, saved.getInt("education"));
		assertEquals(city, saved.getString("city"));
		assertEquals(23, saved.getInt("age"));
		assertEquals("踏实肯干", saved.getString("signature"));
		assertTrue(saved.getJSONObject("user").getString("avatarUrl").startsWith("http"));
		// The local applicant copy must hold the same avatar URL as the server.
		assertEquals(saved.getJSONObject("user").getString("avatarUrl"), LocalVars.applicantInfo.getUser().getAvatarUrl());

		click(main, R.id.personal_info);
		SeekerHomepageActivity home = start(SeekerHomepageActivity.class, waitForStarted(SeekerHomepageActivity.class));
		// waitForText waits for the homepage's own load; the phone number shows after a fixed
		// label.
		waitForText(home, R.id.tv_name, "赵六");
		assertEquals("女", text(home, R.id.tv_sex));
		assertEquals("本科", text(home, R.id.xueli));
		assertEquals("联系电话：13800001111", text(home, R.id.dianhua));
	}

	/** The gallery's row need not hold the path in its second column. */
	@Test
	public void anAvatarFromTheGalleryIsSaved() throws Exception {
		seekerWithProfile("周七");
		SeekEditDataActivity e = start(SeekEditDataActivity.class);
		click(e, R.id.camera);
		tapInPopup(R.id.btn_pick_photo);
		// A gallery answer with no row comes first; the camera button must work again after it.
		answerGalleryWithoutRow(e);
		click(e, R.id.camera);
		// The data path is the third column here, not the second.
		choosePicture(e, false, "_id", "_display_name", MediaStore.Images.Media.DATA);
		click(e, R.id.finish);
		waitForAlert("更新成功");
		assertTrue(call("GET", "/spjob/applicant", LocalVars.userToken, null).getJSONObject("body").getJSONObject("user")
				.getString("avatarUrl").startsWith("http"));
	}

	/** The profile is saved but reloading it fails: Finish can be tapped again. */
	@Test
	public void finishWorksAgainWhenTheReloadFails() throws Exception {
		seekerWithProfile("周七");
		final SeekEditDataActivity e = start(SeekEditDataActivity.class);
		fill(e, R.id.edit_company_hrname, R.id.edit_hrname_window, R.id.btn_hrname_ok, "周八");
		// performClick returns true once the listener ran; the save's answer cannot run until the
		// main thread is idled, so the loop below polls the server instead.
		assertTrue(e.findViewById(R.id.finish).performClick()); // its answer waits on the main thread
		// Polls every 10 ms until the server holds the new name, proving the save reached it.
		while (!"周八".equals(call("GET", "/spjob/applicant", LocalVars.userToken, null).getJSONObject("body").getString("name"))) {
			Thread.sleep(10);
		}
		// Closing BASE_URL now makes the reload after the save fail, and the finish button must
		// still become enabled.
		com.gartatro.android.GartaTroSetting.BASE_URL = closedUrl();
		waitFor(() -> e.findViewById(R.id.finish).isEnabled());
	}
}
