/*
 * Runs the splash screen: it starts the SMS, push and community SDKs, loads job types and then
 * industries from the server into LocalVars, and only after both requests finish decides where to
 * go. With a stored login it restores the token, user id, type and chat tokens, then fetches the
 * recruiter or applicant profile and opens the welcome screen or the matching main screen. Without
 * a stored login it opens the welcome screen, a saved guest session or the login screen. Any
 * failed request ends in startFailed, and every path finishes this activity with close() after its
 * jump.
 */
package com.gartatro.android;

import cn.smssdk.SMSSDK;

import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.LoginActivity;
import com.gartatro.android.activitys.WelcomeActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.bean.RongInfo;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.industry.Industry;
import com.gartatro.android.bean.job.JobType;
import com.gartatro.android.bean.recruiter.RecruiterInfo;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.net.NetCenter;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.frame.utils.ConfigUtil;
import com.gartatro.android.service.PushIntentService;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class Appstart extends BaseActivity {
	/**
	 * Set in initContentView; afterOnCreate logs its enabled state, or failure while it is still
	 * null.
	 */
	PushAgent mPushAgent;

	@Override
	public void initContentView() {
		setContentView(R.layout.app_start);
		// Keeps this splash activity's context in the application's static field.
		GartaTroApplication.fristContext = mContext;
		Log.w("此版本为正式版,系统虚拟机最大支持内存:" + SongUtil.getByte(Runtime.getRuntime().maxMemory()) + " 分辨率:" + LocalVars.wHeight + "*" + LocalVars.wWidth);
		Log.w("开始初始化短信平台");
		SMSSDK.initSDK(mContext, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
		Log.w("初始化短信平台完成");
		Log.w("初始化友盟推送");
		mPushAgent = PushAgent.getInstance(mContext);
		// Incoming push messages are handed to PushIntentService.
		mPushAgent.setPushIntentServiceClass(PushIntentService.class);
		mPushAgent.enable();
		Log.w("初始化友盟推送完成");
		Log.w("初始化微社区");
		CommunitySDK mCommSDK = CommunityFactory.getCommSDK(mContext);
		mCommSDK.initSDK(mContext);
		Log.w("微社区初始化完成");
	}

	@Override
	public void initView() {

	}

	@Override
	public void initPresenter() {
	}

	@Override
	public void initListener() {
	}

	@Override
	public void afterOnCreate() {
		// Removes a cached apk named for the running version, for example gartatro_2.1.apk when
		// app_version is 2.1. app_version is set during Application start-up, before this activity
		// runs.
		File file = new File(LocalVars.filePath + "/cache", "gartatro_" + LocalVars.app_version + ".apk");
		if (file.exists()) {
			file.delete();
		}
		Log.w("推送状态:" + (mPushAgent == null ? "失败" : mPushAgent.isEnabled()));

		// The industry request is sent only from inside the job-type success callback, so the two
		// lists load one after the other and initFinish runs only after both responses arrive; a
		// failure of either request goes to startFailed instead.
		NetCenter.get(GartaTroSetting.BASE_URL + "/spjob/jobType", new RequestParams(), new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// A missing or malformed body is only logged, so the industry request below is
				// still made; job types parsed before the error stay in the list.
				try {
					JSONArray jobArray = response.getJSONArray("body");
					for (int i = 0; i < jobArray.length(); i++) {
						// Each array item is read back as JSON text and mapped to JobType with the
						// shared Gson.
						JobType job = LocalVars.gson.fromJson(jobArray.getString(i), JobType.class);
						LocalVars.addJoblist(job);
					}
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				NetCenter.get(GartaTroSetting.BASE_URL + "/spjob/Industry", new RequestParams(), new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							JSONArray industryArray = response.getJSONArray("body");
							for (int i = 0; i < industryArray.length(); i++) {
								Industry industry = LocalVars.gson.fromJson(industryArray.getString(i), Industry.class);
								LocalVars.addIndlist(industry);
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						// Reached also when the industry body fails to parse, so the splash screen
						// always moves on.
						initFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						startFailed();
					}
				});
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				startFailed();
			}
		});
	}

	/**
	 * A start request failed or gave no data: the login screen opens and asks to check the network.
	 */
	private void startFailed() {
		jump(LoginActivity.class, new JumpIntentParam("auto", -2));
		close();
	}


	/**
	 * Chooses the next screen from local state: any stored UserLoginInfo row means a returning
	 * user, and isWelcome is true when ConfigUtil reports that the welcome pages are due for the
	 * current app_version.
	 */
	private void initFinish() {
		// The condition 1=1 is always true, so every stored row is returned.
		List<UserLoginInfo> userInfos = LocalVars.db.query(UserLoginInfo.class, " 1=1");
		LocalVars.rongInfos = LocalVars.db.query(RongInfo.class, " 1=1");
		boolean isWelcome = ConfigUtil.getInstance().needWelcome(LocalVars.app_version);

		// When several logins are stored, only the first row is used.
		if (userInfos.size() > 0) {
			UserLoginInfo userInfo = userInfos.get(0);
			LocalVars.userToken = userInfo.getToken();
			LocalVars.userId = userInfo.getUserId();
			LocalVars.userType = userInfo.getType();
			LocalVars.imToken = userInfo.getIMtoken();
			LocalVars.userLoginInfo = userInfo;
			Log.w("type:"+LocalVars.userType);
			LocalVars.isG = false;
			// Appends an entry for the logged-in user, built from its id, name and head picture,
			// to the contact list just loaded.
			RongInfo rInfo = new RongInfo();
			rInfo.setUserId(LocalVars.userLoginInfo.getUserId());
			rInfo.setUserName(LocalVars.userLoginInfo.getUserName());
			rInfo.setUserPic(LocalVars.userLoginInfo.getUserHead());
			LocalVars.rongInfos.add(rInfo);

			// userType 1 fetches the recruiter profile; any other type fetches the applicant
			// profile.
			NetCenter.get(GartaTroSetting.BASE_URL + (LocalVars.userType == 1 ? "/spjob/recruiter" : "/spjob/applicant"), new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					// A body that is absent or not a JSON object is handled like a network failure
					// and leads to the login screen.
					if (response.optJSONObject("body") == null) {
						startFailed();
						return;
					}
					Log.w(response.opt("body").toString());
					if (LocalVars.userType == 1) {
						LocalVars.recruiterInfo = LocalVars.gson.fromJson(response.opt("body").toString(), RecruiterInfo.class);
						// A recruiter id that is null, the text "null" or empty passes "g"=1 to
						// the welcome screen, and any other id passes "g"=2. Without the welcome
						// screen both cases open MainActivity, since userType is 1 in this branch.
						if (LocalVars.recruiterInfo.getRecruiterId() == null || LocalVars.recruiterInfo.getRecruiterId().equals("null") || LocalVars.recruiterInfo.getRecruiterId().equals("")) {
							if (isWelcome) {
								jump(WelcomeActivity.class, new JumpIntentParam("g", 1));
							} else {
								if (LocalVars.userType == 1) {
									jump(MainActivity.class);
								} else {
									jump(SeekMainActivity.class);
								}
							}
							close();
						} else {
							if (isWelcome) {
								jump(WelcomeActivity.class, new JumpIntentParam("g", 2));
							} else {
								if (LocalVars.userType == 1) {
									jump(MainActivity.class);
								} else {
									jump(SeekMainActivity.class);
								}
							}
							close();
						}
					} else {
						LocalVars.applicantInfo = LocalVars.gson.fromJson(response.opt("body").toString(), Applicant.class);
						// For applicants only the user name is tested. No user, a null name or the
						// text "null" gives "g"=1, anything else gives "g"=2, so an empty name
						// counts as filled.
						if (LocalVars.applicantInfo.getUser() == null || LocalVars.applicantInfo.getUser().getUserName() == null || LocalVars.applicantInfo.getUser().getUserName().equals("null")) {
							if (isWelcome) {
								jump(WelcomeActivity.class, new JumpIntentParam("g", 1));
							} else {
								// userType is not 1 in this branch, so without the welcome screen
								// an applicant always reaches SeekMainActivity.
								if (LocalVars.userType == 1) {
									jump(MainActivity.class);
								} else {
									jump(SeekMainActivity.class);
								}
							}
							close();
						} else {
							if (isWelcome) {
								jump(WelcomeActivity.class, new JumpIntentParam("g", 2));
							} else {
								if (LocalVars.userType == 1) {
									jump(MainActivity.class);
								} else {
									jump(SeekMainActivity.class);
								}
							}
							close();
						}
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					startFailed();
				}
			});

		}
		else {
			// No stored login: when the welcome pages are due they take priority with "g"=3, and a
			// saved guest session is not checked.
			if (isWelcome) {
				jump(WelcomeActivity.class, new JumpIntentParam("g", 3));
			}
			else {
				// A guest session needs the isg flag and a non-empty gToken. gtype 0 opens the
				// recruiter main screen and any other value the applicant one, each with its own
				// fixed user id.
				if (ConfigUtil.getInstance().getBooleanProp("isg") && !"".equals(ConfigUtil.getInstance().getStringProp("gToken"))) {
					LocalVars.userToken = ConfigUtil.getInstance().getStringProp("gToken");
					if (ConfigUtil.getInstance().getIntProp("gtype") == 0) {
						LocalVars.userId = "b4a28366-e9fc-440f-9083-9a8d05f5a865";
						jump(MainActivity.class);
					}
					else {
						LocalVars.userId = "a3dec66e-7809-42d9-aee2-90eeb7f970ca";
						jump(SeekMainActivity.class);
					}
				} else {
					jump(mContext, LoginActivity.class);
				}
			}
			// Runs after the welcome jump and after either non-welcome jump.
			close();
		}
	}
}
