/*
 * Registration screen. The user enters a phone number and asks SMSSDK to send a code. A background
 * thread counts 30 seconds down on the button, and an SMS receiver can fill the code field by
 * itself. SMSSDK callbacks, countdown ticks and parsed codes all reach one Handler as Messages, so
 * the views are only changed on the thread that owns the Handler. Once the code is verified, reg()
 * creates the account, logs in to get a token, and stores the session in LocalVars and the local
 * database. It then loads the profile and opens the recruiter or job-seeker main screen.
 */
package com.gartatro.android.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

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
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.net.NetCenter;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.frame.ui.WebViewActivity;
import com.gartatro.android.frame.utils.ConfigUtil;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;

import org.apache.http.Header;
import org.json.JSONObject;

public class RegisteredActivity extends BaseActivity {

	@InjectView(R.id.get_code)
	public Button getCode;
	@InjectView(R.id.zc_registered)
	public Button regBtn;
	@InjectView(R.id.editText_phone)
	public EditText editText_phone;
	@InjectView(R.id.editText_code)
	public EditText editText_code;
	@InjectView(R.id.editText_password)
	public EditText editText_password;
	@InjectView(R.id.editText_password2)
	public EditText editText_password2;
	@InjectView(R.id.btn_iam1)
	public Button btn_iam1;
	@InjectView(R.id.btn_iam2)
	public Button btn_iam2;
	@InjectView(R.id.checkBox)
	public CheckBox checkBox;
	@InjectView(R.id.tiaokuan)
	public TextView tiaokuan; 

