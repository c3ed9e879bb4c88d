package com.gartatro.android.activitys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.gartatro.android.AppTest;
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
		assertEquals(3, a.adapter.getCount());
		String fromGallery = a.userImgsList.get(1).getUrls();
		String fromCamera = a.userImgsList.get(2).getUrls();
		assertTrue(new File(fromGallery).length() > 0);
		assertTrue(new File(fromCamera).length() > 0);

		a.imgView.performItemClick(null, 2, 2);
		Intent pager = waitForStarted(ImagePagerActivity.class);
		assertArrayEquals(new String[] {fromGallery, fromCamera}, pager.getStringArrayExtra("images"));
	}
}
