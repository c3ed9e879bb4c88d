package com.gartatro.android.listener;

import com.gartatro.android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/** A chat message arrived while not connected. It is kept with its conversation; this only logs it. */
public class MyReceivePushMessageListener implements RongIMClient.OnReceivePushMessageListener {

	@Override
	public boolean onReceivePushMessage(Message message) {
		Log.w("收到融云离线消息:" + message.getObjectName() + " 来自 " + message.getSenderUserId());
		return false;
	}
}
