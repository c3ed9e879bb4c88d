package com.gartatro.android.listener;

import io.rong.imlib.RongIMClient;

/** Handed to RongIM for pushed messages; the IM stand-in pushes none (offline messages arrive at the next connect). */
public class MyReceivePushMessageListener implements RongIMClient.OnReceivePushMessageListener {
}
