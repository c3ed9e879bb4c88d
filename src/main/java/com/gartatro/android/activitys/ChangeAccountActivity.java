/*
 * Checks a phone number by SMS code before opening ChangeAccountOverActivity. The get-code button
 * asks SMSSDK to send a code and starts a background countdown that disables the button. The
 * submit button checks the fields and asks SMSSDK to verify the code. SDK callbacks and countdown
 * ticks both pass through the one handler field, so every button and alert update runs on the
 * thread that built the activity.
 */
package com.gartatro.android.activitys;

import android.annotation.SuppressLint;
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
import com.gartatro.android.bean.user.User;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.SongUtil;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class ChangeAccountActivity extends BaseActivity {
    private TextView mTextView_title;
    private ImageButton mImageBtn_left_title;
    private Button mRegisteredBtn;
    private EditText pw_editText_phone;
    private EditText pw_editText_code;
    private Button pw_get_code;

    @SuppressWarnings("unused")
    private User user;
    /**
     * Kept as a field so onDestroy can unregister exactly this handler.
     */
    private EventHandler eventHandler;

    @Override
    public void initContentView() {
        user = new User();
        setContentView(R.layout.activity_change_account);
        /**
         * 注册短信
         */
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // A new Message leaves what at 0, so SDK results never match the -9 and -8
                // countdown codes and fall to the handler's last branch, with event, result and
                // payload carried in arg1, arg2 and obj.
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        };
        SMSSDK.registerEventHandler(eventHandler);
    }

    @Override
    public void initView() {
        mTextView_title = (TextView) findViewById(R.id.midle_title);
        mTextView_title.setText("更改账户");
        mRegisteredBtn = (Button) findViewById(R.id.pw_update);
        pw_editText_phone = (EditText) findViewById(R.id.pw_editText_phone);
        pw_editText_code = (EditText) findViewById(R.id.pw_editText_code);
        pw_get_code = (Button) findViewById(R.id.pw_get_code);
        mRegisteredBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phone = pw_editText_phone.getText().toString().trim();
                // An invalid phone or an empty code shows an alert and returns before anything
                // reaches SMSSDK.
                if (SongUtil.checkPhoneNums(phone)) {
                    String code = pw_editText_code.getText().toString().trim();
                    if (code.equals("")) {
                        Alert.show(mContext, "请输入验证码");
                        return;
                    }
                } else {
                    Alert.show(mContext, "请输入正确的手机号码");
                    return;
                }
                // The outcome arrives later through the handler as a submit-verification event,
                // not as a return value here.
                SMSSDK.submitVerificationCode("86", pw_editText_phone.getText().toString().trim(), pw_editText_code
                        .getText().toString().trim());
            }
        });
        mImageBtn_left_title = (ImageButton) findViewById(R.id.leftbtn_title);
        mImageBtn_left_title.setVisibility(View.VISIBLE);
        mImageBtn_left_title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void initListener() {
        pw_get_code.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phone = pw_editText_phone.getText().toString().trim();
                if (SongUtil.checkPhoneNums(phone)) {
                    // 进行获取验证码操作
                    SMSSDK.getVerificationCode("86", phone);
                    // The button is made unclickable before the thread starts, so repeat taps do
                    // not start another counting thread on the shared counter while it runs.
                    pw_get_code.setClickable(false);
                    pw_get_code.setText("重新发送(" + countdown + ")");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Each pass posts a -9 tick, sleeps one second and decrements, so
                            // starting from 30 it posts 30 ticks over about 30 seconds, then one
                            // -8 message restores the button.
                            while (countdown > 0) {
                                handler.sendEmptyMessage(-9);
                                if (countdown <= 0)
                                    break;
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                countdown--;
                            }
                            handler.sendEmptyMessage(-8);
                        }
                    }).start();
                } else {
                    Alert.show(mContext, "请输入正确的手机号码");
                }
            }
        });

    }

    @Override
    public void afterOnCreate() {

    }

    /**
     * Written by the counting thread and read by the handler, so a tick's label shows the
     * counter's value when the tick is handled, which can already be one lower than when it was
     * posted.
     */
    int countdown = 30;
    /**
     * Created while the activity is constructed, so it binds to that thread's looper and its
     * callback can change views even though messages come from the SDK and the counting thread.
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
                // These fallbacks remain when data is not a Throwable with a JSON message: for a
                // successful result the cast throws, the empty catch drops it, and status stays
                // -99999.
                int status = -99999;
                String detail = "";
                try {
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    JSONObject object = new JSONObject(throwable.getMessage());
                    detail = object.optString("detail");

                    status = object.optInt("status");
                    if (status > 0 && !TextUtils.isEmpty(detail)) {
                    }
                } catch (Exception e) {
                }
                // A parsed status of 468 shows the wrong-code alert whatever result came with it.
                if (status == 468) {
                    Alert.show(mContext, "验证码错误");
                } else {

                    if (result == SMSSDK.RESULT_COMPLETE) {
                        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                            jump(ChangeAccountOverActivity.class);
                            close();
                        } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                            Toast.makeText(getApplicationContext(), "验证码已经发送", Toast.LENGTH_SHORT).show();
                        } else {
                            ((Throwable) data).printStackTrace();
                        }
                    } else {
                        // 其他错误(网络、次数超限等): 显示平台给的说明
                        Alert.show(mContext, TextUtils.isEmpty(detail) ? "短信验证失败,请稍后再试" : detail);
                    }
                }
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the handler registered in initContentView so later SDK events stop reaching this
        // screen.
        SMSSDK.unregisterEventHandler(eventHandler);
    }
}
