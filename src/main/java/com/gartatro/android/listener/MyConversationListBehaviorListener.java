package com.gartatro.android.listener;

import io.rong.imkit.RongIM;

/** Handed to RongIM for clicks in its conversation list; the IM stand-in has no such screen. */
public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {
}
