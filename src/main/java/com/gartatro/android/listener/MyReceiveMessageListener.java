package com.gartatro.android.listener;

import com.gartatro.android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/** Chat messages arrived: once the last of a batch is in, the recent contacts are rebuilt so the sender and preview show up. */
public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

	@Override
	public boolean onReceived(Message message, int left) {
		Log.w("收到融云消息:" + message.getObjectName() + " 来自 " + message.getSenderUserId());
		if (left == 0) {
			MainScreen.send(3);
		}
		return false;
	}
}
