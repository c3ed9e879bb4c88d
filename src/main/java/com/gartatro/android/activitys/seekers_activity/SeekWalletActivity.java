/*
 * Shows the seeker's Alipay account and lets them change it. initView fills tv_wallet from
 * LocalVars.applicantInfo. Tapping the row starts SeekAddWalletActivity with request code 1, and
 * onActivityResult rewrites the text from the returned res extra.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.util.LocalVars;

public class SeekWalletActivity extends BaseActivity {
    // 支付宝账户
    private RelativeLayout zhifubao;
    public TextView tv_wallet;

    @Override
    public void initContentView() {
        setContentView(R.layout.seek_wallet_layout);
    }

    @Override
    public void initView() {
        // The tappable account row is the view with id position_management.
        zhifubao = (RelativeLayout) findViewById(R.id.position_management);
        tv_wallet = (TextView) findViewById(R.id.tv_wallet);

        // Reads the user from LocalVars.applicantInfo as last fetched; a null account shows the
        // prompt to add one.
        if (LocalVars.applicantInfo.getUser().getAlipay() == null) {
            tv_wallet.setText("请添加您的支付宝账户");
        } else {
            tv_wallet.setText("您的支付宝账户为:" + LocalVars.applicantInfo.getUser().getAlipay());
        }

    }

    @Override
    public void initListener() {
        zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpForResult(SeekAddWalletActivity.class,1);
            }
        });

    }

    @Override
    public void afterOnCreate() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 updates the text. The new account is read from
        // the res extra, and missing extras leave just the prefix.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 1:
                        tv_wallet.setText(
                                "您的支付宝账户为:"
                                + (data.getExtras() == null
                                    ?""
                                        : data.getExtras().getString("res",""))
                        );
                        break;
                }
                break;
        }
    }
}
