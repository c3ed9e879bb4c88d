/*
 * Drives the main screen. It builds a home page that lists applicants fetched from the server page
 * by page, a message page with four lists, and a settings page. The four bottom-bar views switch
 * between them through MainCtrl.chooseIndex with 1, 2, 5 or 4. The filter fields (city, key,
 * education, wage, salary, experience, workType) and the page counter index are shared state that
 * selectuser reads on every request, so each change to a filter is followed by selectuser(0),
 * which restarts at page 0. After creation the activity sets up the Rong IM client, fetching an IM
 * token first when none is stored, and polls for the Umeng registration id so it can be uploaded
 * once. The recent-contacts list lives in the static LocalVars.mainMsgList, which initList
 * rebuilds from the IM conversation list plus a user lookup on the server.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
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
import com.gartatro.android.activitys.AccountsAndSecurityActivity;
import com.gartatro.android.activitys.ChoseCityActivity;
import com.gartatro.android.activitys.FeedBackActivity;
import com.gartatro.android.activitys.LoginActivity;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.activitys.QRCodeActivity;
import com.gartatro.android.activitys.ShareUsActivity;
import com.gartatro.android.adapter.InterestedAdapter;
import com.gartatro.android.adapter.MainMsgAdapter;
import com.gartatro.android.adapter.MainSysAdapter;
import com.gartatro.android.adapter.SeenMeAdapter;
import com.gartatro.android.adapter.WhoLookMeAdapter;
import com.gartatro.android.bean.MessgeBean;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.c2s.PostDevice;
import com.gartatro.android.bean.user.User;
import com.gartatro.android.controllers.MainCtrl;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.frame.qrcode.decoding.MipcaActivityCapture;
import com.gartatro.android.frame.ui.LoadMoreListView;
import com.gartatro.android.frame.ui.MainPopupWindow;
import com.gartatro.android.frame.ui.MultyLocationActivity;
import com.gartatro.android.frame.ui.swipelistview.SwipeListView;
import com.gartatro.android.listener.MyConnectionStatusListener;
import com.gartatro.android.listener.MyConversationBehaviorListener;
import com.gartatro.android.listener.MyConversationListBehaviorListener;
import com.gartatro.android.listener.MyReceiveMessageListener;
import com.gartatro.android.listener.MyReceivePushMessageListener;
import com.gartatro.android.listener.MyReceiveUnreadCountChangedListener;
import com.gartatro.android.ui.Underline;
import com.gartatro.android.ui.UnderlineEmesis;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;
import com.umeng.comm.ui.fragments.CommunityMainFragment;
import com.umeng.message.UmengRegistrar;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
	/**
	 * Set to this activity in initContentView. The guest checks in the tab listeners pass it to
	 * SongUtil.goYou, and because it is public static it is reachable without a reference to the
	 * activity.
	 */
	public static MainActivity instance;
	private RelativeLayout mPersonalInformation;
	private LinearLayout mPersonalInfo;
	private RelativeLayout mEditData;
	private RelativeLayout mAccountsAndSecurity;
	private RelativeLayout mClearCache;
	private RelativeLayout mAbountUs;
	private RelativeLayout mPositionManagement;
	private RelativeLayout mFeedBack;
	private RelativeLayout mCollarWages;
	private RelativeLayout mComplaintRecord;// 举报投诉
	private RelativeLayout mExit;// 退出
	private Button resumeButton;// 已收到的简历
	public Button exitApp;// 退出系统
	private Button MyOrderButton, ganxingqu;
	private Button centreButton;
	private RelativeLayout clear_cache;
	public LoadMoreListView mListView;
	/**
	 * Adapter over mMsgBean for the home list. Every change to mMsgBean inside selectuser is
	 * followed by notifyDataSetChanged on it.
	 */
	public SeenMeAdapter messageAdapter4;
    private Button mEnterCer;
	private SwipeRefreshLayout swip;
	// main
	@InjectView(R.id.viewcontent)
	public RelativeLayout cnt;
	public RelativeLayout layoutMain;
	public RelativeLayout layoutSetting;
	public RelativeLayout f_main;
	@InjectView(R.id.botton_main)
	public RelativeLayout homepage;
	@InjectView(R.id.botton_msg)
	public RelativeLayout massage;
	@InjectView(R.id.botton_bbs)
	public RelativeLayout emesis;// 微圈
	@InjectView(R.id.botton_setting)
	public RelativeLayout setting;
	@InjectView(R.id.top)
	public RelativeLayout top;
	@InjectView(R.id.botton_add)
	public RelativeLayout botton_add;
	@InjectView(R.id.lbl_location)
	public TextView lbl_location;
	@InjectView(R.id.lbl_main)
	public TextView lbl_main;
	@InjectView(R.id.lbl_login)
	public Button lbl_login;
	// 扫描
	@InjectView(R.id.lbl_kaoqin)
	public TextView kaoqin;
	public Underline ul;
	public UnderlineEmesis ulEmesis;

	// 消息
	public RelativeLayout tvSysMsg;
	public RelativeLayout tvRecentlyContact;
	public RelativeLayout tvWhoLookMe;
	public RelativeLayout tvInterested;
	public View view1, view2, view3;
	public TextView xian1, xian2, xian3, xian4;
	public ListView recent_list;
	public ListView look_list;
	public ListView interested_list;
	public ListView sys_list;
	public MainMsgAdapter mmadapter;
	public WhoLookMeAdapter wlmadapter;
	public InterestedAdapter interdapter;
	public MainSysAdapter sysdapter;
	/**
	 * Backing lists for three of the message tabs (system, who viewed, interested). Each tab click
	 * clears its own list, and the reply refills it before that tab's adapter is notified.
	 */
	public List<com.gartatro.android.bean.message.Message> msgSYS = new ArrayList<com.gartatro.android.bean.message.Message>();
	public List<com.gartatro.android.bean.message.Message> msgLook = new ArrayList<com.gartatro.android.bean.message.Message>();
	public List<com.gartatro.android.bean.message.Message> msgInterested = new ArrayList<com.gartatro.android.bean.message.Message>();

	// 未读消息数
	@InjectView(R.id.massage_count)
	public TextView massage_count;
	public int nowIndex = 1;
	@InjectView(R.id.massage_logo)
	public TextView massage_logo;
	@InjectView(R.id.postbar_logo)
	public TextView postbar_logo;
	@InjectView(R.id.us_logo)
	public TextView us_logo;
	@InjectView(R.id.homepage_logo)
	public TextView homepage_logo;

	/**
	 * Applicants shown on the home list, in server order. A refresh empties it when its reply
	 * arrives, a load-more appends to it, and an applicant whose resume is null is never added.
	 */
	public List<Applicant> mMsgBean = new ArrayList<Applicant>();
	public int flag = -1;
	public int msgFlag = 1;
	public int emesisFlag = 1;
	public int top_flag = 0;
	@InjectView(R.id.dingweidizhi)
	public TextView dingweidizhi;
	/**
	 * Text that hander's message 0 copies into text_category; it starts as the initial category
	 * label.
	 */
	public String selectplace = "全部分类";
	/**
	 * Becomes true only in the connect success callback inside initIm, and nothing here sets it
	 * back to false.
	 */
	public boolean initRY = false;
	// main
	// 分类
	public LinearLayout category;
	public TextView text_category;
	// 薪资
	public LinearLayout mSalary;
	public TextView text_salary;
	// 价格
	public LinearLayout ofprice;
	public TextView tv_price;
	public LinearLayout age;
	public TextView text_age;

	public FrameLayout flChild;
	public LinearLayout layout;
	public ListView rootList;
	public ListView childList;
	public ArrayList<HashMap<String, Object>> itemList;
	public ArrayList<HashMap<String, Object>> childitemList;// 动态增加的二级列表对象
	public ArrayList<String> citem;
	public ArrayList<String> ertime;

	/**
	 * Handles two message codes: what 0 shows selectplace in the category label, and what 1
	 * dismisses the filter popup when one exists. Any other code is ignored. Returning false lets
	 * Handler's own handleMessage run as well.
	 */
	public Handler hander = new Handler(new Handler.Callback() {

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
			default:
				break;
			}
			return false;
		}
	});
	/**
	 * Counts empty polls for the Umeng id and is never reset, so the activity retries at most 30
	 * times over its whole life. The first poll runs 500 ms after afterOnCreate and later ones one
	 * second apart, giving up silently after about 30.5 seconds.
	 */
	int retryCount = 0;
	// 轮询获取友盟注册id，最多重试30次
	private Handler initUmeng = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A null or empty id means registration is not ready yet. A non-empty id goes to
				// umeng, and polling stops because no further message is queued.
				String uid = UmengRegistrar.getRegistrationId(mContext);
				Log.w("获取友盟id:" + uid);
				if (uid == null || "".equals(uid)) {
					if (retryCount < 30) {
						retryCount++;
						initUmeng.sendEmptyMessageDelayed(1, 1000);
					}
				} else {
					umeng(uid);
				}
				break;
			}

			return false;
		}
	});
	public String[] firstItem = new String[] { "全部", "技术", "产品", "设计", "运营", "市场" };
	public String[] firstdItem3 = new String[] { "全部", "应届生", "1年以内", "1-3年",
			"3-5年", "5-10年", "10年以上" };

	public String[][] secondItem = { { "全部", "后端开发", "移动开发", "测试", "运维", "DBA" },
			{ "全部", "产品经理", "产品设计师", "移动产品经理", "游戏策划", "电商策划", "数据策划" },
			{ "全部", "视觉设计", "交互设计", "用户研究", "UI设计", "平面设计" },
			{ "全部", "用户运营", "产品运营", "数据运营", "内容运营", "游戏运营" },
			{ "全部", "市场营销", "市场策划", "市场顾问", "市场推广", "活动策划", "海外市场", "政府关系" },
			{ "全部", " 人力资源", "招聘资源", "人事/HR", "培训经理", " HRBP", "法务经理" } };
	/**
	 * Filter popup. In this class only hander's message 1 touches it, dismissing it when it is
	 * non-null.
	 */
	public PopupWindow mPopWin;

	@Override
	public void initContentView() {
		setContentView(R.layout.activity_main);

		// Shows the loading indicator that the reply handling in selectuser later hides; that
		// first request starts from initView. MainCtrl and MainPopupWindow receive this activity
		// and instance is set before any page is built, so code that reaches the activity through
		// them runs after this point.
		SongUtil.showLoading(mContext);
		MainCtrl.getInstance().init(this);
		MainPopupWindow.getInstance().init(this);
		this.instance = this;
		ul = new Underline(mContext);
		ul.invalidate();
		ulEmesis = new UnderlineEmesis(mContext);
		ulEmesis.invalidate();
		top_edit = (EditText) findViewById(R.id.top_edit);
		top_sel = (RelativeLayout) findViewById(R.id.top_sel);
		top_noclick = (RelativeLayout) findViewById(R.id.top_noclick);
		// The hint is shrunk to 12 sp by a span covering its full length, from 0 to ss.length().
		// Without the span, setHint would render at the EditText's own text size.
		SpannableString ss = new SpannableString("请输入需要查询的关键字：");// 定义hint的值
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);// 设置字体大小 true表示单位是sp
		ss.setSpan(ass, 0, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		top_edit.setHint(new SpannedString(ss));
	}

	@Override
	public void initView() {
		homepage_initview();
		// Clears whatever cnt holds, so only the freshly inflated home page remains.
		// homepage_initview must run first because it creates layoutMain.
		cnt.removeAllViews();
		cnt.addView(layoutMain); 
	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initListener() {
		// Every edit reaches watcher and reloads page 0 with the trimmed text as key. This
		// includes the setText("") done by lbl_login.
		top_edit.addTextChangedListener(watcher);
     cancel_top.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		  // The plain bar comes back, the search bar hides, and the list reloads from page 0 with
		  // no keyword.
		  top_noclick.setVisibility(View.VISIBLE);
		  top_sel.setVisibility(View.GONE);
		  key = "";
		  selectuser(0);
		}
	});
      // Request code 10 is the one onActivityResult treats as a city pick.
      chose_city.setOnClickListener(new  View.OnClickListener() {
		@Override
		public void onClick(View view) {
	    jumpForResult(ChoseCityActivity.class, 10);
		}
	});
		// Each tab listener sets all four icons, and onRestart does the same for tab 4. The
		// pairing of normal and highlighted drawables therefore has to be changed in every one of
		// these places together.
		homepage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainCtrl.getInstance().chooseIndex(1);

				homepage_logo.setBackgroundResource(R.drawable.home_logo);
				massage_logo.setBackgroundResource(R.drawable.msg_logo2);
				postbar_logo.setBackgroundResource(R.drawable.duo_logo);
				us_logo.setBackgroundResource(R.drawable.mine_logo2);
			}
		});
		// 消息界面的监听
		massage.setOnClickListener(new View.OnClickListener() {// 消息

					@Override
					public void onClick(View v) {
						// userToken must be non-null. When it equals either of the two fixed
						// tokens, the tab is not opened and SongUtil.goYou(instance) runs instead.
						// The emesis and setting listeners repeat the same test.
						if (LocalVars.userToken
								.equals("YOUR_GUEST_TOKEN_1")
								|| LocalVars.userToken
										.equals("YOUR_GUEST_TOKEN_2")) {
							SongUtil.goYou(instance);
						} else {
							MainCtrl.getInstance().chooseIndex(2);
							homepage_logo
									.setBackgroundResource(R.drawable.home_logo2);
							massage_logo
									.setBackgroundResource(R.drawable.msg_logo);
							postbar_logo
									.setBackgroundResource(R.drawable.duo_logo);
							us_logo
							.setBackgroundResource(R.drawable.mine_logo2);

						}
					}
				});

		// 点击微图切换页面
		emesis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (LocalVars.userToken
						.equals("YOUR_GUEST_TOKEN_1")
						|| LocalVars.userToken
								.equals("YOUR_GUEST_TOKEN_2")) {
					SongUtil.goYou(instance);
				} else {
					// A recruiter id that is null, empty or the literal text "null" counts as
					// missing. In that case an alert offers EditDataActivity with isnew=1 instead
					// of opening the tab, and the alert's other button only closes it.
					if (LocalVars.recruiterInfo.getRecruiterId() == null
							|| LocalVars.recruiterInfo.getRecruiterId()
									.equals("null")
							|| LocalVars.recruiterInfo.getRecruiterId().equals(
									"")) {

						Alert.showMyAlert(mContext, new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								MyAlert.myAlert.close();
								jump(EditDataActivity.class, new JumpIntentParam(
										"isnew", 1));
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								MyAlert.myAlert.close();
							}
						}, new JumpIntentParam("customName", "确定"),
								new JumpIntentParam("content", "请先完善基本信息"),
								new JumpIntentParam("title", "用户您好"),
								new JumpIntentParam("type", "2"));
					} else {
						// Index 5 selects this tab. Here every icon gets its drawable ending in 2.
						MainCtrl.getInstance().chooseIndex(5);
						homepage_logo.setBackgroundResource(R.drawable.home_logo2);
						massage_logo.setBackgroundResource(R.drawable.msg_logo2);
						postbar_logo.setBackgroundResource(R.drawable.duo_logo2);
						us_logo.setBackgroundResource(R.drawable.mine_logo2);

					}
				}
			}
		});
		// 设置页面
		setting.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (LocalVars.userToken
						.equals("YOUR_GUEST_TOKEN_1")
						|| LocalVars.userToken
								.equals("YOUR_GUEST_TOKEN_2")) {
					SongUtil.goYou(instance);
				} else {
					if (LocalVars.recruiterInfo.getRecruiterId() == null
							|| LocalVars.recruiterInfo.getRecruiterId()
									.equals("null")
							|| LocalVars.recruiterInfo.getRecruiterId().equals(
									"")) {
						Alert.showMyAlert(mContext, new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								MyAlert.myAlert.close();
								jump(EditDataActivity.class, new JumpIntentParam(
										"isnew", 1));
							}
						}, new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								MyAlert.myAlert.close();
							}
						}, new JumpIntentParam("customName", "确定"),
								new JumpIntentParam("content", "请先完善基本信息"),
								new JumpIntentParam("title", "用户您好"),
								new JumpIntentParam("type", "2"));
					} else {
						// Index 4 is also what onRestart reselects when lbl_main reads "我的", so
						// the two icon settings must agree.
						MainCtrl.getInstance().chooseIndex(4);
						homepage_logo
								.setBackgroundResource(R.drawable.home_logo2);
						massage_logo
								.setBackgroundResource(R.drawable.msg_logo2);
						postbar_logo
								.setBackgroundResource(R.drawable.duo_logo);
						us_logo.setBackgroundResource(R.drawable.mine_logo);

					}
				}
			}
		});

		lbl_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Swaps the plain top bar for the search bar. Clearing top_edit also fires
				// watcher, which reloads page 0 with an empty key.
				top_sel.setVisibility(View.VISIBLE);
				top_edit.setText("");
				top_noclick.setVisibility(View.GONE);
			}
		});
		kaoqin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jump(QRCodeActivity.class);

				// Runs right after QRCodeActivity is started, removing an indicator that a pending
				// request may still show.
				SongUtil.hideLoading();
			}
		});
		botton_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, MipcaActivityCapture.class);
				// FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing capture screen
				// in the task. Request code 1 is the scan branch of onActivityResult.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 1);
			}
		});
	}

	@Override
	public void afterOnCreate() {
		// 初始化im
		if (!LocalVars.isG) {
			if (LocalVars.imToken == null || "".equals(LocalVars.imToken)) {
				initImToken();
			} else {
				initIm();
			}

			initUmeng.sendEmptyMessageDelayed(1, 500);
		}
		msgCount.sendEmptyMessage(1);

	}
	//umeng推送token上传
	private void umeng(String uid){
		// Uploads only when uid is non-empty and no Umeng id is stored yet, so a second call after
		// the id is saved does nothing. The id is written to the local row for userId before the
		// upload.
		if (uid != null && !"".equals(uid) && (LocalVars.userLoginInfo.getUmId() == null || "".equals(LocalVars.userLoginInfo.getUmId()))) {
			LocalVars.userLoginInfo.setUmId(uid);
			Log.w(LocalVars.db.update(LocalVars.userLoginInfo," userId='"+LocalVars.userId+"'"));
			Log.w("初始化友盟推送完成:" + uid);
			PostDevice pd = new PostDevice();
			pd.setDeviceToken(LocalVars.userLoginInfo.getUmId());
			RequestParams rp = new RequestParams();
			rp.put("deviceToken", LocalVars.userLoginInfo.getUmId());
			// Sends the id as the form field deviceToken. Because umId is stored before this post,
			// later calls skip the upload whatever its outcome, and only a success is logged.
			LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL+"/spjob/deviceToken", rp, new JsonHttpResponseHandler (){
				@Override
				public void onSuccess(int statusCode, Header[] headers,
									  JSONObject response) {
					Log.w("上传umengId完成:" + response.toString());
				}
			});
		}
	}
	/**
	 * Stores the token from "body", writes it into the first stored UserLoginInfo row, then
	 * connects via initIm. Any exception in the callback is printed, and initIm is then not
	 * reached.
	 */
	public void initImToken() {
		// 登录成功,获取融云token
		LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/getIMToken",
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						try {
							// The token goes into LocalVars first, which is where initIm reads it.
							// The first stored login row, if any, gets a copy and becomes
							// LocalVars.userLoginInfo.
							LocalVars.imToken = response.getString("body");
							List<UserLoginInfo> loginInfos = LocalVars.db.query(
									UserLoginInfo.class, " 1=1");
							if (loginInfos.size() > 0) {
								UserLoginInfo u = loginInfos.get(0);
								u.setIMtoken(LocalVars.imToken);
								LocalVars.userLoginInfo = u;
								LocalVars.db.update(u," 'userId'='"+LocalVars.userId+"'");
							}
							initIm();
						} catch (Exception e) {

							e.printStackTrace();
						}

					}
				});

	}

	private void initIm() {
		// Does nothing when RongIM.getInstance() returns null. Otherwise it registers providers
		// and listeners before connecting, so they are in place when the first messages arrive.
		// Details for any Rong user id come from SongUtil.findUserInfo.
		if (RongIM.getInstance() != null) {
			RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

				@Override
				public UserInfo getUserInfo(String userId) {
					return SongUtil.findUserInfo(userId);
				}
			}, true);
			RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
			RongIM.setOnReceivePushMessageListener(new MyReceivePushMessageListener());
			RongIM.getInstance().getRongIMClient();
			RongIMClientWrapper
					.setConnectionStatusListener(new MyConnectionStatusListener());
			// 设置会话列表界面操作的监听器
			RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
			RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());
			RongIM.getInstance().setOnReceiveUnreadCountChangedListener(
					new MyReceiveUnreadCountChangedListener(),
					Conversation.ConversationType.PRIVATE);
			// 设置消息体内是否携带用户信息
			RongIM.getInstance().setMessageAttachedUserInfo(true);
			// Private conversations get image, camera and location input extensions, replacing the
			// extension set for that conversation type.
			InputProvider.ExtendProvider[] provider = {
					new ImageInputProvider(RongContext.getInstance()),
					new CameraInputProvider(RongContext.getInstance()),
					new LocationInputProvider(RongContext.getInstance()), };
			RongIM.getInstance().resetInputExtensionProvider(
					Conversation.ConversationType.PRIVATE, provider);
			// Choosing a location opens MultyLocationActivity and keeps Rong's callback in
			// LocalVars.locationCallback; nothing in this class invokes that callback.
			RongIM.setLocationProvider(new RongIM.LocationProvider() {
				@Override
				public void onStartLocation(Context context,
											RongIM.LocationProvider.LocationCallback locationCallback) {
					
						jump(MultyLocationActivity.class);
						LocalVars.locationCallback = locationCallback;
					
				}
			});
			// Connects only with a non-empty token. An incorrect token or a connect error is only
			// logged, and initRY stays false.
			if (LocalVars.imToken != null && !"".equals(LocalVars.imToken)) {
				Log.w("imToken:" + LocalVars.imToken);
				RongIM.connect(LocalVars.imToken,
						new RongIMClient.ConnectCallback() {
							@Override
							public void onTokenIncorrect() {

								Log.e("融云Token失效");

							}

							@Override
							public void onSuccess(String userid) {
								Log.e("——融云登录成功—-" + userid);
								initRY = true;
							}

							@Override
							public void onError(
									RongIMClient.ErrorCode errorCode) {
								Log.e("——融云登录失败—-" + errorCode);
							}
						});
			}
		}

	}

	/**
	 * Builds the message page from a new inflation on each call, so listeners and adapters from an
	 * earlier call are not reused. The recent list shows LocalVars.mainMsgList, which initList
	 * fills. The other three lists are fetched from /spjob/message with type 1, 2 or 3 when their
	 * tab is tapped.
	 */
	public void initMsg() {

		SongUtil.showLoading(mContext);
		view1 = LayoutInflater.from(this).inflate(R.layout.messgae_layout, null);
		tvRecentlyContact = (RelativeLayout) view1
				.findViewById(R.id.zjlxlayout);
		tvWhoLookMe = (RelativeLayout) view1.findViewById(R.id.skgwlayout);
		tvInterested = (RelativeLayout) view1.findViewById(R.id.gxqlayout);
		xian1 = (TextView) view1.findViewById(R.id.zuijinlianxi_x);
		xian2 = (TextView) view1.findViewById(R.id.shuikanguowo_x);
		xian3 = (TextView) view1.findViewById(R.id.ganxingqu_x);
		xian4 = (TextView) view1.findViewById(R.id.xitongxiaoxi_x);
		tvSysMsg = (RelativeLayout) view1.findViewById(R.id.xtxxlayout);

		recent_list = (SwipeListView) view1.findViewById(R.id.msg_list);
		mmadapter = new MainMsgAdapter(mContext, this);
		mmadapter.setData(LocalVars.mainMsgList);
		recent_list.setAdapter(mmadapter);
		look_list = (ListView) view1.findViewById(R.id.look_list);
		wlmadapter = new WhoLookMeAdapter(mContext, this);
		wlmadapter.setData(msgLook);
		look_list.setAdapter(wlmadapter);
		interested_list = (ListView) view1.findViewById(R.id.interested_list);
		interdapter = new InterestedAdapter(mContext, this);
		interdapter.setData(msgInterested);
		interested_list.setAdapter(interdapter);
		sys_list = (ListView) view1.findViewById(R.id.sys_list);
		sysdapter = new MainSysAdapter(mContext, this);
		sysdapter.setData(msgSYS);
		sys_list.setAdapter(sysdapter);
		// 最近联系

		tvRecentlyContact.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MainCtrl.getInstance().changeXHX(msgFlag, tvRecentlyContact, 1);

				// Each tab listener sets the visibility of all four lists, so exactly one list is
				// showing after any tap.
				recent_list.setVisibility(View.VISIBLE);
				look_list.setVisibility(View.GONE);
				interested_list.setVisibility(View.GONE);
				sys_list.setVisibility(View.GONE);

				// Besides showing the local recent list, this tab opens Rong's own conversation
				// list screen.
				RongIM.getInstance().startConversationList(mContext);
			}
		});
		// 谁看过我
		tvWhoLookMe.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SongUtil.showLoading(mContext);
				// The list is emptied before the request is sent, so the tab shows nothing until
				// the reply arrives.
				msgLook.clear();
				MainCtrl.getInstance().changeXHX(msgFlag, tvWhoLookMe, 2);

				recent_list.setVisibility(View.GONE);
				look_list.setVisibility(View.VISIBLE);
				interested_list.setVisibility(View.GONE);
				sys_list.setVisibility(View.GONE);
				RequestParams rp = new RequestParams();
				rp.put("type", 1);
				LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL
						+ "/spjob/message", rp, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						Log.w(response.toString());
						try {
							// A body of the literal text "null" means no rows, and the list then
							// stays empty. The loading indicator goes either way.
							if (!response.getString("body").equals("null")) {
								JSONArray msgArray = response
										.getJSONArray("body");
								for (int i = 0; i < msgArray.length(); i++) {
									com.gartatro.android.bean.message.Message msg = LocalVars.gson.fromJson(
											msgArray.getString(i), com.gartatro.android.bean.message.Message.class);
									msgLook.add(msg);
								}
								wlmadapter.notifyDataSetChanged();
							}
							SongUtil.hideLoading();
						} catch (Exception e) {

							e.printStackTrace();
						}

					}
				});
			}
		});
		// 感兴趣
		tvInterested.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Follows the same flow as the who-viewed tab, using type 2. The loading indicator
				// is not shown here, and hideLoading runs only when the body is not "null".
				msgInterested.clear();
				MainCtrl.getInstance().changeXHX(msgFlag, tvInterested, 3);
				recent_list.setVisibility(View.GONE);
				look_list.setVisibility(View.GONE);
				interested_list.setVisibility(View.VISIBLE);
				sys_list.setVisibility(View.GONE);
				RequestParams rp = new RequestParams();

				rp.put("type", 2);
				LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL
						+ "/spjob/message", rp, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {

						Log.w(response.toString());
						try {
							if (!response.getString("body").equals("null")) {
								JSONArray msgArray = response
										.getJSONArray("body");
								for (int i = 0; i < msgArray.length(); i++) {
									com.gartatro.android.bean.message.Message msg = LocalVars.gson.fromJson(
											msgArray.getString(i), com.gartatro.android.bean.message.Message.class);
									msgInterested.add(msg);
								}
								interdapter.notifyDataSetChanged();
								SongUtil.hideLoading();

							}
						} catch (Exception e) {

							e.printStackTrace();
						}

					}
				});
			}
		});
		// 系统消息
		tvSysMsg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Type 3 fills the system list in the same way.
				msgSYS.clear();
				MainCtrl.getInstance().changeXHX(msgFlag, tvSysMsg, 4);
				recent_list.setVisibility(View.GONE);
				look_list.setVisibility(View.GONE);
				interested_list.setVisibility(View.GONE);
				sys_list.setVisibility(View.VISIBLE);

				RequestParams rp = new RequestParams();
				rp.put("type", 3);
				LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL
						+ "/spjob/message", rp, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {

						Log.w(response.toString());
						try {
							if (!response.getString("body").equals("null")) {
								JSONArray msgArray = response
										.getJSONArray("body");
								for (int i = 0; i < msgArray.length(); i++) {
									com.gartatro.android.bean.message.Message msg = LocalVars.gson.fromJson(
											msgArray.getString(i), com.gartatro.android.bean.message.Message.class);
									msgSYS.add(msg);
								}
								sysdapter.notifyDataSetChanged();
								SongUtil.hideLoading();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
			}
		});
	}

	// 微社区
	public void initwsq() {
		// view3 is inflated, but the community fragment is added into the view with id weishequ
		// through the activity's fragment manager, with its back button hidden.
		view3 = LayoutInflater.from(this).inflate(R.layout.activity_weishequ, null);
		// 加入友盟社区
		CommunityMainFragment mFeedsFragment = new CommunityMainFragment();
		mFeedsFragment.setBackButtonVisibility(View.INVISIBLE);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.weishequ, mFeedsFragment).commit();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent rather than the one that first
		// started the activity.
		setIntent(intent);
	}

	// 主页视图
	private void homepage_initview() {
		// The homepage_view1 child of the inflated layout becomes layoutMain, and every filter
		// view, the list and the swipe layout are looked up inside it.
		layoutMain = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.activity_main_view1_layout, null).findViewById(
				R.id.homepage_view1);
		text_category = (TextView) layoutMain.findViewById(R.id.text_category);
		text_salary = (TextView) layoutMain.findViewById(R.id.text_salary);
		tv_price = (TextView) layoutMain.findViewById(R.id.tv_price);
		text_age = (TextView) layoutMain.findViewById(R.id.text_age);
		category = (LinearLayout) layoutMain.findViewById(R.id.total_category);
		ly_search = (LinearLayout) layoutMain.findViewById(R.id.layout_bj);
		category.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The category popup is a fixed 700 by 1000 pixels. The other filters size
				// themselves from LocalVars.wWidth and wHeight: with 1080 and 1920, the salary
				// popup is 1080 by 960 and the price and age popups are 2160 by 960.
				MainCtrl.getInstance().showPopupWindow(700,1000);

			}
		});
		mSalary = (LinearLayout) layoutMain.findViewById(R.id.layout_salary);
		mSalary.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				MainCtrl.getInstance().showPopupWindow_xinzi(LocalVars.wWidth, LocalVars.wHeight / 2);

			}
		});

		ofprice = (LinearLayout) layoutMain.findViewById(R.id.ofprice);
		ofprice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MainCtrl.getInstance().showPopupWindow3(LocalVars.wWidth * 2, LocalVars.wHeight / 2);

			}
		});
		age = (LinearLayout) layoutMain.findViewById(R.id.age);
		age.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MainCtrl.getInstance().showPopupWindow4(LocalVars.wWidth * 2, LocalVars.wHeight / 2);

			}

		});

		mListView = (LoadMoreListView) layoutMain.findViewById(R.id.lv_list);
		messageAdapter4 = new SeenMeAdapter(mMsgBean, MainActivity.this);
		mListView.setAdapter(messageAdapter4);
		// Load-more asks for page index. After a refresh that returned rows, index is 1, so pages
		// follow on from there; index only moves inside selectuser's reply.
		mListView.setLoadMoreListen(new LoadMoreListView.OnLoadMore() {
			@Override
			public void loadMore() {
				Log.e("加载更多完成");
				selectuser(index);
			}
		});

		swip = (SwipeRefreshLayout) layoutMain.findViewById(R.id.swip_index);
		// Pull-to-refresh restarts at page 0, and the rows are replaced when the reply comes.
		swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				Log.e("刷新完成");
				selectuser(0);
			}

		});
		swip.setColorScheme(android.R.color.holo_blue_light,
				android.R.color.holo_red_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_green_light);

		// First load of the home list. Its reply hides the indicator shown in initContentView.
		selectuser(0);

	}

	/**
	 * Builds the settings page. Credit level and avatar are read from LocalVars.recruiterInfo once
	 * here, and onRestart rereads them into the same layoutSetting. recruiterInfo and its user
	 * must be non-null.
	 */
	public void setting_initview() {
		layoutSetting = (RelativeLayout) LayoutInflater.from(mContext).inflate(
				R.layout.setting_layout, null).findViewById(R.id.setting_view);
		mEditData = (RelativeLayout) layoutSetting.findViewById(R.id.edit_data);
		mEditData.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jump(EditDataActivity.class);
			}
		});
		mCollarWages = (RelativeLayout) layoutSetting
				.findViewById(R.id.collar_wages);
		mFeedBack = (RelativeLayout) layoutSetting.findViewById(R.id.feedback);
		mFeedBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jump(FeedBackActivity.class);
			}
		});
		mAccountsAndSecurity = (RelativeLayout) layoutSetting
				.findViewById(R.id.accounts_and_security);
		mAccountsAndSecurity.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jump(AccountsAndSecurityActivity.class);
			}
		});

		mAbountUs = (RelativeLayout) layoutSetting.findViewById(R.id.abount_us);
		mAbountUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jump(ShareUsActivity.class);
			}
		});
		mPersonalInfo = (LinearLayout) layoutSetting
				.findViewById(R.id.personal);
		mPersonalInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jump(IndividualHomepage2Activity.class, new JumpIntentParam(
						"type", 1), new JumpIntentParam("recruiterId",
						LocalVars.recruiterInfo.getRecruiterId()));
			}
		});
		mEnterCer = (Button) layoutSetting.findViewById(R.id.enter_cer);
		mEnterCer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
               jump(EnterpriseCertificationActivity.class);
			}

		});
		mPositionManagement = (RelativeLayout) layoutSetting
				.findViewById(R.id.position_management);
		mPositionManagement.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the same missing-id test as the tab listeners. Here, confirming also closes
				// this activity after opening EditDataActivity.
				if (LocalVars.recruiterInfo.getRecruiterId() == null
						|| LocalVars.recruiterInfo.getRecruiterId().equals(
								"null")
						|| LocalVars.recruiterInfo.getRecruiterId().equals("")) {
					Alert.showMyAlert(mContext, new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							MyAlert.myAlert.close();
							jump(EditDataActivity.class, new JumpIntentParam(
									"isnew", 1));
							close();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							MyAlert.myAlert.close();
						}
					}, new JumpIntentParam("customName", "确定"),
							new JumpIntentParam("content", "请先完善基本信息"),
							new JumpIntentParam("title", "用户您好"),
							new JumpIntentParam("type", "2"));
				} else {
					jump(MyReleaseActivity.class);
				}
			}
		});
		resumeButton = (Button) layoutSetting.findViewById(R.id.received_resume);
		resumeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jump(ReceivedResumeActivity.class);
			}
		});
		MyOrderButton = (Button) layoutSetting.findViewById(R.id.my_order);
		MyOrderButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jump(MyOrderActivity.class);
			}
		});
		ganxingqu = (Button) layoutSetting.findViewById(R.id.ganxingqu);

		ganxingqu.setOnClickListener(new View.OnClickListener() {// 感兴趣

			@Override
			public void onClick(View v) {
				jump(SettingInterestedInActivity.class);
			}
		});
		centreButton = (Button) layoutSetting.findViewById(R.id.order_centre);// 订单中心

		centreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jump(OrderCentreActivity.class);
			}
		});
		clear_cache = (RelativeLayout) layoutSetting
				.findViewById(R.id.clear_cache);
		clear_cache.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Alert.showMyAlert(mContext, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Deletes the entries directly inside the cache and img folders under
						// LocalVars.filePath, summing the lengths read before each deletion. A
						// missing folder makes listFiles return null and is skipped. For example,
						// files of 1024 and 2048 bytes give a size of 3072, which SongUtil.getByte
						// formats for the message.
						long size = 0;
						File cacheDir = new File(LocalVars.filePath + "/cache");
						File imgDir = new File(LocalVars.filePath + "/img");
						File[] files = cacheDir.listFiles();
						if (files != null) {
							for (int i = 0; i < files.length; i++) {
								size = size + files[i].length();
								files[i].delete();
							}
						}
						files = imgDir.listFiles();
						if (files != null) {
							for (int i = 0; i < files.length; i++) {
								size = size + files[i].length();
								files[i].delete();
							}
						}
						MyAlert.myAlert.close();
						Alert.show(mContext, "释放" + SongUtil.getByte(size)
								+ "空间");
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyAlert.myAlert.close();
					}
				}, new JumpIntentParam("type", "2"), new JumpIntentParam(
						"content", "是否删除缓存"));

			}

		});

		exitApp = (Button) layoutSetting.findViewById(R.id.exit2);// 退出系统
		exitApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Alert.showMyAlert(mContext, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Stored user data is cleared before LoginActivity opens; this activity
						// closes after the alert does.
						SongUtil.cleanUserInfo();
						jump(LoginActivity.class);
						MyAlert.myAlert.close();
						close();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						MyAlert.myAlert.close();
					}
				}, new JumpIntentParam("type", "2"), new JumpIntentParam(
						"title", "提示"), new JumpIntentParam("content",
						"是否退出登录?"), new JumpIntentParam("customName", "退出"));

			}

		});
		ImageView head = (ImageView) layoutSetting.findViewById(R.id.userhead);
		TextView credit = (TextView) layoutSetting.findViewById(R.id.textView4);
		// The credit level is shown as a fixed prefix followed by recruiterInfo.getCreditRange().
		credit.setText("信用等级:" + LocalVars.recruiterInfo.getCreditRange());
		SongUtil.loadImg(LocalVars.recruiterInfo.getUser().getAvatarUrl(), head,
				true);

	}

	//扫描结果
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 is a scan started from botton_add, and code 10 is a city pick started from
		// chose_city. Any other code is ignored.
		switch (requestCode) {
		//扫描
		case 1:
			//处理扫描结果（在界面上显示）
			if (resultCode == RESULT_OK) {
				// On RESULT_OK, data must carry extras with a "result" string, which is shown in
				// an alert and logged.
				Bundle bundle = data.getExtras();
				String result = bundle.getString("result");
				Alert.show(mContext, "扫描结果:\n"+result);
				Log.w("扫描结果:"+result);
			}
			break;
		case 10:
			if(data!=null){
				// city becomes "" when there are no extras; otherwise it takes the "city" extra,
				// and the list reloads from page 0 with it as a filter. A return with no data
				// leaves both city and the list as they were.
				city = data==null?"":data.getExtras()==null?"":data.getExtras().getString("city");
				dingweidizhi.setText(city);
				selectuser(0);
			}
			break;
		}

	}

	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Changes the alpha of the whole window, where 1.0 is opaque and 0.0 is transparent, and
		// applies it with setAttributes.
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The text is trimmed, so "  java " searches for "java" and a field holding only
			// spaces searches with an empty key. Every change sends a fresh page 0 request.
			key = top_edit.getText().toString().trim();
             selectuser(0);
		}
	};
	/**
	 * Next page to request. A refresh sets it to 0, and each reply holding at least one row raises
	 * it by one.
	 */
	public int index = 0;
	/**
	 * top_noclick (the plain bar) and top_sel (the search bar) take turns: lbl_login shows the
	 * search bar, and cancel_top brings the plain bar back.
	 */
	public RelativeLayout top_noclick;
	public EditText top_edit;
	public RelativeLayout top_sel;
	@InjectView(R.id.chose_city)
	public RelativeLayout chose_city;
	public LinearLayout ly_search;
	/**
	 * Filter values sent with every selectuser request, all empty by default. In this class only
	 * city and key change, and each change is followed by selectuser(0).
	 */
	public String city = "";

	public String education = "";
	public String wage = "";
	public String salary = "";
	public String experience = "";
	public String key = "";
	public String workType = "";
	/**
	 * reset不为0时,是滚动加载列表
	 */
	public void selectuser(final int reset) {
		// Worked example: a refresh sends page 0 and gets 10 rows back, so index becomes 1. A
		// load-more then sends page 1, and another 10 rows make index 2. The next refresh sends
		// page 0 again and clears the old rows once its reply arrives.
		if (reset == 0) {
			// Setting index before the request is built makes a refresh ask for page 0, whatever
			// was loaded before.
			index = 0;
		}
		RequestParams req = new RequestParams();
		req.put("page", index);
		req.put("education", education);
		req.put("wage", wage);
		req.put("salary", salary);
		req.put("experience", experience);
		req.put("key", key);
		req.put("workType", workType);
		req.put("city", city);
		LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/applicant",
				req, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						try {
							// The literal "null" body ends the spinners and load-more state. A
							// refresh (a filter with no match) then shows no rows; a load-more
							// leaves index and rows as they are, so the next one asks for the
							// same page again.
							if (response.getString("body").equals("null")) {
								if (reset == 0) {
									mMsgBean.clear();
									messageAdapter4.notifyDataSetChanged();
								}
								if (swip.isShown()) {
									swip.setRefreshing(false);
								}
								mListView.onLoadComplete();
								SongUtil.hideLoading();

							} else {
								JSONArray applicantArray = response
										.getJSONArray("body");
								// The old rows stay on screen until this reply replaces them;
								// index is zeroed again here.
								if (reset == 0) {
									mMsgBean.clear();
									index = 0;
								}
								for (int i = 0; i < applicantArray.length(); i++) {
									Applicant applicant = LocalVars.gson.fromJson(
											applicantArray.getString(i),
											Applicant.class);
									if (applicant.getResume() != null) {
										mMsgBean.add(applicant);
									}

								}
								// index advances whenever the array is non-empty, even when every
								// applicant in it lacked a resume and none was added.
								if (applicantArray.length() > 0) {
									index++;
								}

								messageAdapter4.notifyDataSetChanged();
								// setRefreshing(false) runs only while the swipe layout is on
								// screen.
								if (swip.isShown()) {
									swip.setRefreshing(false);
								}
								mListView.onLoadComplete();
								SongUtil.hideLoading();

							}

						} catch (Exception e) {

							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						// A failure ends the spinners and load-more state, as a "null" body
						// does.
						swip.setRefreshing(false);
						mListView.onLoadComplete();
						SongUtil.hideLoading();
					}
				});
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// lbl_main's text decides what to refresh. "我的" reselects tab 4 and reloads credit and
		// avatar, but only if the settings page was built. "消息" and "主页" rebuild the recent list
		// through initList.
		if (lbl_main.getText().toString().equals("我的")) {
			if (layoutSetting != null) {
				MainCtrl.getInstance().chooseIndex(4);
				homepage_logo.setBackgroundResource(R.drawable.home_logo2);
				massage_logo.setBackgroundResource(R.drawable.msg_logo2);
				postbar_logo.setBackgroundResource(R.drawable.duo_logo);
				us_logo.setBackgroundResource(R.drawable.mine_logo);
				ImageView head = (ImageView) layoutSetting
						.findViewById(R.id.userhead);
				TextView credit = (TextView) layoutSetting
						.findViewById(R.id.textView4);
				credit.setText("信用等级:" + LocalVars.recruiterInfo.getCreditRange());
				SongUtil.loadImg(LocalVars.recruiterInfo.getUser()
						.getAvatarUrl(), head, true);
			}

		} else if (lbl_main.getText().toString().equals("消息")) {
			initList();
		} else if (lbl_main.getText().toString().equals("主页")) {
			initList();
		}

	}

	@InjectView(R.id.cancel_top)
	public TextView cancel_top;

	public Handler msgCount = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Message 1 sets the unread badge from LocalVars.unReadCount: 0 hides it, other values
			// below 100 show the number, and 100 or more show "99+" (for example, 150 shows
			// "99+"). Message 2 returns to login with auto -1 and closes this activity. Message 3
			// rebuilds the recent list.
			switch (msg.what) {
			case 1:
				if (LocalVars.unReadCount == 0) {
					massage_count.setVisibility(View.GONE);
				} else {
					if (LocalVars.unReadCount < 100) {
						massage_count.setVisibility(View.VISIBLE);
						massage_count.setText("" + LocalVars.unReadCount);
					} else {
						massage_count.setVisibility(View.VISIBLE);
						massage_count.setText("99+");
					}
				}
				break;
			case 2:
				jump(LoginActivity.class, new JumpIntentParam("auto", -1));
				close();
				break;
			case 3:
				initList();
				break;
			}

			return false;
		}
	});

	// 初始化消息列表
	public void initList() {
		List<Conversation> conversationList = null;
		// The shared list is emptied first and stays empty until the server replies. When no IM
		// client or no conversation list is available, only the loading indicator is hidden.
		LocalVars.mainMsgList.clear();
		String[] targetIds = null;
		if (RongIM.getInstance() != null
				&& RongIM.getInstance().getRongIMClient() != null) {
			conversationList = RongIM.getInstance().getRongIMClient()
					.getConversationList();
		}
		if (conversationList != null) {
			// targetIds keeps the order of the conversations and is posted as a JSON array such as
			// ["a","b"] in the request body.
			targetIds = new String[conversationList.size()];
			for (int i = 0; i < conversationList.size(); i++) {
				targetIds[i] = conversationList.get(i).getTargetId();
			}
		}
		if (targetIds != null) {
			final List<Conversation> conversations = conversationList;
			LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/user/list",
					LocalVars.gson.toJson(targetIds), new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
											  JSONObject response) {
							try {
								if (!response.getString("body").equals("null")) {
									JSONArray userArray = response
											.getJSONArray("body");
									// Each reply replaces the rows, so overlapping refreshes do
									// not add theirs twice.
									LocalVars.mainMsgList.clear();
									// For each returned user, the conversation whose target id
									// matches supplies the time (HH:mm of its sent time) and a
									// preview. The preview is the text for text messages, a fixed
									// label for image, voice, location and voice call, and none
									// for other types. sentTime stays 0 when nothing matches.
									for (int i = 0; i < userArray.length(); i++) {
										User user = LocalVars.gson.fromJson(
												userArray.getString(i),
												User.class);
										MessgeBean msg = new MessgeBean();
										String msgId = "";
										long sentTime = 0;
										for (int q = 0; q < conversations.size(); q++) {
											msgId = conversations.get(q)
													.getTargetId();
											if (msgId
													.equals(user.getUserId())) {
												sentTime = (conversations.get(q)
														.getSentTime());
												// 文本消息
												if (conversations.get(q)
														.getObjectName()
														.equals("RC:TxtMsg")) {
													TextMessage textMessage = new TextMessage(
															conversations
																	.get(q)
																	.getLatestMessage()
																	.encode());
													msg.setMsgCont(textMessage
															.getContent());
												}
												// 图片消息
												else if (conversations.get(q)
														.getObjectName()
														.equals("RC:ImgMsg")) {
													msg.setMsgCont("图片");
												}
												// 语音消息
												else if (conversations.get(q)
														.getObjectName()
														.equals("RC:VcMsg")) {
													msg.setMsgCont("语音");
												}
												// 位置
												else if (conversations.get(q)
														.getObjectName()
														.equals("RC:LBSMsg")) {
													msg.setMsgCont("位置");
												}
												// 语音通话
												else if (conversations.get(q)
														.getObjectName()
														.equals(
																"RC:VoipCallMsg")) {
													msg.setMsgCont("语音通话");
												}
												break;
											}
										}
										// msgId holds the matching conversation's id. When no
										// conversation matched, it holds the last conversation's
										// id, because the loop assigns it before testing.
										msg.setMsgId(msgId);
										msg.setMsgUserId(user.getUserId());
										msg.setMsgName(user.getUserName());
										msg.setMsgPic(user.getAvatarUrl());
										msg.setMsgTime(SongUtil.toString(
												new Date(sentTime), "HH:mm"));
										LocalVars.mainMsgList.add(msg);
									}
									// mmadapter is null until initMsg has run, so the list can be
									// filled before the message page exists.
									if (mmadapter != null) {
										mmadapter.notifyDataSetChanged();
									}
									SongUtil.hideLoading();
								}
							} catch (Exception e) {

								e.printStackTrace();
							}
						}
					});
		} else {
			SongUtil.hideLoading();
		}
	}

	// 删除联系人列表item
	public void deleteRecentContactsitem(final int position, String targetId) {

		// The row at position is removed from the shared list right away so it disappears without
		// waiting; after the IM client confirms, initList rebuilds the whole list. position must be
		// valid in LocalVars.mainMsgList, and targetId must be that of a private conversation.
		RongIM.getInstance()
				.getRongIMClient()
				.removeConversation(
						Conversation.ConversationType.PRIVATE,
						targetId,
						new RongIMClient.ResultCallback<Boolean>() {
							@Override
							public void onSuccess(Boolean aBoolean) {
								initList();
							}

							@Override
							public void onError(
									RongIMClient.ErrorCode errorCode) {
								// On error, the row already removed locally stays removed, and the
								// error is only logged.
								Log.w(errorCode.getMessage());
							}
						});
		LocalVars.mainMsgList.remove(position);
		mmadapter.notifyDataSetChanged();
	}
}
