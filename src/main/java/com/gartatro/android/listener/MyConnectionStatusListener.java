package com.gartatro.android.listener;

import android.content.Context;
import android.content.Intent;

import com.gartatro.android.GartaTroApplication;
import com.gartatro.android.activitys.LoginActivity;
import com.gartatro.android.util.Log;

import io.rong.imlib.RongIMClient;

/**
 * When the same account logs in elsewhere, the user is sent to login with auto=-1: LoginActivity
 * then shows "同一账号在不同地点登录,您被迫下线" and clears the stored login. The main screen does
 * this (msgCount 2, which also closes it); without one, LoginActivity is started directly.
 */
public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

	@Override
	public void onChanged(ConnectionStatus status) {
		Log.w("融云连接状态:" + status);
		if (status == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT && !MainScreen.send(2)) {
			Context context = GartaTroApplication.getInstance();
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("auto", -1);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
