/*
 * Lets a job seeker edit and save their profile. initView fills each row and its inline edit box
 * from LocalVars.applicantInfo, and initListener wires each row either to its own inline window or
 * to a SeekerMainCtrl popup. Edited values are kept in the String and int fields below. The finish
 * button reads them to build an Applicant, PUTs it, then GETs the stored record back into
 * LocalVars.applicantInfo. A new avatar from the camera or gallery goes through Crop, leaves its
 * path in imgPath, and is uploaded after that GET, before the screen closes. initView must run
 * before initListener, because the listeners are set on views that initView looks up.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.bean.CityBean;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.user.User;
import com.gartatro.android.controllers.SeekerMainCtrl;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.crop.Crop;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.frame.ui.ProgressWheel;
import com.gartatro.android.frame.ui.SelectPicPopupWindow;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;
import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class SeekEditDataActivity extends BaseActivity {

	/**
	 * Tappable rows. The hrname, address and nature rows toggle an inline edit window, while
	 * edit_exit is only looked up.
	 */
	private RelativeLayout edit_company_hrname, edit_company_address, edit_company_nature,
			edit_company_scale, edit_exit;
	/**
	 * Public, unlike the rows above. The sex, education and city rows are these three; their own
	 * click handlers open SeekerMainCtrl popups instead of inline windows.
	 */
	public RelativeLayout edit_company_name, edit_company_www, edit_company_info;
	/**
	 * Inline edit boxes. The hrname, address and nature boxes are prefilled in initView, so
	 * pressing OK without typing keeps the loaded value.
	 */
	private EditText edit_hrname_window, edit_address_window, edit_nature_window,
			tianxiannianling,
			edit_scale_window, edit_info_window, edit_company_name_window, edit_www_window;

	private Button btn_hrname_ok, btn_address_ok, btn_nature_ok,
			btn_info_ok, btn_scale_ok, btn_company_name_ok,
			btn_nature_cancel, btn_name_cancel,
			btn_address_cancel, btn_scale_cancel, btn_info_cancel,
			btn_company_name_cancel, btn_www_cancel, btn_www_ok;// 编辑窗口确定,取消
	/**
	 * Inline edit panels, shown and hidden with setVisibility. When a row toggles its own panel,
	 * it also hides the others.
	 */
	private RelativeLayout hrname_window, address_window,
			nature_window, nature_window_nianling, scale_window, info_window, company_name_window, www_window;
	private RelativeLayout nianling;

	private TextView tv_edit_company_hrname, tv_edit_company_nature,
			tv_edit_company_address, tv_edit_company_scale;
	public TextView tv_edit_company_name, tv_edit_company_info, tv_edit_company_www;
	private Button queren, quxiao;
	private TextView nianling1;

	private ImageView mImageButton_photo;
	private ProgressWheel pwTwo;

	@InjectView(R.id.finish)
	public Button fBtn; // 完成

	/**
	 * Values the finish button sends. They are seeded in initView and replaced when an inline OK
	 * is pressed. As initView and the submit code show, company_address carries the phone number,
	 * company_nature the signature, and nianlingString the age text.
	 */
	public String company_hrname, company_address, company_nature,
			company_scale, user_city, nianlingString, company_name;
	/**
	 * Sex and education codes sent on submit. In this class they are set only in initView.
	 */
	public int user_sex, user_edu;

	/**
	 * 页面传过来的变量值
	 */
	private int isNew = 0;

	/**
	 * A single Applicant object, refilled field by field on every submit rather than created anew.
	 */
	private Applicant applicant = new Applicant();

	@Override
	public void initContentView() {
		// Hands this activity to the SeekerMainCtrl singleton, so the sex, education and city
		// popups it opens later are tied to this screen.
		setContentView(R.layout.seek_activity_edit_data);
		SeekerMainCtrl.getInstance().init(this);
		// Without extras, isNew stays 0. With extras that lack "isnew", getInt also returns the
		// default 0.
		isNew = getIntent().getExtras() != null ? getIntent().getExtras()
				.getInt("isnew", 0) : 0;
	}

	public ArrayList<CityBean> city1Item;
	public ArrayList<CityBean> cityItem;

	@Override
	public void initView() {
		// Each list is filled by its own getCity call.
		city1Item = SongUtil.getCity(mContext);
		cityItem = SongUtil.getCity(mContext);
		pwTwo = (ProgressWheel) findViewById(R.id.progress_bar_two);
		// The progress wheel stays hidden until an avatar upload starts.
		pwTwo.setVisibility(View.GONE);
		mImageButton_photo = (ImageView) findViewById(R.id.camera);// 相机
		edit_company_hrname = (RelativeLayout) findViewById(R.id.edit_company_hrname);// 用户名
		tv_edit_company_hrname = (TextView) findViewById(R.id.tv_edit_company_hrname);// 用户名
		hrname_window = (RelativeLayout) findViewById(R.id.hrname_window);
		edit_hrname_window = (EditText) findViewById(R.id.edit_hrname_window);
		btn_hrname_ok = (Button) findViewById(R.id.btn_hrname_ok);
		btn_name_cancel = (Button) findViewById(R.id.btn_name_cancel);

		edit_company_name = (RelativeLayout) findViewById(R.id.edit_company_name);// 性别
		tv_edit_company_name = (TextView) findViewById(R.id.tv_edit_company_name);// 性别
		company_name_window = (RelativeLayout) findViewById(R.id.company_name_window);
		edit_company_name_window = (EditText) findViewById(R.id.edit_company_name_window);
		btn_company_name_ok = (Button) findViewById(R.id.btn_company_name_ok);
		btn_company_name_cancel = (Button) findViewById(R.id.btn_company_name_cancel);

		edit_company_www = (RelativeLayout) findViewById(R.id.edit_company_www);// 学历
		tv_edit_company_www = (TextView) findViewById(R.id.tv_edit_company_www);// 学历
		www_window = (RelativeLayout) findViewById(R.id.www_window);
		edit_www_window = (EditText) findViewById(R.id.edit_www_window);
		btn_www_ok = (Button) findViewById(R.id.btn_www_ok);
		btn_www_cancel = (Button) findViewById(R.id.btn_www_cancel);

		edit_company_address = (RelativeLayout) findViewById(R.id.edit_company_address);// 编辑电话
		tv_edit_company_address = (TextView) findViewById(R.id.tv_edit_company_address);
		address_window = (RelativeLayout) findViewById(R.id.address_window);
		edit_address_window = (EditText) findViewById(R.id.edit_address_window);
		btn_address_ok = (Button) findViewById(R.id.btn_address_ok);
		btn_address_cancel = (Button) findViewById(R.id.btn_address_cancel);

		edit_company_info = (RelativeLayout) findViewById(R.id.edit_company_info);// 城市
		tv_edit_company_info = (TextView) findViewById(R.id.tv_edit_company_info);// 城市
		info_window = (RelativeLayout) findViewById(R.id.info_window);
		edit_info_window = (EditText) findViewById(R.id.edit_info_window);
		btn_info_ok = (Button) findViewById(R.id.btn_info_ok);
		btn_info_cancel = (Button) findViewById(R.id.btn_info_cancel);

		edit_company_nature = (RelativeLayout) findViewById(R.id.edit_company_nature);// 编辑签名
		tv_edit_company_nature = (TextView) findViewById(R.id.tv_edit_company_nature);
		nature_window = (RelativeLayout) findViewById(R.id.nature_window);
		edit_nature_window = (EditText) findViewById(R.id.edit_nature_window);
		btn_nature_ok = (Button) findViewById(R.id.btn_nature_ok);
		btn_nature_cancel = (Button) findViewById(R.id.btn_nature_cancel);

		nianling = (RelativeLayout) findViewById(R.id.nianling);// 编辑年龄
		nianling1 = (TextView) findViewById(R.id.tv_edit_company_name2);

		nature_window_nianling = (RelativeLayout) findViewById(R.id.nature_window_nianling);
		tianxiannianling = (EditText) findViewById(R.id.edit_nature_window_nianling);// 年龄编辑区
		queren = (Button) findViewById(R.id.btn_nature_ok_nianling);// 年龄编辑窗口确定
		quxiao = (Button) findViewById(R.id.btn_nature_cancel_nianling);// 年龄编辑窗口取消

		edit_company_scale = (RelativeLayout) findViewById(R.id.edit_company_scale);
		tv_edit_company_scale = (TextView) findViewById(R.id.tv_edit_company_scale);
		scale_window = (RelativeLayout) findViewById(R.id.scale_window);
		edit_scale_window = (EditText) findViewById(R.id.edit_scale_window);
		btn_scale_ok = (Button) findViewById(R.id.btn_scale_ok);
		btn_scale_cancel = (Button) findViewById(R.id.btn_scale_cancel);

		edit_exit = (RelativeLayout) findViewById(R.id.edit_exit);

		// The fields are seeded only when an applicant is loaded and its id is neither null nor
		// the literal text "null". Otherwise every row starts blank and nianlingString stays null.
		if (LocalVars.applicantInfo != null) {
			if (LocalVars.applicantInfo.getApplicantId() != null && !LocalVars
					.applicantInfo.getApplicantId().equals("null")) {
				nianling1.setText(LocalVars.applicantInfo.getAge() + "");
				tianxiannianling.setText(LocalVars.applicantInfo.getAge() + "");
				// The age is kept as text. It is parsed back to an int only on submit.
				nianlingString = LocalVars.applicantInfo.getAge() + "";
				tv_edit_company_hrname.setText(LocalVars.applicantInfo.getUser
						().getUserName());
				edit_hrname_window.setText(LocalVars.applicantInfo.getUser()
						.getUserName());
				company_hrname = LocalVars.applicantInfo.getUser()
						.getUserName();
				// Only a sex code of 1 shows 男. Every other value, such as 0 or 2, shows 女.
				tv_edit_company_name.setText(LocalVars.applicantInfo.getSex()
						== 1 ? "男" : "女");
				user_sex = LocalVars.applicantInfo.getSex();
				// The row shows the text that EducationMap gives for the code, while user_edu
				// keeps the raw code for submit.
				tv_edit_company_www.setText(BaseConstants.EducationMap
						.describe(LocalVars.applicantInfo.getEducation()));
				user_edu = LocalVars.applicantInfo.getEducation();
				tv_edit_company_address.setText(LocalVars.applicantInfo
						.getPhone());
				edit_address_window.setText(LocalVars.applicantInfo.getPhone());
				company_address = LocalVars.applicantInfo.getPhone();
				tv_edit_company_info.setText(LocalVars.applicantInfo.getCity());
				user_city = LocalVars.applicantInfo.getCity();
				tv_edit_company_nature.setText(LocalVars.applicantInfo
						.getSignature());
				edit_nature_window.setText(LocalVars.applicantInfo
						.getSignature());
				company_nature = LocalVars.applicantInfo.getSignature();
				// The current avatar URL is loaded into the camera image, so the photo shown
				// matches what the PUT will send unless a new picture is chosen.
				SongUtil.loadImg(LocalVars.applicantInfo.getUser().getAvatarUrl
						(), mImageButton_photo, true);
			}

		}
	}

	/**
	 * A single flag shared by the age, hrname, address and nature windows. Suppose the hrname
	 * window is open, so the flag is true, and the user taps the address row. The address window
	 * is set to GONE, the flag turns false, and the hrname window is hidden too. Only a second tap
	 * opens the address window.
	 */
	private Boolean visibility_Flag = false;

	@Override
	public void initListener() {
		nianling.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The panel toggles on the shared flag, not on its own visibility.
				if (visibility_Flag) {
					nature_window_nianling.setVisibility(v.GONE);
					visibility_Flag = false;
				} else {
					nature_window_nianling.setVisibility(v.VISIBLE);
					visibility_Flag = true;
				}
				// The keyboard is dismissed through nianling1 before any panel changes.
				SongUtil.hideKeyBoard(nianling1, mContext);
				hrname_window.setVisibility(v.GONE);
				address_window.setVisibility(v.GONE);
				nature_window.setVisibility(v.GONE);
				// The OK and cancel listeners are set inside the row click. Each tap replaces the
				// listeners from the previous tap with identical ones.
				queren.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						nianling1.setText(tianxiannianling.getText().toString());
						// The trimmed text is what later goes to Integer.parseInt on submit.
						nianlingString = nianling1.getText().toString().trim();
						nature_window_nianling.setVisibility(v.GONE);
						visibility_Flag = false;
					}
				});

				quxiao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						nature_window_nianling.setVisibility(v.GONE);
						visibility_Flag = false;
					}
				});
			}
		});
		// Same toggle pattern as the age row. OK copies the edit box into the row, and the trimmed
		// result into company_hrname.
		edit_company_hrname.setOnClickListener(new View.OnClickListener() {// 编辑用户名

			@Override
			public void onClick(View v) {
				if (visibility_Flag) {
					hrname_window.setVisibility(v.GONE);
					visibility_Flag = false;
				} else {
					hrname_window.setVisibility(v.VISIBLE);
					visibility_Flag = true;
				}

				SongUtil.hideKeyBoard(nianling1, mContext);
				nature_window_nianling.setVisibility(v.GONE);
				address_window.setVisibility(v.GONE);
				nature_window.setVisibility(v.GONE);

				btn_hrname_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {// 确定
						tv_edit_company_hrname.setText(edit_hrname_window.getText().toString());
						company_hrname = tv_edit_company_hrname.getText().toString().trim();
						hrname_window.setVisibility(v.GONE);
						visibility_Flag = false;
					}
				});
				btn_name_cancel.setOnClickListener(new View.OnClickListener() { // 取消

							@Override
							public void onClick(View v) {
								hrname_window.setVisibility(v.GONE);
								visibility_Flag = false;
							}
						});

			}
		});

		edit_company_name.setOnClickListener(new View.OnClickListener() {// 选择性别

			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(nianling1, mContext);
				// The popup width is twice LocalVars.wWidth and its height half of
				// LocalVars.wHeight. For example, 1080 by 1920 gives 2160 by 960.
				SeekerMainCtrl.getInstance().showPopupWindow_sex(LocalVars
						.wWidth * 2, LocalVars.wHeight / 2);
			}
		});

		edit_company_www.setOnClickListener(new View.OnClickListener() {// 选择学历

			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(nianling1, mContext);
				// Uses the same size as the sex popup. The chosen education is expected in
				// user_edu, which submit reads.
				SeekerMainCtrl.getInstance().showPopupWindow_education(LocalVars
						.wWidth * 2, LocalVars.wHeight / 2);
			}
		});

		// Same toggle pattern. The confirmed text becomes company_address, which submit sends as
		// the phone number.
		edit_company_address.setOnClickListener(new View.OnClickListener() {// 编辑电话

			@Override
			public void onClick(View v) {

				SongUtil.hideKeyBoard(nianling1, mContext);
				if (visibility_Flag) {
					address_window.setVisibility(v.GONE);
					visibility_Flag = false;
				} else {
					address_window.setVisibility(v.VISIBLE);
					visibility_Flag = true;
				}

				hrname_window.setVisibility(v.GONE);
				nature_window_nianling.setVisibility(v.GONE);
				nature_window.setVisibility(v.GONE);

				btn_address_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						tv_edit_company_address.setText(edit_address_window
								.getText().toString());
						company_address = tv_edit_company_address.getText()
								.toString().trim();
						address_window.setVisibility(v.GONE);
						visibility_Flag = false;

					}
				});

				btn_address_cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						address_window.setVisibility(v.GONE);
						visibility_Flag = false;
					}
				});

			}
		});
		edit_company_info.setOnClickListener(new View.OnClickListener() {// 选择城市

			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(nianling1, mContext);
				// Unlike sex and education, the width here is wWidth itself, not doubled. The
				// height is still half of wHeight.
				SeekerMainCtrl.getInstance().showPopupWindow_add_city(LocalVars
						.wWidth, LocalVars.wHeight / 2);
			}
		});
		// Same toggle pattern. The confirmed text becomes company_nature, which submit sends as
		// the signature.
		edit_company_nature.setOnClickListener(new View.OnClickListener() {// 编辑签名

			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(nianling1, mContext);
				if (visibility_Flag) {
					nature_window.setVisibility(v.GONE);
					visibility_Flag = false;
				} else {
					nature_window.setVisibility(v.VISIBLE);
					visibility_Flag = true;
				}

				hrname_window.setVisibility(v.GONE);
				nature_window_nianling.setVisibility(v.GONE);
				address_window.setVisibility(v.GONE);

				btn_nature_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						tv_edit_company_nature.setText(edit_nature_window.getText().toString());
						company_nature = tv_edit_company_nature.getText().toString().trim();
						nature_window.setVisibility(v.GONE);
						visibility_Flag = false;

					}
				});

				btn_nature_cancel.setOnClickListener(new View.OnClickListener() { // 取消

					@Override
					public void onClick(View v) {
						nature_window.setVisibility(v.GONE);
						visibility_Flag = false;

					}
				});
			}
		});
		edit_company_scale.setOnClickListener(new View.OnClickListener() {// 编辑公司规模

			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(nianling1, mContext);
				// Unlike the other inline rows, opening this window neither reads nor sets
				// visibility_Flag and does not hide the other panels. Its OK and cancel still set
				// the flag to false.
				scale_window.setVisibility(v.VISIBLE);
				btn_scale_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						tv_edit_company_scale.setText(edit_scale_window
								.getText().toString());
						// company_scale is stored here, but the Applicant built on submit does not
						// include it.
						company_scale = tv_edit_company_scale.getText()
								.toString().trim();
						scale_window.setVisibility(v.GONE);
						visibility_Flag = false;

					}
				});

				btn_scale_cancel.setOnClickListener(new View.OnClickListener() { // 取消

					@Override
					public void onClick(View v) {
						scale_window.setVisibility(v.GONE);
						visibility_Flag = false;

					}
				});
			}
		});

		mImageButton_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SongUtil.hideKeyBoard(nianling1, mContext);
				// Posting message 1 makes mHandler show the picture menu on a later pass of the
				// main looper, not inside this click.
				mHandler.sendEmptyMessage(1);
			}
		});

		fBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(nianling1, mContext);
				// The button is disabled to block double submits. It is enabled again on PUT
				// failure, when the GET answers, or when building the request throws.
				fBtn.setEnabled(false);
				try {
					/**
					 * 更新用户信息
					 */
					User userInfo = new User();
					// The request reuses the loaded applicant id. If LocalVars.applicantInfo is
					// null, this throws and the catch below runs.
					applicant.setApplicantId(LocalVars.applicantInfo
							.getApplicantId());
					userInfo.setUserId(LocalVars.userId);
					userInfo.setUserName(tv_edit_company_hrname.getText()
							.toString().trim());
					// The avatar URL sent in the PUT is the old one. A newly picked picture is
					// uploaded only after the PUT and GET succeed.
					userInfo.setAvatarUrl(LocalVars.applicantInfo.getUser()
							.getAvatarUrl());
					applicant.setUser(userInfo);
					// For example, "25" becomes 25. If nianlingString is null or not a number,
					// parseInt throws, no request is sent, and the catch re-enables the button.
					applicant.setAge(Integer.parseInt(nianlingString));
					applicant.setPhone(company_address);
					applicant.setSex(user_sex);
					applicant.setCity(user_city);
					applicant.setEducation(user_edu);
					applicant.setSignature(company_nature);
					applicant.setName(company_hrname);

					// The whole applicant, with its nested user, is serialized by LocalVars.gson
					// and sent as the PUT body.
					LocalVars.AsyncHttp.put(GartaTroSetting.BASE_URL +
							"/spjob/applicant", LocalVars.gson.toJson
							(applicant), new JsonHttpResponseHandler() {
						@Override
						public void onFailure(int statusCode, Header[] headers,
											  Throwable throwable,
											  JSONObject errorResponse) {
							fBtn.setEnabled(true);
						}

						@Override
						public void onSuccess(int statusCode, Header[]
								headers,
											  JSONObject response) {
							Log.w(response.toString());
							// After a successful PUT, the stored applicant is fetched again, so
							// the global copy reflects the server's record and not only the fields
							// sent.
							LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL +
									"/spjob/applicant",
									new JsonHttpResponseHandler() {
										@Override
										public void onFailure(int statusCode, Header[] headers,
															  Throwable throwable,
															  JSONObject errorResponse) {
											fBtn.setEnabled(true);
										}

										@Override
										public void onSuccess(int statusCode,
															  Header[] headers,
															  JSONObject
																	  response) {
											fBtn.setEnabled(true);
											// The "body" member of the reply replaces
											// LocalVars.applicantInfo, which other screens read.
											LocalVars.applicantInfo = LocalVars
													.gson.fromJson(
													response.opt("body")
															.toString(),
													Applicant.class);
											// A null or empty imgPath means no new picture was
											// chosen, so the screen closes now. Otherwise the
											// picture is uploaded first.
											if (imgPath == null || "".equals(imgPath)) {
												fBtn.setEnabled(true);
												Alert.show(mContext, "更新成功");
												SeekMainActivity.instance.initImToken();
												close();
											} else {
												RequestParams requestParams = new RequestParams();
												// If attaching the file throws, the error is only
												// printed, and the POST still goes out carrying just
												// the type field.
												try {
													requestParams.put("file", new File(imgPath),
															"multipart/form-data");
												} catch (Exception e) {
													e.printStackTrace();
												}

												// The resource POST carries type 1 next to the file.
												requestParams.put("type", 1);

												// The wheel is reset and shown before the POST, so
												// onProgress starts from zero.
												pwTwo.resetCount();
												pwTwo.setVisibility(View.VISIBLE);

												LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL +
														"/spjob/resource", requestParams, new JsonHttpResponseHandler() {
													@Override
													public void onSuccess
															(int statusCode, Header
																	[] headers, final JSONObject
																	 response) {
														User user = LocalVars.applicantInfo.getUser();
														// Only the local copy of the user gets the new
														// resourceUrl. If the reply lacks it, optString
														// leaves the avatar URL empty.
														user.setAvatarUrl(response.optJSONObject("body").optString("resourceUrl"));
														LocalVars.applicantInfo.setUser(user);
														Alert.show(mContext, "更新成功");
														SeekMainActivity.instance.initImToken();
														// The bitmap is built from the new URL and sent to
														// the community SDK on a separate thread, so close()
														// below does not wait for it.
														new Thread(new Runnable() {
															@Override
															public void run() {
																CommunitySDK sdk = CommunityFactory.getCommSDK(mContext);
																sdk.updateUserProtrait(SongUtil.returnBitmap(response.optJSONObject("body").optString("resourceUrl")), new Listeners.SimpleFetchListener<PortraitUploadResponse>() {
																	@Override
																	public void onComplete(PortraitUploadResponse
																								   portraitUploadResponse) {
																		Log.w(portraitUploadResponse.mIconUrl);
																	}
																});
															}
														}).start();

														close();
													}

													@Override
													public void onProgress(long bytesWritten, long totalSize) {
														// The longs become doubles so the division keeps its
														// fraction. For example, 51,200 of 204,800 bytes
														// gives 25.0, floored to 25. The wheel is hidden
														// once the value reaches 100.
														double written = Double.parseDouble("" + bytesWritten);
														double total = Double.parseDouble("" + totalSize);
														double percent = Math.floor((written / total) * 100);
														int press = (int) percent;
														pwTwo.setProgress(press);
														if (press == 100) {
															pwTwo.setVisibility(View.GONE);
														}
													}
												});
											}
										}
									});

						}
					});
				} catch (Exception ee) {
					fBtn.setEnabled(true);
				}
			}
		});

	}

	@Override
	public void afterOnCreate() {
	}

	/**
	 * Request codes that route camera and gallery results in onActivityResult.
	 */
	private static final int TAKE_PHOTO_REQUEST = 1111;
	private static final int PICTURE_REQUEST = 2222;

	/**
	 * The path of the picture to upload. photo() sets it before the camera starts, the gallery
	 * branch sets it from the media query, and a crop result overwrites it with the cropped file.
	 */
	public String imgPath;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case TAKE_PHOTO_REQUEST:
				// The crop starts only when external storage is mounted and the camera actually
				// wrote a file at imgPath.
				if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
					File file = new File(imgPath);
					if (file.exists()) {
						// The 7001 tag marks a camera crop and comes back as the resultCode under
						// request Crop.REQUEST_CROP.
						new Crop(Uri.fromFile(new File(imgPath)), 7001)
								.output(Uri.fromFile(new File(LocalVars.filePath + "/cache/" + SongUtil.getUUID() + ".jpg")))
								.withWidth(LocalVars.wWidth).start(this);
					}
				}
				break;
			case PICTURE_REQUEST:
				// Without result data there is no picture URI, so the method returns at once.
				if (data == null || "".equals(data)) {
					return;
				}
				Uri uri = data.getData();
				// The media store is asked only for the DATA column of the picked image.
				Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
				// No cursor or no row (a picture the gallery can't give) picks nothing.
				if (cursor == null || !cursor.moveToFirst()) {
					if (cursor != null) {
						cursor.close();
					}
					break;
				}
				// The DATA column of the first row is taken as the file path.
				imgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				cursor.close();

				File file = new File(imgPath);
				if (file.exists()) {
					// The gallery crop uses the tag 7002. Its output file name starts with "zhen".
					new Crop(Uri.fromFile(new File(imgPath)), 7002)
							.output(Uri.fromFile(new File(LocalVars.filePath + "/cache/zhen" + SongUtil.getUUID() + ".jpg")))
							.withWidth(LocalVars.wWidth).start(this);
				}
				break;
			// Both crop tags are handled the same way. They differ only in which request started
			// the crop.
			case Crop.REQUEST_CROP:
				switch (resultCode) {
					case 7001:

						if (data != null) {
							// If the crop returns no usable corpUrl, imgPath keeps the uncropped
							// source path, and that file is what submit uploads.
							String corpUrl = data.getExtras().getString("corpUrl");
							Log.w("corpUrl:" + corpUrl);
							if (corpUrl != null && !"".equals(corpUrl)) {
								imgPath = corpUrl;
								SongUtil.loadImg(corpUrl, mImageButton_photo, true);
							}
						}
						break;
					case 7002:

						if (data != null) {
							String corpUrl = data.getExtras().getString("corpUrl");
							Log.w("corpUrl:" + corpUrl);
							if (corpUrl != null && !"".equals(corpUrl)) {
								imgPath = corpUrl;
								SongUtil.loadImg(corpUrl, mImageButton_photo, true);
							}
						}

						break;
				}

				break;
		}
	}

	SelectPicPopupWindow menuWindow;

	/**
	 * Message 1, sent by the camera image's click, builds a new picture menu on each call and
	 * anchors it at the bottom centre of the screen.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// 实例化SelectPicPopupWindow

					menuWindow = new SelectPicPopupWindow(
							SeekEditDataActivity.this, itemsOnClick);
					// 显示窗口
					menuWindow.showAtLocation(mImageButton_photo, Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL, 0, 0);

					break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	/**
	 * Handles taps on the picture menu. It dismisses the menu first, then starts the camera or
	 * gallery. Any other view id is ignored.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			menuWindow.dismiss();
			switch (v.getId()) {
				case R.id.btn_take_photo:
					photo();
					break;

				case R.id.btn_pick_photo:
					try {
						// ACTION_PICK on the external image collection opens a gallery chooser.
						// Its result arrives under PICTURE_REQUEST.
						Intent intent = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(intent, PICTURE_REQUEST);
					} catch (Exception e) {
						Log.e(e.toString());
					}
					break;

				default:
					break;
			}
		}

	};

	/**
	 * 设置添加屏幕的背景透明度
	 *
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the alpha attribute of the whole activity window. The change takes effect only
		// when the attributes are set back on the window.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	public void photo() {
		// The photo folder is created on first use, so the camera has a place to write.
		String dir = LocalVars.filePath + "/img";
		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		// imgPath is fixed before the camera starts, because the camera result brings no path and
		// the TAKE_PHOTO_REQUEST branch reads this field.
		imgPath = dir + "/" + SongUtil.getUUID() + ".jpg";

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full picture to imgPath instead of returning a
		// thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File
				(imgPath)));
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
		startActivityForResult(intent, TAKE_PHOTO_REQUEST);
	}

	/**
	 * Public popup and category-list state. Of these fields, hander uses mPopWin, text_category
	 * and selectplace.
	 */
	public PopupWindow mPopWin;

	public ArrayList<HashMap<String, Object>> itemList;
	public ArrayList<HashMap<String, Object>> childitemList;// 子category列表
	public ListView rootList, childList;
	public LinearLayout layout;

	public FrameLayout flChild;
	public TextView text_category;
	/**
	 * The default label shown until another category is selected.
	 */
	public String selectplace = "全部分类";
	public LinearLayout category;
	public int flag = -1;

	 public ArrayList<String> citem;
	 public ArrayList<String> ertime;


	/**
	 * Message 0 shows selectplace in text_category. Message 1 dismisses mPopWin if one exists. Any
	 * other code does nothing.
	 */
	public Handler hander  = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				text_category.setText(selectplace);
				break;
			case 1:
				if (mPopWin != null) {
					mPopWin.dismiss();
				}
				break;
		}
			return false;
		}
	});


}
