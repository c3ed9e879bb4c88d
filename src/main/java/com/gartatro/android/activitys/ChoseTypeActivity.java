/*
 * Lets the user choose between the job-seeker side and the enterprise side of the app. The two
 * buttons are filled by ButterKnife injection and wired in initListener. In guest mode
 * (LocalVars.isG), each click first stores a guest token in LocalVars and in ConfigUtil under
 * "gToken", along with a "gtype" of 1 for seeker or 0 for enterprise. The click then opens the
 * chosen main screen and closes this one.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.utils.ConfigUtil;
import com.gartatro.android.util.LocalVars;

public class ChoseTypeActivity extends BaseActivity {
    @InjectView(R.id.job_entry)
    public Button job;
    @InjectView(R.id.enterprise_entry)
    public Button enterprise;

    public void initContentView() {
        setContentView(R.layout.chose_type);
    }

    @Override
    public void afterOnCreate() {
    }

    public void initView() {
    }

    /**
     * Needs job and enterprise already injected. Both handlers follow the same order: guest setup,
     * then navigation, then close.
     */
    public void initListener() {
        job.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (LocalVars.isG) {
                    LocalVars.userToken = "YOUR_GUEST_SEEKER_TOKEN";
                    ConfigUtil.getInstance().setProp("gToken", LocalVars.userToken);
                    ConfigUtil.getInstance().setProp("gtype", 1);
                }
                jump(mContext, SeekMainActivity.class);
                close();
            }
        });
        enterprise.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (LocalVars.isG) {
                    LocalVars.userToken = "YOUR_GUEST_ENTERPRISE_TOKEN";
                    ConfigUtil.getInstance().setProp("gToken", LocalVars.userToken);
                    ConfigUtil.getInstance().setProp("gtype", 0);
                }
                // Unlike the job handler, this jump passes no context argument.
                jump(MainActivity.class);
                close();
            }
        });
    }
}
