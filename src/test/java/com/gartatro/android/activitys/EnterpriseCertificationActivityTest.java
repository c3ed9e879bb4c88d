/*
 * Checks the certificate picture grid: item 0 opens the camera or gallery popup, answers are fed
 * back through Robolectric shadows, and picture items open ImagePagerActivity.
 */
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

import java.io.File;

public class EnterpriseCertificationActivityTest extends AppTest {
	@Test
	public void addsPicturesFromCameraAndGalleryAndOpensOne() throws Exception {
		EnterpriseCertificationActivity a = start(EnterpriseCertificationActivity.class);
		a.imgView.performItemClick(null, 0, 0);
		choosePicture(a, true);
		a.imgView.performItemClick(null, 0, 0);
		choosePicture(a, false);
		// Two picks give three items: item 0 and one per picture, in the order picked.
		assertEquals(3, a.adapter.getCount());
		String fromGallery = a.userImgsList.get(1).getUrls();
		String fromCamera = a.userImgsList.get(2).getUrls();
		assertTrue(new File(fromGallery).length() > 0);
		assertTrue(new File(fromCamera).length() > 0);

		// The pager receives both picture paths in list order, without item 0.
		a.imgView.performItemClick(null, 2, 2);
		Intent pager = waitForStarted(ImagePagerActivity.class);
		assertArrayEquals(new String[] {fromGallery, fromCamera}, pager.getStringArrayExtra("images"));
	}

	/** A cancelled camera, or its answer reaching a screen started anew, crops nothing and keeps the screen. */
	@Test
	public void noPhotoStartsNoCrop() throws Exception {
		EnterpriseCertificationActivity a = start(EnterpriseCertificationActivity.class);
		a.imgView.performItemClick(null, 0, 0);
		tapInPopup(R.id.btn_take_photo);
		// A cancelled result must start no crop.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(a).getNextStartedActivityForResult());
		EnterpriseCertificationActivity restarted = start(EnterpriseCertificationActivity.class);
		// A fresh screen given an OK result with no data must also start nothing.
		restarted.onActivityResult(1111, Activity.RESULT_OK, null);
		assertNull(shadowOf(restarted).getNextStartedActivityForResult());
	}

	/** The gallery's path is read from the row's _data column, wherever the provider puts it; an unreadable answer picks nothing. */
	@Test
	public void galleryPathComesFromItsDataColumn() throws Exception {
		EnterpriseCertificationActivity a = start(EnterpriseCertificationActivity.class);
		a.imgView.performItemClick(null, 0, 0);
		tapInPopup(R.id.btn_pick_photo);
		// A gallery answer without a row adds nothing, so the popup can be opened again.
		answerGalleryWithoutRow(a);
		a.imgView.performItemClick(null, 0, 0);
		tapInPopup(R.id.btn_pick_photo);
		// _data is not the first column, so the path must be looked up by name; the crop is
		// started with that file's uri.
		File picked = answerGallery(a, "_id", "_display_name", "_data");
		assertEquals(Uri.fromFile(picked), shadowOf(a).getNextStartedActivityForResult().intent.getData());
	}
}
