package com.gartatro.android.activitys.seekers_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.frame.crop.CropImageActivity;
import com.gartatro.android.util.LocalVars;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;

/** The basic profile (job 6): every field, an avatar from the camera, saved and shown. */
public class SeekEditDataActivityTest extends SeekerTest {

	@Test
	public void seekerFillsTheProfileWithAPhotoAndSeesIt() throws Exception {
		seekerWithProfile("旧名");
		SeekMainActivity main = start(SeekMainActivity.class);
		click(main, R.id.botton_setting);
		click(main, R.id.edit_data);
		SeekEditDataActivity e = start(SeekEditDataActivity.class, waitForStarted(SeekEditDataActivity.class));

		click(e, R.id.edit_company_hrname);
		type(e, R.id.edit_hrname_window, "赵六");
		click(e, R.id.btn_hrname_ok);
		click(e, R.id.edit_company_name);
		pick(e.rootList, 1); // 女
		click(e, R.id.edit_company_www);
		pick(e.rootList, 5); // 本科
		click(e, R.id.edit_company_address);
		type(e, R.id.edit_address_window, "13800001111");
		click(e, R.id.btn_address_ok);
		click(e, R.id.edit_company_info);
		pick(e.rootList, 0);
		pick(e.childList, 0);
		String city = e.cityItem.get(0).getArea().get(0);
		click(e, R.id.edit_company_nature);
		type(e, R.id.edit_nature_window, "踏实肯干");
		click(e, R.id.btn_nature_ok);
		click(e, R.id.nianling);
		type(e, R.id.edit_nature_window_nianling, "23");
		click(e, R.id.btn_nature_ok_nianling);

		click(e, R.id.camera);
		assertTrue(e.menuWindow.getContentView().findViewById(R.id.btn_take_photo).performClick());
		ShadowActivity.IntentForResult camera = shadowOf(e).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		photo.compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(e.imgPath));
		shadowOf(e).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult cropping = shadowOf(e).getNextStartedActivityForResult();
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropping.intent).setup().get();
		click(crop, R.id.crop_done);
		shadowOf(e).receiveResult(cropping.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

		click(e, R.id.finish);
		waitForAlert("更新成功");
		JSONObject saved = call("GET", "/spjob/applicant", LocalVars.userToken, null).getJSONObject("body");
		assertEquals("赵六", saved.getString("name"));
		assertEquals(2, saved.getInt("sex"));
		assertEquals(5, saved.getInt("education"));
		assertEquals(city, saved.getString("city"));
		assertEquals(23, saved.getInt("age"));
		assertEquals("踏实肯干", saved.getString("signature"));
		assertTrue(saved.getJSONObject("user").getString("avatarUrl").startsWith("http"));
		assertEquals(saved.getJSONObject("user").getString("avatarUrl"), LocalVars.applicantInfo.getUser().getAvatarUrl());

		click(main, R.id.personal_info);
		SeekerHomepageActivity home = start(SeekerHomepageActivity.class, waitForStarted(SeekerHomepageActivity.class));
		shadowOf(Looper.getMainLooper()).idle();
		waitForText(home, R.id.tv_name, "赵六");
		assertEquals("女", ((TextView) home.findViewById(R.id.tv_sex)).getText().toString());
		assertEquals("本科", ((TextView) home.findViewById(R.id.xueli)).getText().toString());
		assertEquals("联系电话：13800001111", ((TextView) home.findViewById(R.id.dianhua)).getText().toString());
	}

	static void pick(ListView list, int position) {
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