	// 是否是雇主标示
	private int type = 2;
	private Button mRegisteredBtn;
	/**
	 * Read from the form when the register button is clicked, and read again later by reg()'s
	 * network callbacks. They keep the values from the last valid click.
	 */
	private String userPhone = "";
	private String password = "";
	private String password2 = "";
	private IntentFilter smsFilter;
	private BroadcastReceiver smsReceiver;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_registered);
		// SMSSDK reports each result through this callback. It is repacked into a Message with
		// arg1 = event, arg2 = result and obj = data. what is left at 0, so it matches none of the
		// special codes in handleMessage and ends up in the SDK-result branch.
		EventHandler eh = new EventHandler() {

			@Override
			public void afterEvent(int event, int result, Object data) {

				Message msg = new Message();
				msg.arg1 = event;
				msg.arg2 = result;
				msg.obj = data;
				handler.sendMessage(msg);
			}

		};
		// 注册监听器
		SMSSDK.registerEventHandler(eh);
	}

	@Override
	public void initView() {
	}

	@Override
	public void initPresenter() {
	}

	@Override
	public void initListener() {
		tiaokuan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jump(WebViewActivity.class,new JumpIntentParam("title", "软件许可及服务协议"),new JumpIntentParam("url", "http://www.recruit.example:8080/server-agreement.html"));
			}
		});
		// The register button is enabled and shown in the active style only while the terms box is
		// ticked. The click handler checks the box again before it submits.
		checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkBox.isChecked()) {
					regBtn.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.radius2));
					regBtn.setEnabled(true);
				} else {
					regBtn.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.radiushui));
					regBtn.setEnabled(false);
				}
			}
		});
		/**
		 * 获取验证码监听
		 */
		getCode.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String phone = editText_phone.getText().toString().trim();
				// SMSSDK is only called when SongUtil.checkPhoneNums accepts the number, and it is
				// called with country code 86. Otherwise an alert is shown and no countdown
				// starts.
				if (SongUtil.checkPhoneNums(phone)) {
					// 开始请求服务器，发送验证码
					SMSSDK.getVerificationCode("86", phone);
					// The button stays unclickable until the -8 message at the end of the
					// countdown makes it clickable again, so no second code can be requested
					// meanwhile.
					getCode.setClickable(false);
					getCode.setText("重新发送(" + countdown + ")");
					// Counts countdown down from 30, sending -9 each time and then sleeping about
					// one second, so the label shows 30, 29 … 1. When the loop ends, it sends -8,
					// which resets the label and sets countdown back to 30.
					new Thread(new Runnable() {
						@Override
						public void run() {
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
							// 倒计时完毕
							handler.sendEmptyMessage(-8);
						}
					}).start();
				} else {
					Alert.show(mContext, "请输入正确的手机号码");
				}
			}
		});

		/**
		 * 注册点击监听
		 */
		regBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				userPhone = editText_phone.getText().toString().trim();
				password = editText_password.getText().toString().trim();
				password2 = editText_password2.getText().toString().trim();
				// Checks run in order and stop at the first failure: phone, password, matching
				// confirmation, code. For example, password "abc" and confirmation "abd" show the
				// mismatch alert, and the code is not checked. If the terms box is unticked,
				// nothing is submitted.
				if (userPhone.equals("")) {
					Alert.show(mContext, "请输入手机号码");
				} else if (password.equals("")) {
					Alert.show(mContext, "请输入密码");
				} else if (!password.equals(password2)) {
					Alert.show(mContext, "两次密码不一致");
				} else if (editText_code.getText().toString().trim()
						.equals("")) {
					Alert.show(mContext, "请输入验证码");
				} else {
					if (checkBox.isChecked()) {
						// 调用接口验证验证码
						SMSSDK.submitVerificationCode(
								"86",
								editText_phone.getText().toString().trim(),
								editText_code.getText().toString().trim());
					}
				}
			}
		});

		btn_iam1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btn_iam1.setBackgroundResource(R.drawable.weidianjise);
				btn_iam1.setTextColor(getResources().getColor(R.color.white));
				btn_iam2.setBackgroundResource(R.drawable.dianjise);
				btn_iam2.setTextColor(getResources().getColor(
						R.color.title_bg));
				type = 2;
			}
		});
		btn_iam2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btn_iam1.setBackgroundResource(R.drawable.dianjise);
				btn_iam1.setTextColor(getResources()
						.getColor(R.color.title_bg));
				btn_iam2.setBackgroundResource(R.drawable.weidianjise);
				btn_iam2.setTextColor(getResources().getColor(R.color.white));
				type = 1;
			}
		});

		// 监听短信
		smsFilter = new IntentFilter();
		// Listens for incoming SMS broadcasts at the highest priority. The receiver is registered
		// here and unregistered in onDestroy.
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsFilter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The "pdus" extra holds an array of raw PDUs. Each one is decoded into an
				// SmsMessage, and its body and sender are logged.
				Object[] objs = (Object[]) intent.getExtras().get("pdus");
				for (Object obj : objs) {
					byte[] pdu = (byte[]) obj;
					SmsMessage sms = SmsMessage.createFromPdu(pdu);
					String message = sms.getMessageBody();
					Log.w("message     " + message);
					String from = sms.getOriginatingAddress();
					Log.w("from     " + from);
					// Only messages that contain the marker text and have a non-empty sender are
					// parsed. SongUtil.patternCode extracts the code, and a non-empty result is
					// stored in smsCode. Message 100010 then writes it into the code field from
					// the Handler.
					if (message.indexOf("SPJOB的验证码") > -1
							&& !TextUtils.isEmpty(from)) {
						// parse the code
						String code = SongUtil.patternCode(message);
						if (!TextUtils.isEmpty(code)) {
							smsCode = code;
							handler.sendEmptyMessage(100010);
						}
					}
				}
			}
		};
		registerReceiver(smsReceiver, smsFilter);
	}

	@Override
	public void afterOnCreate() {
	}

	/**
	 * Written by the SMS receiver and read by the Handler when it fills the code field.
	 */
	private String smsCode;
	/**
	 * Shared by the countdown thread, which decrements it, and the Handler, which shows it and
	 * sets it back to 30 on -8.
	 */
	int countdown = 30;// 等待时长30秒
	// 使用Handler来分发Message对象
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Message codes: 100011 and 100010 copy smsCode into the code field, -9 shows the
			// remaining seconds, -8 restores the button, and any other what (0 from the SDK
			// callback) is an SMSSDK result.
			if (msg.what == 100011) {
				editText_code.setText(smsCode);
			} else if (msg.what == 100010) {
				editText_code.setText(smsCode);
			} else if (msg.what == -9) {
				getCode.setText("重新发送(" + countdown + ")");
			} else if (msg.what == -8) {
				getCode.setText("获取验证码");
				getCode.setClickable(true);
				countdown = 30;
			}

			else {
				int event = msg.arg1;
				int result = msg.arg2;
				Object data = msg.obj;
				int status = -99999;
				String des = "";
				// Tries to read data as a Throwable whose message is JSON with "status" and
				// "detail". If data is not a Throwable, or the message is not JSON, the exception
				// is swallowed. status then stays -99999 and des stays empty.
				try {
					((Throwable) data).printStackTrace();
					JSONObject obj = new JSONObject(
							((Throwable) data).getMessage());
					des = obj.optString("detail");
					status = obj.optInt("status");
					if (status > 0 && !TextUtils.isEmpty(des)) {
					}
				} catch (Exception e) {
				}
				// Status 468 is checked before the result code, so that error shows its own alert
				// whatever the result is.
				if (status == 468) {
					Alert.show(mContext, "验证码错误");
				}

				else if (result == SMSSDK.RESULT_COMPLETE) {// 回调完成
					// A completed submit goes on to reg(). A completed code request only shows a
					// toast.
					if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
						// 提交验证码成功
						reg();
					} else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
						Toast.makeText(getApplicationContext(), "验证码已经发送",
								Toast.LENGTH_SHORT).show();
					} else {
						((Throwable) data).printStackTrace();
					}
				} else {
					// 其他错误(网络、次数超限等): 显示平台给的说明
					Alert.show(mContext, TextUtils.isEmpty(des) ? "短信验证失败,请稍后再试" : des);
				}
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removes the SDK handler and the SMS receiver that were registered in initContentView and
		// initListener.
		SMSSDK.unregisterAllEventHandler();
		unregisterReceiver(smsReceiver);
	}

	/**
	 * Chains three requests. It posts the new User as JSON (phone as both phone and account, MD5
	 * of the password, type). On success it requests a token. After the token arrives it loads the
	 * profile. Exceptions thrown while the first request is being built are swallowed.
	 */
	private void reg() {
		try {
			final User newUser = new User();
			newUser.setPhone(userPhone);
			newUser.setAccount(userPhone);
			newUser.setPasswordMD5(SongUtil.md5(password));
			newUser.setUserType(type);
			NetCenter.post(GartaTroSetting.BASE_URL + "/spjob/user",
					LocalVars.gson.toJson(newUser), new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							// 注册成功后登录获取 token
							RequestParams p = new RequestParams();
							// The login credential is Base64 of phone, a colon, and the password's
							// MD5. For phone P and hash H the encoded text is "P:H".
							p.put("authString", SongUtil
									.getBase64(userPhone
											+ ":"
											+ SongUtil.md5(password)));
							NetCenter.get(GartaTroSetting.BASE_URL + "/spjob/Token",
									p, new JsonHttpResponseHandler() {
										@Override
										public void onSuccess(int statusCode,
												Header[] headers,
												JSONObject response) {
											try {
												// Sets the isG flag to false both in memory and in
												// the persisted "isg" property.
												LocalVars.isG = false;
												ConfigUtil
														.getInstance()
														.setProp(
																"isg",
																false);
												// ---------------------------------userToken
												LocalVars.userToken = response
														.optJSONObject("body")
														.getString("token");
												User user = LocalVars.gson
														.fromJson(
																response.optJSONObject(
																		"body")
																		.getString(
																				"user"),
																User.class);
												// ------------userId
												LocalVars.userId = user.getUserId();
												// ---------------------------------userType
												LocalVars.userType = user
														.getUserType();
												// -------------------LocalVars.userLoginInfo
												LocalVars.db.delete(
														UserLoginInfo.class,
														" 1=1");
												UserLoginInfo uli = new UserLoginInfo();
												uli.setUserName(userPhone);
												uli.setUserPwd(SongUtil
														.md5(password));
												uli.setToken(LocalVars.userToken);
												uli.setType(LocalVars.userType);
												uli.setUserId(LocalVars.userId);
												LocalVars.userLoginInfo = uli;
												
												// Adds a RongInfo entry with the new user's id and
												// name to LocalVars.rongInfos.
												RongInfo rongInfo = new RongInfo();
												rongInfo.setUserId(LocalVars.userLoginInfo.getUserId());
												rongInfo.setUserName(LocalVars.userLoginInfo.getUserName());
												rongInfo.setUserPic(LocalVars.userLoginInfo.getUserHead());
												LocalVars.rongInfos.add(rongInfo);
												LocalVars.db.insert(uli);
												// ---------------------------------获取个人中心资料

												RequestParams p = new RequestParams();
												// Loads the profile from the recruiter endpoint when
												// type is 1 and from the applicant endpoint
												// otherwise.
												NetCenter.get(GartaTroSetting.BASE_URL
														+ (type == 1 ? "/spjob/recruiter"
																: "/spjob/applicant"),
														p,
														new JsonHttpResponseHandler() {
															@Override
															public void onSuccess(
																	int stateCode,
																	Header[] headers,
																	JSONObject response) {
																// A response without a body shows a login-failed
																// alert and leaves the user on this screen.
																if (response.optJSONObject("body") == null) {
																	Alert.show(mContext, "登录失败");
																	return;
																}
																Log.w(response
																		.opt("body")
																		.toString());
																// For recruiters the body is parsed into
																// RecruiterInfo. Whether or not the recruiter id is
																// empty, the same steps follow: close any open
																// MainActivity and SeekMainActivity, open the one
																// that matches type, and close this screen.
																if (type == 1) {
																	// 雇主
																	LocalVars.recruiterInfo = LocalVars.gson
																			.fromJson(
																					response.opt(
																							"body")
																							.toString(),
																					RecruiterInfo.class);
																	
																	// An id counts as empty when it is null, the text
																	// "null", or "".
																	if (LocalVars.recruiterInfo
																			.getRecruiterId()==null||LocalVars.recruiterInfo
																			.getRecruiterId()
																			.equals("null")||LocalVars.recruiterInfo
																			.getRecruiterId()
																			.equals("")) {
																		AppManager
																		.getAppManager()
																		.finishActivity(
																				MainActivity.class);
																// Both main screens are finished before the jump, so
																// an older instance of either does not stay under
																// the new one.
																AppManager
																		.getAppManager()
																		.finishActivity(
																				SeekMainActivity.class);

																if (type == 1) {
																	RegisteredActivity.this
																			.jump(MainActivity.class);
																} else {
																	RegisteredActivity.this
																			.jump(SeekMainActivity.class);
																}
																RegisteredActivity
																	.this.close();
																	}else{
														
																	AppManager
																			.getAppManager()
																			.finishActivity(
																					MainActivity.class);
																	AppManager
																			.getAppManager()
																			.finishActivity(
																					SeekMainActivity.class);

																	if (type == 1) {
																		RegisteredActivity.this
																				.jump(MainActivity.class);
																	} else {
																		RegisteredActivity.this
																				.jump(SeekMainActivity.class);
																	}
																	RegisteredActivity
																		.this.close();
																	
																	}
														
																} else {
																	// 劳务者
																	LocalVars.applicantInfo = LocalVars.gson
																			.fromJson(
																					response.opt(
																							"body")
																							.toString(),
																					Applicant.class);
																	// For applicants the body is parsed into Applicant.
																	// Both outcomes of the user-name check (the user is
																	// missing, or the name is null or "null") run the
																	// same close, jump and close sequence. With type 2,
																	// the jump goes to SeekMainActivity.
																	if (LocalVars.applicantInfo.getUser()==null||LocalVars.applicantInfo.getUser().getUserName()==null||LocalVars.applicantInfo.getUser().getUserName().equals("null")) {

																	
																	AppManager
																	.getAppManager()
																	.finishActivity(
																			MainActivity.class);
																AppManager
																	
																	.getAppManager()
																	.finishActivity(
																			SeekMainActivity.class);

																	if (type == 1) {
																		RegisteredActivity.this
																				.jump(MainActivity.class);
																	} else {
																		RegisteredActivity.this
																				.jump(SeekMainActivity.class);
																	}
																	RegisteredActivity.this
																			.close();
																	}else{	
																	AppManager
																	.getAppManager()
																	.finishActivity(
																			MainActivity.class);
																AppManager
																	.getAppManager()
																	.finishActivity(
																			SeekMainActivity.class);

																if (type == 1) {
																	RegisteredActivity.this
																			.jump(MainActivity.class);
																} else {
																	RegisteredActivity.this
																			.jump(SeekMainActivity.class);
																}
																RegisteredActivity
																		.this.close();
																	}
																}

															}
														});
											} catch (Exception e) {
												e.printStackTrace();
											}
										}
									});
						}
					});
		} catch (Exception e) {
		}
	}
}
