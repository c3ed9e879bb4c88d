package com.gartatro.android.adapter.SeekerMsgAadapter;

import android.content.Context;

import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;

/**
 * "感兴趣" list of the seeker's message page: Messages from recruiters interested in the seeker,
 * shown and opened exactly as in the "谁看过我" list, so it is SeekerMsgSeenMeAdapter under this name.
 */
public class SeekerMsgInterestedInAdapter extends SeekerMsgSeenMeAdapter {

    public SeekerMsgInterestedInAdapter(Context context, SeekMainActivity m) {
        super(context, m);
    }
}
