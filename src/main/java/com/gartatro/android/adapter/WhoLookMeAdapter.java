package com.gartatro.android.adapter;

import android.content.Context;

import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;

/**
 * "谁看过我" list of the recruiter's message page. Its rows are Messages sent by applicants, shown
 * and opened exactly as in the "感兴趣" list, so it is InterestedAdapter under this name.
 */
public class WhoLookMeAdapter extends InterestedAdapter {

    public WhoLookMeAdapter(Context context, MainActivity m) {
        super(context, m);
    }
}
