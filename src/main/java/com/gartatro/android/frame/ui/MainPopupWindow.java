package com.gartatro.android.frame.ui;

import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.frame.base.BaseActivity;

/**
 * 主界面弹出窗口.
 * One shared object told which main screen (recruiter MainActivity or seeker SeekMainActivity)
 * is the current one; both screens call init from initContentView, so the last created screen
 * wins, as with MainCtrl and SeekerMainCtrl.
 */
public class MainPopupWindow {

	private static MainPopupWindow instance;
	private BaseActivity main;

	private MainPopupWindow() {

	}

	public static MainPopupWindow getInstance() {
		if (instance == null) {
			instance = new MainPopupWindow();
		}
		return instance;
	}

	public void init(MainActivity m) {
		main = m;
	}

	public void init(SeekMainActivity m) {
		main = m;
	}
}
