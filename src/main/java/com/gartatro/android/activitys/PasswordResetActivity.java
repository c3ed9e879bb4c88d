/*
 * Password reset form for an account identified by the "phone" intent extra. On submit, it
 * requires a non-empty password that matches its repeat. It then sends a PUT to the user endpoint
 * with a JSON User holding the account and the MD5 of the new password. A successful response
 * opens PasswordResetSuccessActivity at most once and closes this screen.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.bean.user.User;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.net.NetCenter;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class PasswordResetActivity extends BaseActivity {
    private TextView mTextView_title;
    private Button mRegisteredBtn;
    private ImageButton mImageBtn_left_title;
    private EditText pw_editText_phone2;
    private EditText pw_editText_code2;
    /**
     * The fields start as empty strings so that the equals checks in the click handler never run
     * on null.
     */
    private String password = "";
    private String password2 = "";
    private String phone = "";
    /**
     * Stays true for the life of this activity. If a second tap sends another PUT before close
     * takes effect, its success response does not open a second confirmation screen.
     */
    private boolean successShown = false;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_password_reset);
        // When there are no extras, the account sent is the empty string.
        phone = getIntent().getExtras() == null ? "" :
                getIntent().getExtras().getString("phone", "");
    }

    @Override
    public void initView() {
        mTextView_title = (TextView) findViewById(R.id.midle_title);
        pw_editText_phone2 = (EditText) findViewById(R.id.pw_editText_phone2);
        pw_editText_code2 = (EditText) findViewById(R.id.pw_editText_code2);
        mTextView_title.setText("密码重置");
        mRegisteredBtn = (Button) findViewById(R.id.pw_update2);
        mRegisteredBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // pw_editText_phone2 holds the first password entry and pw_editText_code2 holds
                // the repeat.
                password = pw_editText_phone2.getText().toString().trim();
                password2 = pw_editText_code2.getText().toString().trim();
                // Only the first entry is tested for emptiness. A non-empty first entry that
                // equals the second also guarantees a non-empty second entry.
                if (password.equals("")) {
                    Alert.show(mContext, "请输入密码");
                } else {
                    if (!password.equals(password2)) {
                        Alert.show(mContext, "两次密码不一致");
                    } else {
                        try {
                            User user = new User();
                            user.setAccount(phone);
                            user.setPasswordMD5(SongUtil.md5(password));
                            // The request body is the JSON form of the User, with only the account
                            // and the password digest set here.
                            NetCenter.put(GartaTroSetting.BASE_URL + "/spjob/user", LocalVars.gson.toJson(user), new JsonHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    Log.w(response.toString());
                                    // open the success screen only once
                                    if (!successShown) {
                                        jump(PasswordResetSuccessActivity.class);
                                        successShown = true;
                                    }
                                    // close runs on every successful response, even when the jump
                                    // was skipped.
                                    close();
                                }
                            });
                        } catch (Exception e) {

                        }
                    }
                }
            }
        });
        mImageBtn_left_title = (ImageButton) findViewById(R.id.leftbtn_title);
        // The title bar's left button is made visible here and acts as a back button that closes
        // the form.
        mImageBtn_left_title.setVisibility(View.VISIBLE);
        mImageBtn_left_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                close();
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
