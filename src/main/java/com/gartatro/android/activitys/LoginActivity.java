/*
 * Login screen that exchanges a username and password for a token, then loads the matching profile
 * and opens the main screen for the user's type. A login click first checks that both inputs are
 * non-empty. It then calls the token endpoint and stores the token, the user id and the user type
 * in LocalVars and in the local database. A second request then fetches either the recruiter or
 * the applicant profile. The integer extra "auto", read in initContentView, decides which notice
 * afterOnCreate shows.
 */
package com.gartatro.android.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.bean.RongInfo;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.recruiter.RecruiterInfo;
import com.gartatro.android.bean.user.User;
import com.gartatro.android.frame.app.AppManager;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.net.NetCenter;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.frame.utils.ConfigUtil;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * register, ForgetPassword and chose are filled by LoginActivity$$ViewInjector; initView also
     * looks up ForgetPassword again by the same id.
     */
    @InjectView(R.id.register)
    public Button register;
    @InjectView(R.id.ForgetPassword)
    public Button ForgetPassword;
    @InjectView(R.id.chose)
    public Button chose;
    private Button btn_login, back;
    private EditText textView_login, textView_password;
    private String username;

    private String password;
    /**
     * Status passed in by the launching intent: -2 asks the user to check the network, -1 reports
     * that the account logged in elsewhere and clears stored user info, and 0 or any other value
     * shows nothing.
     */
    private int auto = 0;
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_login);
        // Without extras, auto stays 0, so afterOnCreate shows no notice.
        auto = getIntent().getExtras() != null ? getIntent().getExtras().getInt("auto", 0) : 0;
    }

    @Override
    public void initView() {
        btn_login = (Button) findViewById(R.id.btn_login);
        textView_login = (EditText) findViewById(R.id.textView_login);
        ForgetPassword = (Button) findViewById(R.id.ForgetPassword);
        textView_password = (EditText) findViewById(R.id.textView_password);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Trimming means input made only of spaces counts as empty and is rejected below.
                username = textView_login.getText().toString().trim();
                password = textView_password.getText().toString().trim();
                if(username==null||"".equals(username)){
					Alert.show(mContext, "请输入用户名");
                    return;
                }
                if(password==null||"".equals(password)){
					Alert.show(mContext, "请输入密码");
                    return;
                }
                RequestParams params = new RequestParams();
                // Base64 of "username:" followed by the MD5 of the password; for user "alice", the
                // string "alice:" plus the digest is encoded and sent as the authString query
                // parameter.
                String authString = SongUtil.getBase64(username + ":" + SongUtil.md5(password));
                params.put("authString",authString);
                NetCenter.get(GartaTroSetting.BASE_URL + "/spjob/Token", params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        try {
                            // Clears the isG flag both in memory and in the persisted "isg" config
                            // entry before the response is read.
                            LocalVars.isG = false;
                            ConfigUtil.getInstance().setProp("isg", false);
                            // If "body" is missing, optJSONObject returns null and this line
                            // throws; the catch below then shows the login-failed alert and skips
                            // the profile request.
                            LocalVars.userToken = response.optJSONObject("body").getString("token");
                            User user = LocalVars.gson.fromJson(response.optJSONObject("body").getString("user"), User.class);
                            LocalVars.userId = user.getUserId();
                            LocalVars.userType = user.getUserType();
                            // The condition " 1=1" matches every row, so each stored login is
                            // removed and only the one inserted below remains. If anything between
                            // here and the insert throws, the table is left empty.
                            LocalVars.db.delete(UserLoginInfo.class, " 1=1");
                            UserLoginInfo uli = new UserLoginInfo();
                            uli.setUserName(username);
                            // Only the MD5 of the password is kept locally, not the typed text.
                            uli.setUserPwd(SongUtil.md5(password));
                            uli.setToken(LocalVars.userToken);
                            uli.setType(LocalVars.userType);
                            uli.setUserId(LocalVars.userId);
                            LocalVars.userLoginInfo = uli;

                            // Appends a RongInfo built from the new login to LocalVars.rongInfos;
                            // each successful login adds another entry.
                            final RongInfo rongInfo = new RongInfo();
                            rongInfo.setUserId(LocalVars.userLoginInfo.getUserId());
                            rongInfo.setUserName(LocalVars.userLoginInfo.getUserName());
                            rongInfo.setUserPic(LocalVars.userLoginInfo.getUserHead());
                            LocalVars.rongInfos.add(rongInfo);

                            LocalVars.db.insert(uli);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Alert.show(mContext, "登录失败");
                            return;
                        }
                        RequestParams params = new RequestParams();
                        // userType 1 selects the recruiter profile endpoint; every other type
                        // selects the applicant endpoint.
                        NetCenter.get(GartaTroSetting.BASE_URL + (LocalVars.userType == 1 ? "/spjob/recruiter" : "/spjob/applicant"), params, new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                // A missing or non-object body aborts with the login-failed alert.
                                // The token and user fields stored by the first request stay set.
                                if (response.optJSONObject("body") == null) {
                                    Alert.show(mContext, "登录失败");
                                    return;
                                }
                                Log.w(response.opt("body").toString());
                                if (LocalVars.userType == 1) {
                                    // In this branch userType is 1, so both outcomes of the
                                    // recruiterId check below jump to MainActivity and then close
                                    // this screen.
                                    LocalVars.recruiterInfo = LocalVars.gson.fromJson(response.opt("body").toString(), RecruiterInfo.class);
                                    if (LocalVars.recruiterInfo.getRecruiterId() != null && !LocalVars.recruiterInfo.getRecruiterId().equals("null")
                                            && !LocalVars.recruiterInfo.getRecruiterId().equals("")) {
                                        // Finishing any open MainActivity or SeekMainActivity
                                        // before the jump leaves only the newly started main
                                        // screen in the app's activity list.
                                        AppManager.getAppManager().finishActivity(MainActivity.class);
                                        AppManager.getAppManager().finishActivity(SeekMainActivity.class);
                                        if (LocalVars.userType == 1) {
                                            jump(MainActivity.class);
                                        } else {
                                            jump(SeekMainActivity.class);
                                        }
                                        close();
                                    } else {
                                        AppManager.getAppManager().finishActivity(MainActivity.class);
                                        AppManager.getAppManager().finishActivity(SeekMainActivity.class);
                                        if (LocalVars.userType == 1) {
                                            jump(MainActivity.class);
                                        } else {
                                            jump(SeekMainActivity.class);
                                        }
                                        close();
                                    }
                                } else {
                                    // In this branch userType is not 1, so both outcomes of the
                                    // user-name check below jump to SeekMainActivity and then
                                    // close this screen.
                                    LocalVars.applicantInfo = LocalVars.gson.fromJson(response.opt("body").toString(), Applicant.class);
                                    if (LocalVars.applicantInfo.getUser() != null && LocalVars.applicantInfo.getUser().getUserName() != null && !LocalVars.applicantInfo.getUser().getUserName().equals("null")) {
                                        AppManager.getAppManager().finishActivity(MainActivity.class);
                                        AppManager.getAppManager().finishActivity(SeekMainActivity.class);
                                        if (LocalVars.userType == 1) {
                                            jump(MainActivity.class);
                                        } else {
                                            jump(SeekMainActivity.class);
                                        }
                                        close();
                                    }else {
                                        AppManager.getAppManager().finishActivity(MainActivity.class);
                                        AppManager.getAppManager().finishActivity(SeekMainActivity.class);
                                        if (LocalVars.userType == 1) {
                                            jump(MainActivity.class);
                                        } else {
                                            jump(SeekMainActivity.class);
                                        }
                                        close();
                                    }
                                }
                            }

                        });
                    }
                });
           }
        });
        back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                close();
            }
        });
        // register and chose are assigned only by the view injector, so these listeners can be
        // attached only after injection has run.
        register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                jump(RegisteredActivity.class);
            }
        });
        chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(ChoseTypeActivity.class);
            }
        });
    }


    @Override
    public void initListener() {
        // Opens the password retrieval screen; ForgetPassword is the button found again in
        // initView.
        ForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(RetrievePasswordActivity.class);
            }
        });

    }

    @Override
    public void afterOnCreate() {
        // Reads auto, which initContentView set from the intent extras.
        switch (auto){
            case -2:
                Alert.show(mContext,"请检查网络");
                break;
            case -1:
                Alert.show(mContext,"同一账号在不同地点登录,您被迫下线");
                // Clears the stored login after a forced logout, so the user must sign in again.
                SongUtil.cleanUserInfo();
                break;
        }
    }

    @Override
    public void initPresenter() {

    }
}
