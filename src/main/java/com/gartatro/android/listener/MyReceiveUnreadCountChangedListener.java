package com.gartatro.android.listener;

import com.gartatro.android.util.LocalVars;

import io.rong.imkit.RongIM;

/** Keeps LocalVars.unReadCount at the total unread chat messages and redraws the main screen's badge. */
public class MyReceiveUnreadCountChangedListener implements RongIM.OnReceiveUnreadCountChangedListener {

	@Override
	public void onMessageIncreased(int count) {
		LocalVars.unReadCount = count;
		MainScreen.send(1);
	}
}
