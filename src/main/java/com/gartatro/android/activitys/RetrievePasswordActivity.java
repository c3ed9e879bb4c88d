/*
 * Lets a user confirm a phone number by SMS code and then opens PasswordResetActivity with that
 * number. Tapping "get code" checks the number, asks SMSSDK to send a code, locks the button and
 * starts a background thread that counts down 30 seconds. Submitting calls
 * SMSSDK.submitVerificationCode. SDK results and countdown ticks both end up in `handler`, which
 * updates the button, shows errors, or jumps on a successful submit. The SDK event handler
 * registered in initContentView is removed again in onDestroy.
 */
package com.gartatro.android.activitys;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.SongUtil;

import org.json.JSONObject;

public class RetrievePasswordActivity extends BaseActivity {


    //title摆控件
    private ImageButton mImageBtn_left_title;
    private TextView mTextView_title;
    private Button mRegisteredBtn,pw_get_code; //提交验证码按钮
    private EditText pw_editText_phone,pw_editText_code;
    /**
     * Captured when the code is submitted, so the success event jumps with the number that was
     * actually verified even if the field has been edited since.
     */
    private String submittedPhone;//提交验证码时使用的手机号
    /**
     * Shared between the countdown thread, which decrements it, and `handler`, which reads it for
     * the label and resets it to 30 on message -8.
     */
    int countdown = 30;//多少秒以后 重新发送验证码

    @Override
    public void initContentView() {
        this.setContentView(R.layout.activity_retrieve_password);
        // The SDK callback is turned into a Message with `what` left at 0, so it reaches the
        // handler's last branch and not the -9/-8 countdown cases; arg1, arg2 and obj carry event,
        // result and data.
        EventHandler eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        };
        // Paired with unregisterAllEventHandler in onDestroy, which removes every registered
        // handler, not only this one.
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    public void initView() {
        mTextView_title = (TextView) findViewById(R.id.midle_title);
        pw_editText_phone = (EditText) findViewById(R.id.pw_editText_phone);
        pw_editText_code = (EditText) findViewById(R.id.pw_editText_code);


        mTextView_title.setText("修改密码");
        mRegisteredBtn = (Button) findViewById(R.id.pw_update);
        pw_get_code = (Button) findViewById(R.id.pw_get_code);


        mRegisteredBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the code is checked for emptiness here; the phone number is sent as typed.
                if (pw_editText_code.getText().toString().trim().equals("")){
                    Alert.show(mContext, "请输入验证码");
                }else {
                    submittedPhone = pw_editText_phone.getText().toString().trim();
                    SMSSDK.submitVerificationCode("86",submittedPhone,pw_editText_code.getText().toString().trim());
                }

            }
        });

        //返回按钮
        mImageBtn_left_title = (ImageButton) findViewById(R.id.leftbtn_title);
        mImageBtn_left_title.setVisibility(View.VISIBLE);
        mImageBtn_left_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });

    }

    @Override
    public void initListener() {
        pw_get_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String phone = pw_editText_phone.getText().toString().trim();
                // Numbers rejected by SongUtil.checkPhoneNums only get an alert. Valid ones make
                // the button unclickable until message -8 re-enables it.
                if (SongUtil.checkPhoneNums(phone)){
                    SMSSDK.getVerificationCode("86",phone);
                    pw_get_code.setClickable(false);
                    pw_get_code.setText("重新发送(" + countdown + ")");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Starting at 30, this sends -9 about once a second while countdown
                            // runs 30 down to 1, then sends -8 after the loop, roughly 30 seconds
                            // later.
                            for (; countdown > 0; countdown--) {
                                handler.sendEmptyMessage(-9);
                                if (countdown <= 0) {
                                    break;
                                }
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            handler.sendEmptyMessage(-8);
                        }
                    }).start();

                }else {
                    Alert.show(mContext,"请输入正确的手机号码");
                }

            }
        });


    }

    /**
     * `what` -9 refreshes the countdown label, -8 ends the countdown, and any other value (0 from
     * the SDK callback) is an SMS result.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == -9) {
                pw_get_code.setText("重新发送(" + countdown + ")");
            } else if (msg.what == -8) {
                pw_get_code.setText("获取验证码");
                pw_get_code.setClickable(true);
                countdown = 30;
            } else {
                int event = msg.arg1;
                int result = msg.arg2;
                Object data = msg.obj;
                // The -99999 sentinel and empty `des` stay unless `data` is a Throwable whose
                // message parses as JSON. A non-Throwable `data` throws inside the try, and that
                // error is dropped.
                int status = -99999;
                String des = "";
                try {
                    ((Throwable) data).printStackTrace();
                    JSONObject object = new JSONObject(((Throwable) data).getMessage());
                    des = object.optString("detail");
                    status = object.optInt("status");
                    if (status > 0) {
                        TextUtils.isEmpty(des);
                    }
                } catch (Exception e) {
                }
                // An error JSON with status 468 is reported as a wrong code before `result` is
                // looked at.
                if (status == 468) {
                    Alert.show(mContext, "验证码错误");
                } else if (result == SMSSDK.RESULT_COMPLETE) {

                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        if (submittedPhone != null) {
                            // The number is handed to the next screen under the key "phone".
                            jump(PasswordResetActivity.class,new JumpIntentParam("phone",submittedPhone));
                        }

                        // Runs whether or not the jump happened.
                        close();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
                    } else {
                        ((Throwable) data).printStackTrace();
                    }
                } else {
                    // 其他错误(网络、次数超限等): 显示平台给的说明
                    Alert.show(mContext, TextUtils.isEmpty(des) ? "短信验证失败,请稍后再试" : des);
                }
            }
            // Returning false reports the message as not consumed by this callback.
            return false;
        }
    });

    @Override
    public void afterOnCreate() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SMSSDK.unregisterAllEventHandler();
    }

}
