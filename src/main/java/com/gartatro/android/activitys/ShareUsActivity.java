/*
 * An "about us" screen with a back button and a version label. The label shows "version:" plus
 * SongUtil.getVersionShout(). Five taps on it within 1.5 seconds bring up a dialog that offers to
 * email the log file. `ver` is filled by the generated ButterKnife injector for this class.
 */
package com.gartatro.android.activitys;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroApplication;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import java.io.File;

public class ShareUsActivity extends BaseActivity {

    //title摆控件
    private ImageButton mImageBtn_left_title;
    private TextView mTextView_title;

    /**
     * Kept public so the generated injector can assign it directly.
     */
    @InjectView(R.id.ver)
    public TextView ver;

    @Override
    public void initContentView() {
        this.setContentView(R.layout.activity_shareus);
    }

    @Override
    public void initView() {
        mTextView_title = (TextView) findViewById(R.id.midle_title);
        mTextView_title.setText("关于我们");

        mImageBtn_left_title = (ImageButton) findViewById(R.id.leftbtn_title);
        mImageBtn_left_title.setVisibility(View.VISIBLE);
        mImageBtn_left_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initListener() {
        ver.setText("version:" + SongUtil.getVersionShout());
        ver.setOnClickListener(new View.OnClickListener() {
                                   // Holds the uptime of the five most recent taps, oldest first.
                                   // It belongs to this listener instance and starts as all zeros.
                                   long[] mHints = new long[5];

                                   @Override
                                   public void onClick(View v) {
                                       // 1.5 秒内连续点击 5 次时弹出发送日志的对话框
                                       System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);
                                       mHints[mHints.length - 1] = SystemClock.uptimeMillis();
                                       if (SystemClock.uptimeMillis() - mHints[0] <= 1500) {
                                           // The file is only read for its length, which goes into
                                           // the dialog text.
                                           File f = new File(LocalVars.filePath + "/logs/gartatro.log");
                                           // The dialog is built on
                                           // GartaTroApplication.fristContext, while sending and
                                           // the thank-you alert use mContext. Both buttons close
                                           // it through MyAlert.myAlert.
                                           Alert.showMyAlert(GartaTroApplication.fristContext,
                                                   new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           SongUtil.sendLogEmail(mContext);

                                                           MyAlert.myAlert.close();

                                                           Alert.show(mContext, "谢谢您的反馈");
                                                       }
                                                   },
                                                   new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           MyAlert.myAlert.close();
                                                       }
                                                   },
                                                   new JumpIntentParam("type", "2"),
                                                   new JumpIntentParam("content", "因日志文件较大(" + SongUtil.getByte(f.length()) + "),请在WIFI下发送\n是否发送反馈日志")
                                           );

                                       }
                                   }
                               }

        );
    }

    @Override
    public void afterOnCreate() {

    }

}
