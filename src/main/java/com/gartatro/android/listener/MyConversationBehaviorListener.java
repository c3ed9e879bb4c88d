package com.gartatro.android.listener;

import android.content.Context;
import android.content.Intent;

import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/** The peer's portrait tapped in a chat opens their homepage, as the app's own contact rows do. */
public class MyConversationBehaviorListener implements RongIM.ConversationBehaviorListener {

	@Override
	public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user) {
		Intent intent = new Intent();
		intent.putExtra("from", 1);
		intent.putExtra("jobApplicantId", user.getUserId());
		intent.setClass(context, SeekerHomepageActivity.class);
		context.startActivity(intent);
		return true;
	}
}
