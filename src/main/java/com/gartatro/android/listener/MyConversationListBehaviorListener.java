package com.gartatro.android.listener;

import android.content.Context;
import android.content.Intent;

import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/** A portrait tapped in the IM conversation list opens that user's homepage, as the app's own contact rows do. */
public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

	@Override
	public boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId) {
		Intent intent = new Intent();
		intent.putExtra("from", 1);
		intent.putExtra("jobApplicantId", targetId);
		intent.setClass(context, SeekerHomepageActivity.class);
		context.startActivity(intent);
		return true;
	}
}
