/*
 * Sets up the forget-password screen: it titles the shared title bar "忘记密码" at 20sp, looks up the
 * update button, and shows a left back button that behaves like the system back key.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity {
    private ImageButton mImageBtn_left_title;//返回按钮
    private TextView mTextView_title;//标题
    private Button mForgetPaswword;//忘记密码
    public void initContentView() {
        setContentView(R.layout.activity_forget_password);
    }
    @Override
    public void afterOnCreate() {}
    public void initView() {
        mTextView_title = (TextView) findViewById(R.id.midle_title);
        mTextView_title.setText("忘记密码");
        mTextView_title.setTextSize(20);
        // Looked up but given no click listener here.
        mForgetPaswword = (Button)findViewById(R.id.fp_update);
        mImageBtn_left_title = (ImageButton) findViewById(R.id.leftbtn_title);
        mImageBtn_left_title.setVisibility(View.VISIBLE);
        mImageBtn_left_title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Routing through onBackPressed makes this button act like the hardware back key.
                onBackPressed();
            }
        });
    }
    public void initListener() {
    }
}
