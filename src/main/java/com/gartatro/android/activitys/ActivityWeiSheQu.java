/*
 * Hosts the Umeng community main fragment inside the weishequ container with the fragment's back
 * button hidden, and keeps the most recent launching intent.
 */
package com.gartatro.android.activitys;

import android.content.Intent;
import android.view.View;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;
import com.umeng.comm.ui.fragments.CommunityMainFragment;

public class ActivityWeiSheQu extends BaseActivity {

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_weishequ);
    }

    @Override
    public void initView() {
        CommunityMainFragment mFeedsFragment = new CommunityMainFragment();
        // INVISIBLE rather than GONE hides the button but keeps its space in the layout.
        mFeedsFragment.setBackButtonVisibility(View.INVISIBLE);
        getSupportFragmentManager().beginTransaction().add(R.id.weishequ, mFeedsFragment).commit();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void afterOnCreate() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it instead of the intent that
        // first created the screen.
        setIntent(intent);
    }
}
