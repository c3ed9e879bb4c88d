package com.gartatro.android.listener;

import io.rong.imkit.RongIM;

/** Handed to RongIM for portrait clicks in a chat; the IM stand-in's chat screen shows no portraits. */
public class MyConversationBehaviorListener implements RongIM.ConversationBehaviorListener {
}
