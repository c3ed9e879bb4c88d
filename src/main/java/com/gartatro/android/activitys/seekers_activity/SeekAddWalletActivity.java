/*
 * Takes an Alipay account typed twice, checks that it is non-empty and that both entries match,
 * then posts it as "alipay" to /spjob/user/alipay. A response whose body is "true" opens a dialog
 * through Alert.showMyAlert; any other body shows a failure alert. okBtn hands the trimmed account
 * back to the caller as "res" with result code 1, writes it onto the cached
 * LocalVars.applicantInfo user and closes. A static instance holds the activity that last ran
 * initContentView, and getInstance returns it.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.LocalVars;

import org.apache.http.Header;
import org.json.JSONObject;

/***
 * 添加钱包页面
 */
public class SeekAddWalletActivity extends BaseActivity {
    private static SeekAddWalletActivity instance;

    /**
     * Returns the activity stored by initContentView; before one has run, it creates a plain
     * instance with new.
     */
    public static SeekAddWalletActivity getInstance() {
        if (instance == null) {
            instance = new SeekAddWalletActivity();
        }
        return instance;
    }

    @InjectView(R.id.tianjia)
    public EditText tianjia;
    @InjectView(R.id.queren)
    public EditText queren;
    private TextView yonghuxuzhi;
    private Button button;

    @Override
    public void initContentView() {
        // Stored before the layout is set, so getInstance returns the running activity from then
        // on.
        instance = this;
        setContentView(R.layout.seek_wallet_add_layout);
    }

    @Override
    public void initView() {
        button = (Button) this.findViewById(R.id.queding);
        yonghuxuzhi = (TextView) this.findViewById(R.id.yonghuxuzhi);
    }

    @Override
    public void initListener() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both entries are trimmed, so "  " counts as empty and surrounding spaces cannot
                // cause a mismatch.
                String account = tianjia.getText().toString().trim();
                String confirmAccount = queren.getText().toString().trim();
                if (account.equals("")) {
                    Alert.show(mContext, "请填写支付宝账号!");
                } else if (!account.equals(confirmAccount)) {
                    Alert.show(mContext, "两次账号不一致,请仔细填写!");
                } else {
                    RequestParams req = new RequestParams();
                    req.put("alipay", account);
                    LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/user/alipay", req, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            try {
                                // Only a body of exactly "true" shows the success alert, and any
                                // other value says 添加失败. A missing "body" key makes getString
                                // throw, which is caught here, so the user sees no message.
                                if (response.getString("body").equals("true")) {
                                    Alert.showMyAlert(SeekAddWalletActivity.this, new JumpIntentParam("content","添加成功！"));
                                } else {
                                    Alert.show(mContext, "添加失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
        yonghuxuzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void afterOnCreate() {
    }

    @Override
    public void okBtn() {
        Intent i = getIntent();
        // The value is read again from the field when okBtn runs and is trimmed the same way as
        // before posting.
        i.putExtra("res", tianjia.getText().toString().trim());
        this.setResult(1, i);
        // Updates the cached user so it holds the new account as well as the result sent to the
        // caller.
        LocalVars.applicantInfo.getUser().setAlipay(tianjia.getText().toString().trim());
        close();
    }
}
