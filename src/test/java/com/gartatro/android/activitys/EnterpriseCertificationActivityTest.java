package com.gartatro.android.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.EnterpriseCertificationActivity;
import com.gartatro.android.frame.imgView.ImagePagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Arrays;

public class EnterpriseCertificationActivityTest extends AppTest {
	@Test
	public void addsPicturesFromCameraAndGalleryAndOpensOne() throws Exception {
		EnterpriseCertificationActivity a = start(EnterpriseCertificationActivity.class);
		a.imgView.performItemClick(null, 0, 0);
		choosePicture(a, true);
		a.imgView.performItemClick(null, 0, 0);
		choosePicture(a, false);
		assertEquals(3, a.adapter.getCount());
		String fromGallery = a.userImgsList.get(1).getUrls();
		String fromCamera = a.userImgsList.get(2).getUrls();
		assertTrue(new File(fromGallery).length() > 0);
		assertTrue(new File(fromCamera).length() > 0);

		a.imgView.performItemClick(null, 2, 2);
		Intent pager = waitForStarted(ImagePagerActivity.class);
		assertArrayEquals(new String[] {fromGallery, fromCamera}, pager.getStringArrayExtra("images"));
	}

	/** Taps the add entry and that button of the picture popup; returns what the screen then started. */
	private static ShadowActivity.IntentForResult choose(EnterpriseCertificationActivity a, int button) {
		a.imgView.performItemClick(null, 0, 0);
		idle();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
		return shadowOf(a).getNextStartedActivityForResult();
	}

	/** A cancelled camera, or its answer reaching a screen started anew, crops nothing and keeps the screen. */
	@Test
	public void noPhotoStartsNoCrop() throws Exception {
		EnterpriseCertificationActivity a = start(EnterpriseCertificationActivity.class);
		shadowOf(a).receiveResult(choose(a, R.id.btn_take_photo).intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		EnterpriseCertificationActivity restarted = start(EnterpriseCertificationActivity.class);
		restarted.onActivityResult(1111, Activity.RESULT_OK, null);
		assertNull(shadowOf(restarted).getNextStartedActivityForResult());
	}

	/** The gallery's path is read from the row's _data column, wherever the provider puts it. */
	@Test
	public void galleryPathComesFromItsDataColumn() throws Exception {
		EnterpriseCertificationActivity a = start(EnterpriseCertificationActivity.class);
		ShadowActivity.IntentForResult asked = choose(a, R.id.btn_pick_photo);
		final File picked = new File(a.getCacheDir(), "gallery.png");
		writePng(picked);
		Uri uri = Uri.fromFile(picked);
		shadowOf(a.getContentResolver()).setCursor(uri, new BaseCursor() {
			final String[] columns = { "_id", "_display_name", "_data" };

			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getColumnIndexOrThrow(String column) {
				return Arrays.asList(columns).indexOf(column);
			}

			@Override
			public String getString(int column) {
				return new String[] { "7", "gallery.png", picked.getPath() }[column];
			}

			@Override
			public void close() {
			}
		});
		shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(uri));
		assertEquals(Uri.fromFile(picked), shadowOf(a).getNextStartedActivityForResult().intent.getData());
	}
}
