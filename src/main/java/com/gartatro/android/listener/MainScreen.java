package com.gartatro.android.listener;

import android.os.Handler;

import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.util.LocalVars;

/**
 * Reaches the active main screen (MainActivity for recruiters, userType 1, else SeekMainActivity)
 * through its public msgCount handler: 1 redraws the unread badge, 2 sends the user to login as
 * forced offline, 3 rebuilds the recent contacts.
 */
final class MainScreen {

	private MainScreen() {
	}

	/** False when that main screen has not been created. */
	static boolean send(int what) {
		Handler msgCount = null;
		if (LocalVars.userType == 1) {
			if (MainActivity.instance != null) {
				msgCount = MainActivity.instance.msgCount;
			}
		} else if (SeekMainActivity.instance != null) {
			msgCount = SeekMainActivity.instance.msgCount;
		}
		if (msgCount == null) {
			return false;
		}
		msgCount.sendEmptyMessage(what);
		return true;
	}
}
