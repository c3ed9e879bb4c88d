package com.gartatro.android.frame.ui;

import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;

/**
 * 主界面弹出窗口.
 * Both main screens (recruiter MainActivity, seeker SeekMainActivity) hand themselves to init
 * from initContentView; no popup of the app needs them, so nothing is kept.
 */
public class MainPopupWindow {

	private static MainPopupWindow instance;

	private MainPopupWindow() {

	}

	public static MainPopupWindow getInstance() {
		if (instance == null) {
			instance = new MainPopupWindow();
		}
		return instance;
	}

	public void init(MainActivity m) {
		// nothing to keep: no popup uses the screen
	}

	public void init(SeekMainActivity m) {
		// nothing to keep: no popup uses the screen
	}
}
