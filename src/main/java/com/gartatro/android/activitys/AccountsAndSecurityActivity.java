/*
 * Builds an account-and-security screen with a titled header and two tappable rows. The header's
 * back button closes the screen, one row opens RetrievePasswordActivity and the other opens
 * ChangeAccountActivity. All wiring happens in initView, and initListener and afterOnCreate are
 * left empty.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;

public class AccountsAndSecurityActivity extends BaseActivity {
    private TextView mTextView_title;
    private ImageButton mImageButton_title;
    private RelativeLayout mPassword_update, mChange_account;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_account_and_security);
    }

    @Override
    public void initView() {
        // The header views are looked up by the same ids the other screens here use, and the left
        // button is switched to VISIBLE before its click handler is set to close the screen.
        mTextView_title = (TextView) findViewById(R.id.midle_title);
        mImageButton_title = (ImageButton) findViewById(R.id.leftbtn_title);
        mTextView_title.setText("账户与安全");
        mTextView_title.setTextSize(20);
        mImageButton_title.setVisibility(View.VISIBLE);
        mImageButton_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The listeners sit on the RelativeLayout rows themselves, so a tap anywhere on a row
        // opens the next screen, not only a tap on its text.
        mPassword_update = (RelativeLayout) findViewById(R.id.update_password);
        mPassword_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(RetrievePasswordActivity.class);
            }
        });
        mChange_account = (RelativeLayout) findViewById(R.id.change_account);
        mChange_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(ChangeAccountActivity.class);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void afterOnCreate() {

    }
}
