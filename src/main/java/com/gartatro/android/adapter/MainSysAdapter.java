package com.gartatro.android.adapter;

import android.content.Context;

import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.adapter.SeekerMsgAadapter.SeekerMsgSystemMessagesAdapter;

/**
 * "系统消息" list of the recruiter's message page. System messages are the same Message rows on
 * both sides, so it is SeekerMsgSystemMessagesAdapter under this name.
 */
public class MainSysAdapter extends SeekerMsgSystemMessagesAdapter {

    public MainSysAdapter(Context context, MainActivity m) {
        super(context);
    }
}
