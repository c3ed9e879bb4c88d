package com.gartatro.android;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/** Robolectric's stand-in for the app under test: storage is mounted, so the app keeps its files in the test's own folder. */
public class TestGartaTroApplication extends GartaTroApplication {
	@Override
	public void onCreate() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		super.onCreate();
	}
}
