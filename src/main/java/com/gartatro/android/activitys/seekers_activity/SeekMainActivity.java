/*
 * Runs the job seeker's main screen: a content area cnt holding one page at a time, four bottom
 * tabs that switch pages through SeekerMainCtrl.chooseIndex, and a search bar and city picker that
 * filter the job list. selectuser pages through /spjob/job into mMsgBean using the filter fields,
 * and initMsg builds a message page whose recent contacts come from RongIM conversations enriched
 * by /spjob/user/list in initList. The activity hands itself to SeekerMainCtrl, MainPopupWindow
 * and the adapters and stores itself in the static instance, so its public fields serve as state
 * shared with them. The handlers hander and msgCount let that code ask for label, popup, badge,
 * login and contact-list updates.
 */
package com.gartatro.android.activitys.seekers_activity;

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
import com.gartatro.android.adapter.SeekerMsgAadapter.SeekerMsgInterestedInAdapter;
import com.gartatro.android.adapter.SeekerMsgAadapter.SeekerMsgRecentContactsAdapter;
import com.gartatro.android.adapter.SeekerMsgAadapter.SeekerMsgSeenMeAdapter;
import com.gartatro.android.adapter.SeekerMsgAadapter.SeekerMsgSystemMessagesAdapter;
import com.gartatro.android.adapter.SeekersAdapter.SeekMainAdapter;
import com.gartatro.android.bean.MessgeBean;
import com.gartatro.android.bean.UserLoginInfo;
import com.gartatro.android.bean.c2s.PostDevice;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.bean.user.User;
import com.gartatro.android.controllers.SeekerMainCtrl;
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
import com.gartatro.android.ui.SeekMainMsgUnderline;
import com.gartatro.android.ui.UnderlineEmesis;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;
import com.umeng.comm.ui.fragments.CommunityMainFragment;
import com.umeng.message.UmengRegistrar;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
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

/**
 * 求职者主活动界面
 */
public class SeekMainActivity extends BaseActivity {

    public LinearLayout layout;
    /**
     * 消息View
     */
    public View view1;
    public View view2;
    /**
     * 微社区View
     */
    public View view3;
    /**
     * 基本布局1Layout
     */
    public RelativeLayout layoutMain;
    /**
     * 我的Layout
     */
    public RelativeLayout layoutSetting;

    /**
     * Read once from the launching intent in initContentView; null when the intent has no extras
     * or no such key.
     */
    public String jobApplicantId;




    /**
     * initView empties this container and adds layoutMain as its only child, which makes the job
     * list the first page shown.
     */
    @InjectView(R.id.viewcontent)
    public RelativeLayout cnt;
    @InjectView(R.id.massage_logo)
    public TextView massage_logo;
    @InjectView(R.id.postbar_logo)
    public TextView postbar_logo;
    @InjectView(R.id.us_logo)
    public TextView us_logo;
    @InjectView(R.id.homepage_logo)
    public TextView homepage_logo;
    /**
     * Unread badge on the message tab, drawn only by msgCount message 1 from
     * LocalVars.unReadCount.
     */
    @InjectView(R.id.massage_count)
    public TextView massage_count;




    //消息下划线
    public SeekMainMsgUnderline ul;
    public UnderlineEmesis ulEmesis;
    /**
     * s_RecentContacts is declared as ListView, but initMsg casts it to SwipeListView. The message
     * tab listeners keep at most one of the four lists visible.
     */
    public ListView s_sys_list, s_look_list, s_interested_list, s_RecentContacts;//消息列表


    //系统消息
    public List<com.gartatro.android.bean.message.Message> msgSYS = new ArrayList<>();
    //谁看过我
    public List<com.gartatro.android.bean.message.Message> msgLook = new ArrayList<>();
    //干兴趣
    public List<com.gartatro.android.bean.message.Message> msgInterested = new ArrayList<>();
    //我的签约
    public List<com.gartatro.android.bean.message.Message> msgSign = new ArrayList<>();
    public int nowIndex = 1;
    public SeekerMsgSystemMessagesAdapter seekerMsgSystemMessagesAdapter;//系统消息Adapter
    public SeekerMsgSeenMeAdapter seekerMsgSeenMeAdapter;//查看我的Adapter
    public SeekerMsgInterestedInAdapter seekerMsgInterestedInAdapter;//干兴趣Adapter
    /**
     * Each of these adapters is created in initMsg, so it is null before the message page is
     * built; initList checks for that on the recent contacts adapter.
     */
    public SeekerMsgRecentContactsAdapter seekerMsgRecentContactsAdapter;//最近联系Adapter

    /**
     * Adapter over mMsgBean; selectuser changes mMsgBean in place and then notifies this adapter.
     */
    public SeekMainAdapter messageAdapter4;
    /**
     * Jobs shown on the home page: cleared by a fresh query (x == 0) and appended to by later
     * pages. getRecru searches it by job id.
     */
    public List<Job> mMsgBean = new ArrayList<Job>();
    public Job job;


    //筛选弹出框
    public PopupWindow mPopWin;
    //最近联系
    public RelativeLayout tvRecentlyContact;
    //看过我的
    public RelativeLayout tvWhoLookMe;
    //干兴趣的
    public RelativeLayout tvInterested;
    //我的签约
    public RelativeLayout tvSign;
    //系统消息
    public RelativeLayout tvSysMsg;
    //输入框
    public EditText top_edit;

    public int flag = -1;
    public ArrayList<String> citem;
    public ArrayList<HashMap<String, Object>> itemList, childitemList;
    /**
     * Passed to SeekerMainCtrl.changeXHX by every message tab listener, together with that tab's
     * own number from 1 to 5.
     */
    public int msgFlag = 1;
    public int emesisFlag = 1;


    /**
     * Rows of the settings page, looked up from layoutSetting in setting_initview;
     * mComplaintRecord is found but gets no listener there.
     */
    private RelativeLayout mFeedBack, mAbountUs;
    private RelativeLayout mCollarWages;
    private RelativeLayout mAccountsAndSecurity;
    private RelativeLayout mComplaintRecord;
    private LinearLayout mPersonalInfo;
    private RelativeLayout mEditData;
    private RelativeLayout myjianli;
    private RelativeLayout clear_cache;

    //我的求职按钮
    public Button my_resume;
    //我的兼职申投
    public Button my_order;
    //我的已成功订单
    public Button successful;
    //职位管理
    private RelativeLayout mPositionManagement;
    public ListView childList, rootList;
    public Button ganxinqu;
    public Button exitApp;


    /**
     * Category label text; hander message 0 copies it into text_category, so it must be set before
     * that message is sent.
     */
    public String selectplace = "全部分类";
    public TextView text_salary, text_age, text_category;
    public TextView tv_price;
    public FrameLayout flChild;
    public LinearLayout category, ofprice, age, mSalary, ly_search;

    /**
     * Set in initContentView to the activity being built; the tab listeners pass it to
     * SongUtil.goYou.
     */
    public static SeekMainActivity instance;

    public String[] firstdItem3 = {
            "全部", "iOS开发", "Android开发", "服务器开发", "数据库设计", "UI设计", "产品经理"
    };


    @InjectView(R.id.tv_location)
    public TextView tv_location;
    @InjectView(R.id.lbl_login)
    public TextView lbl_login;
    @InjectView(R.id.lbl_main)
    public TextView lbl_main;
    @InjectView(R.id.lbl_location)
    public TextView lbl_location;
    /**
     * Bottom tabs: homepage, massage, emesis and setting map to chooseIndex 1, 2, 5 and 4 in
     * initListener.
     */
    @InjectView(R.id.botton_main)
    public RelativeLayout homepage;
    @InjectView(R.id.botton_msg)
    public RelativeLayout massage;
    @InjectView(R.id.botton_bbs)
    public RelativeLayout emesis;
    @InjectView(R.id.lbl_kaoqin)
    public TextView kaoqin;
    @InjectView(R.id.botton_setting)
    public RelativeLayout setting;
    @InjectView(R.id.top)
    public RelativeLayout top;




    /**
     * Opens the QR capture screen with request code 1; onActivityResult shows the scanned text.
     */
    @InjectView(R.id.botton_add)
    public RelativeLayout botton_add;

    /**
     * 更新分类文字与关闭弹出框
     */
    public Handler hander = new Handler(new Handler.Callback() {
        // Message 0 copies selectplace into text_category; message 1 dismisses the filter popup;
        // any other value does nothing. Returning false also lets the Handler's own handleMessage
        // run, which does nothing here.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    text_category.setText(selectplace);
                    break;
                case 1:
                    // The null check allows message 1 to arrive before any popup has been stored
                    // in mPopWin.
                    if (mPopWin != null)
                        mPopWin.dismiss();
                    break;
            }
            return false;
        }
    });




    @Override
    public void initContentView() {
        // getExtras returns null when the intent carries no extras, hence the check before
        // getString.
        jobApplicantId = getIntent().getExtras() != null ? getIntent().getExtras().getString("jobApplicantId", null) : null;
        setContentView(R.layout.seeker_activity_main);
        // This loader stays up until initView hides it.
        SongUtil.showLoading(mContext);
        // initMsg calls setText on this view, so it must be created here before the message page
        // is built.
        emptyMsgView = new TextView(mContext);

        // Registers this activity with the two singletons that are later used for chooseIndex,
        // changeXHX and the filter popups.
        SeekerMainCtrl.getInstance().init(this);
        MainPopupWindow.getInstance().init(this);
        instance = this;
        ul = new SeekMainMsgUnderline(mContext);
        ul.invalidate();
        ulEmesis = new UnderlineEmesis(mContext);
        ulEmesis.invalidate();

        top_edit = (EditText) findViewById(R.id.top_edit);
        SpannableString ss = new SpannableString("请输入需要查询的关键字：");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The 12sp AbsoluteSizeSpan covers the whole hint (0 to length, SPAN_INCLUSIVE_EXCLUSIVE),
        // so only the hint is smaller and typed text keeps the EditText's own size. The
        // SpannedString copy holds the span, whereas a plain String would drop it.
        top_edit.setHint(new SpannedString(ss));
    }

    @Override
    public void initView() {
        // Must come first: it inflates layoutMain, which the next two lines attach, and it starts
        // the first job query with selectuser(0).
        homepage_initview();
        cnt.removeAllViews();
        cnt.addView(layoutMain);
        // Hides the loader shown in initContentView, even though the first job reply may still be
        // pending.
        SongUtil.hideLoading();

        //初始化上传工作
        job = new Job();
        job.setRecruiter(LocalVars.recruiterInfo);
        job.setfK_User(LocalVars.userId);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {
        // Request code 10 returns to onActivityResult, which stores the chosen city, shows it and
        // reloads the jobs from page 0.
        chose_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpForResult(ChoseCityActivity.class, 10);
            }
        });
        // Each edit reruns the job query from page 0 with the trimmed text as key; see watcher.
        top_edit.addTextChangedListener(watcher);
        // Clears key before the reload, so the list returns to unfiltered results. top_edit keeps
        // its text until lbl_login opens the search bar again, and emptying it there fires watcher
        // once more.
        cancel_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top_noclick.setVisibility(View.VISIBLE);
                top_sel.setVisibility(View.GONE);
                key = "";
                selectuser(0);
            }
        });

        homepage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeekerMainCtrl.getInstance().chooseIndex(1);
                // The home, msg and mine logos take their plain drawable on their own tab and the
                // "2" drawable otherwise, while postbar_logo is the reverse: duo_logo2 only on the
                // emesis tab.
                homepage_logo.setBackgroundResource(R.drawable.home_logo);
                massage_logo.setBackgroundResource(R.drawable.msg_logo2);
                postbar_logo.setBackgroundResource(R.drawable.duo_logo);
                us_logo.setBackgroundResource(R.drawable.mine_logo2);



            }
        });
        massage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If LocalVars.userToken equals either of the two fixed token strings,
                // SongUtil.goYou runs instead of a tab switch; the emesis and setting tabs use the
                // same test. userToken must be non-null here.
                if(LocalVars.userToken.equals("GUEST_TOKEN_PLACEHOLDER_1") || LocalVars.userToken.equals("GUEST_TOKEN_PLACEHOLDER_2")){
                    SongUtil.goYou(instance);
                }else {
                    SeekerMainCtrl.getInstance().chooseIndex(2);
                    homepage_logo.setBackgroundResource(R.drawable.home_logo2);
                    massage_logo.setBackgroundResource(R.drawable.msg_logo);
                    postbar_logo.setBackgroundResource(R.drawable.duo_logo);
                    us_logo.setBackgroundResource(R.drawable.mine_logo2);
                }
            }
        });
        emesis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(LocalVars.userToken.equals("GUEST_TOKEN_PLACEHOLDER_1") || LocalVars.userToken.equals("GUEST_TOKEN_PLACEHOLDER_2")){
                    SongUtil.goYou(instance);
                }else {
                    // An applicant id that is null or the literal text "null" counts as missing.
                    // In that case the alert's confirm button opens SeekEditDataActivity with
                    // isnew=1, and its other button only closes the alert. LocalVars.applicantInfo
                    // must be non-null.
                    if(LocalVars.applicantInfo.getApplicantId() != null && !LocalVars.applicantInfo.getApplicantId().equals("null")){
                        SeekerMainCtrl.getInstance().chooseIndex(5);
                        homepage_logo.setBackgroundResource(R.drawable.home_logo2);
                        massage_logo.setBackgroundResource(R.drawable.msg_logo2);
                        postbar_logo.setBackgroundResource(R.drawable.duo_logo2);
                        us_logo.setBackgroundResource(R.drawable.mine_logo2);
                    }else {

                        Alert.showMyAlert(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyAlert.myAlert.close();

                                jump(SeekEditDataActivity.class,new JumpIntentParam("isnew",1));
                            }
                        },new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyAlert.myAlert.close();
                            }
                        },new JumpIntentParam("customName","确定"),new JumpIntentParam("content","请先完善基本信息"),new JumpIntentParam("title","用户您好"),new JumpIntentParam("type","2"));
                    }

                }
            }
        });
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(LocalVars.userToken.equals("GUEST_TOKEN_PLACEHOLDER_1") || LocalVars.userToken.equals("GUEST_TOKEN_PLACEHOLDER_2")){
                    SongUtil.goYou(instance);
                }else{

                    // Same profile test as the emesis tab, leading to page 4 instead of 5.
                    if(LocalVars.applicantInfo.getApplicantId() != null && !LocalVars.applicantInfo.getApplicantId().equals("null")){
                        SeekerMainCtrl.getInstance().chooseIndex(4);
                        homepage_logo.setBackgroundResource(R.drawable.home_logo2);
                        massage_logo.setBackgroundResource(R.drawable.msg_logo2);
                        postbar_logo.setBackgroundResource(R.drawable.duo_logo);
                        us_logo.setBackgroundResource(R.drawable.mine_logo);
                    }else{
                        Alert.showMyAlert(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyAlert.myAlert.close();
                                jump(SeekEditDataActivity.class,new JumpIntentParam("isnew",1));
                            }
                        },new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyAlert.myAlert.close();
                            }
                        },new JumpIntentParam("customName","确定"),new JumpIntentParam("content","请先完善基本信息"),new JumpIntentParam("title","用户您好"),new JumpIntentParam("type","2"));
                    }
                }
            }
        });
        lbl_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying top_edit fires watcher, which sets key to "" and reloads page 0, so
                // opening the search bar also resets the list.
                top_sel.setVisibility(View.VISIBLE);
                top_edit.setText("");
                top_noclick.setVisibility(View.GONE);
            }
        });
        kaoqin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(QRCodeActivity.class);
                // Hides any loading indicator still showing once QRCodeActivity has been started.
                SongUtil.hideLoading();
            }
        });
        botton_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(SeekMainActivity.this,MipcaActivityCapture.class);
                // FLAG_ACTIVITY_CLEAR_TOP makes Android finish the activities above an existing
                // MipcaActivityCapture in the task instead of stacking a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * When LocalVars.isG is false, IM connects (fetching a token first if none is cached) and the
     * Umeng lookup is scheduled. The unread badge is drawn in every case.
     */
    @Override
    public void afterOnCreate() {
        if(!LocalVars.isG){
            // With a cached token (a stored login), initIm connects with it.
            if (LocalVars.imToken == null || "".equals(LocalVars.imToken)) {
                initImToken();
            } else {
                initIm();
            }
            initUmeng.sendEmptyMessageDelayed(1,500);
        }
        // msgCount is public, so sending it message 1 again later redraws the badge with the
        // current LocalVars.unReadCount.
        msgCount.sendEmptyMessage(1);
    }

    /**
     * Never reset, so the limit covers the activity's whole life. Worked example: if no id ever
     * appears, lookups run at 0.5 s and then 30 more one second apart, 31 in all, the last about
     * 30.5 s after afterOnCreate.
     */
    int umengRetryCount = 0;

    private Handler initUmeng = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String uid = UmengRegistrar.getRegistrationId(mContext);
                    Log.w("获取友盟id:"+uid);
                    if(uid == null || "".equals(uid)){
                        //未取到友盟id时每秒重试，最多30次
                        if(umengRetryCount < 30) {
                            umengRetryCount++;
                            initUmeng.sendEmptyMessageDelayed(1,1000);
                        }
                    }else{
                        // umeng stores and uploads the id only when no UmId is saved yet.
                        umeng(uid);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 读取更新消息
     */
    public Handler msgCount = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 redraws the badge, 2 opens LoginActivity with auto=-1 and closes this
            // screen, and 3 rebuilds the recent contacts; initList is private, so other classes
            // reach it only through message 3.
            switch (msg.what) {
                case 1:
                    // Worked example: a count of 0 or less hides the badge, 7 shows "7", and 100
                    // or more shows "99+", so the text never exceeds three characters.
                    if(LocalVars.unReadCount <= 0){
                        massage_count.setVisibility(View.GONE);
                    }else if(LocalVars.unReadCount < 100){
                        massage_count.setVisibility(View.VISIBLE);
                        massage_count.setText("" + LocalVars.unReadCount);
                    }else{
                        massage_count.setVisibility(View.VISIBLE);
                        massage_count.setText("99+");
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

    /**
     * Acts only when uid is non-empty and LocalVars.userLoginInfo has no UmId yet, so a stored id
     * is never replaced or sent again. It saves the id on userLoginInfo, updates the local db row
     * for LocalVars.userId and posts it as deviceToken; only a successful reply is logged.
     */
    private void umeng(String uid) {

        if(uid != null && !"".equals(uid) && (LocalVars.userLoginInfo.getUmId() == null || "".equals(LocalVars.userLoginInfo.getUmId()))){
            LocalVars.userLoginInfo.setUmId(uid);
            Log.w(LocalVars.db.update(LocalVars.userLoginInfo, " userId='" + LocalVars.userId + "'"));
            Log.w("初始化友盟推送完成:" + uid);
            PostDevice pd = new PostDevice();
            pd.setDeviceToken(LocalVars.userLoginInfo.getUmId());
            RequestParams rp = new RequestParams();
            rp.put("deviceToken", LocalVars.userLoginInfo.getUmId());

            LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/deviceToken", rp, new JsonHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    Log.w("上传umengId完成:" + response.toString());
                }
            });
        }
    }

    /**
     * Becomes true only when RongIM.connect in initIm reports success; nothing in this class sets
     * it back to false.
     */
    public boolean initRY = false;

    /**
     * Reads the token from the reply's body, copies it into the first stored UserLoginInfo row,
     * makes that row LocalVars.userLoginInfo and then connects through initIm. A failed request
     * does nothing, and an exception while reading the reply is printed and skips initIm.
     */
    public void initImToken() {
        LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/getIMToken", new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    LocalVars.imToken = response.getString("body");
                    List<UserLoginInfo> loginInfos = LocalVars.db.query(UserLoginInfo.class, " 1=1");
                    // With no stored rows, the token is kept only in LocalVars.imToken for this
                    // run.
                    if (loginInfos.size() > 0) {
                        UserLoginInfo u = loginInfos.get(0);
                        u.setIMtoken(LocalVars.imToken);
                        LocalVars.userLoginInfo = u;
                        LocalVars.db.update(u, " 'userId'='" + LocalVars.userId + "'");
                    }
                    initIm();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Listeners and providers are registered before connect, so events from the first connection
     * reach them. With no RongIM instance nothing happens; with an empty imToken the listeners are
     * set but no connection is made.
     */
    private void initIm() {
        if (RongIM.getInstance() != null) {
            RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                @Override
                public UserInfo getUserInfo(String userId) {
                    //通过userId获得UserInfo
                    return SongUtil.findUserInfo(userId);
                }
            }, true);

            RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
            RongIM.setOnReceivePushMessageListener(new MyReceivePushMessageListener());
            RongIM.getInstance().getRongIMClient();
            RongIMClientWrapper.setConnectionStatusListener(new MyConnectionStatusListener());
            RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
            RongIM.setConversationBehaviorListener(new MyConversationBehaviorListener());
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(new MyReceiveUnreadCountChangedListener(), Conversation.ConversationType.PRIVATE);
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            RongIM.setLocationProvider(new RongIM.LocationProvider() {
                @Override
                public void onStartLocation(Context context, LocationCallback locationCallback) {
                    jump(MultyLocationActivity.class);
                    // The RongIM callback is stored in LocalVars.locationCallback so it outlives
                    // this call while MultyLocationActivity is open.
                    LocalVars.locationCallback = locationCallback;
                }
            });
            if (LocalVars.imToken != null && !"".equals(LocalVars.imToken)) {
                // Only a masked value is logged, so the token itself never reaches the log.
                Log.w("imToken:******");
                RongIM.connect(LocalVars.imToken, new RongIMClient.ConnectCallback() {

                    @Override
                    public void onTokenIncorrect() {

                        Log.e("融云Token失效");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.e("——融云登录成功—-" + s);
                        initRY = true;


                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        Log.e("——融云登录失败—-" + e);
                    }
                });
            }
        }
    }


    TextView emptyMsgView = null;

    /**
     * Builds the message page view1, binds each list to its adapter and wires the five category
     * tabs. Recent contacts use the shared LocalVars.mainMsgList, filled by initList; the seen-me,
     * interested and system lists use msgLook, msgInterested and msgSYS, which reload from
     * /spjob/message with type 1, 2 or 3 on each click of their tab.
     */
    public void initMsg() {

        emptyMsgView.setText("暂无消息");
        view1 = LayoutInflater.from(this).inflate(R.layout.seeker_msg_layout, null);
        tvRecentlyContact = (RelativeLayout) view1.findViewById(R.id.s_zjlxlayout);
        tvWhoLookMe = (RelativeLayout) view1.findViewById(R.id.s_skgwlayout);
        tvInterested = (RelativeLayout) view1.findViewById(R.id.s_gxqlayout);
        xian1 = (TextView) view1.findViewById(R.id.zuijinlianxi_x);
        xian2 = (TextView) view1.findViewById(R.id.shuikanguowo_x);
        xian3 = (TextView) view1.findViewById(R.id.ganxingqu_x);
        xian4 = (TextView) view1.findViewById(R.id.xitongxiaoxi_x);
        tvSign = (RelativeLayout) view1.findViewById(R.id.s_dklayout);
        tvSysMsg = (RelativeLayout) view1.findViewById(R.id.s_xtxxlayout);
        //最近联系

        s_RecentContacts = (SwipeListView) view1.findViewById(R.id.s_msg_list);
        seekerMsgRecentContactsAdapter = new SeekerMsgRecentContactsAdapter(mContext, this);
        // The backing lists are later cleared and refilled in place, never replaced, so each
        // adapter keeps seeing the list it was given here.
        seekerMsgRecentContactsAdapter.setDatas(LocalVars.mainMsgList);
        s_RecentContacts.setAdapter(seekerMsgRecentContactsAdapter);

        //谁看过我
        s_look_list = (ListView) view1.findViewById(R.id.s_look_list);
        seekerMsgSeenMeAdapter = new SeekerMsgSeenMeAdapter(mContext, this);
        seekerMsgSeenMeAdapter.setData(msgLook);
        s_look_list.setAdapter(seekerMsgSeenMeAdapter);

        //干兴趣
        s_interested_list = (ListView) view1.findViewById(R.id.s_interested_list);
        seekerMsgInterestedInAdapter = new SeekerMsgInterestedInAdapter(mContext, this);
        seekerMsgInterestedInAdapter.setData(msgInterested);
        s_interested_list.setAdapter(seekerMsgInterestedInAdapter);
        //系统消息
        s_sys_list = (ListView) view1.findViewById(R.id.s_sys_list);
        seekerMsgSystemMessagesAdapter = new SeekerMsgSystemMessagesAdapter(mContext);
        seekerMsgSystemMessagesAdapter.setData(msgSYS);
        s_sys_list.setAdapter(seekerMsgSystemMessagesAdapter);
        tvRecentlyContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recent contacts are rebuilt on every click of this tab, not only when the page
                // is built.
                initList();
                SeekerMainCtrl.getInstance().changeXHX(msgFlag, tvRecentlyContact, 1);
                s_RecentContacts.setVisibility(View.VISIBLE);
                s_look_list.setVisibility(View.GONE);
                s_interested_list.setVisibility(View.GONE);
                s_sys_list.setVisibility(View.GONE);
            }
        });
        tvWhoLookMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab numbers passed to changeXHX: 1 recent contacts, 2 seen me, 3 interested, 4
                // sign, 5 system messages.
                SeekerMainCtrl.getInstance().changeXHX(msgFlag, tvWhoLookMe, 2);
                s_RecentContacts.setVisibility(View.GONE);
                s_look_list.setVisibility(View.VISIBLE);
                s_interested_list.setVisibility(View.GONE);
                s_sys_list.setVisibility(View.GONE);

                RequestParams rp = new RequestParams();
                rp.put("type", 1);

                LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/message", rp, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Log.w(response.toString());
                        try {
                            // Old rows are cleared and the adapter is notified at once, so a body
                            // of the literal text "null" leaves an empty list; in that case the
                            // loader is not hidden here.
                            msgLook.clear();
                            seekerMsgSeenMeAdapter.notifyDataSetChanged();
                            if (!response.getString("body").equals("null")) {
                                JSONArray msgArray = response.getJSONArray("body");
                                for (int i = 0; i < msgArray.length(); i++) {
                                    // Each array entry is read back as a JSON string and parsed by
                                    // Gson into a Message. A bad entry throws, is caught below and
                                    // leaves the rows parsed before it.
                                    com.gartatro.android.bean.message.Message msg = LocalVars.gson.fromJson(msgArray.getString(i), com.gartatro.android.bean.message.Message.class);
                                    msgLook.add(msg);
                                }
                                seekerMsgSeenMeAdapter.notifyDataSetChanged();
                                SongUtil.hideLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });
        tvInterested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeekerMainCtrl.getInstance().changeXHX(msgFlag, tvInterested, 3);
                s_RecentContacts.setVisibility(View.GONE);
                s_look_list.setVisibility(View.GONE);
                s_interested_list.setVisibility(View.VISIBLE);
                s_sys_list.setVisibility(View.GONE);

                RequestParams rp = new RequestParams();
                rp.put("type", 2);
                LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/message", rp, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Log.w(response.toString());
                        try {
                            // Same clear-then-fill handling as the seen-me tab, with type 2
                            // filling msgInterested.
                            msgInterested.clear();
                            seekerMsgInterestedInAdapter.notifyDataSetChanged();
                            if (!response.getString("body").equals("null")) {
                                JSONArray msgArray = response.getJSONArray("body");
                                for (int i = 0; i < msgArray.length(); i++) {
                                    com.gartatro.android.bean.message.Message msg = LocalVars.gson.fromJson(msgArray.getString(i), com.gartatro.android.bean.message.Message.class);
                                    msgInterested.add(msg);
                                }
                                seekerMsgInterestedInAdapter.notifyDataSetChanged();
                                SongUtil.hideLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides all four lists and sends no request.
                SeekerMainCtrl.getInstance().changeXHX(msgFlag, tvSign, 4);
                s_look_list.setVisibility(View.GONE);
                s_RecentContacts.setVisibility(View.GONE);
                s_interested_list.setVisibility(View.GONE);
                s_sys_list.setVisibility(View.GONE);
            }
        });
        tvSysMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeekerMainCtrl.getInstance().changeXHX(msgFlag, tvSysMsg, 5);
                s_look_list.setVisibility(View.GONE);
                s_RecentContacts.setVisibility(View.GONE);
                s_interested_list.setVisibility(View.GONE);
                s_sys_list.setVisibility(View.VISIBLE);

                RequestParams rp = new RequestParams();
                rp.put("type", 3);
                LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/message", rp, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        Log.w(response.toString());
                        try {
                            // Same clear-then-fill handling as the other tabs, with type 3 filling
                            // msgSYS.
                            msgSYS.clear();
                            seekerMsgSystemMessagesAdapter.notifyDataSetChanged();
                            if (!response.getString("body").equals("null")) {
                                JSONArray msgArray = response.getJSONArray("body");
                                for (int i = 0; i < msgArray.length(); i++) {
                                    com.gartatro.android.bean.message.Message msg = LocalVars.gson.fromJson(msgArray.getString(i), com.gartatro.android.bean.message.Message.class);
                                    msgSYS.add(msg);
                                }
                                seekerMsgSystemMessagesAdapter.notifyDataSetChanged();
                                SongUtil.hideLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        // Fills the recent contacts once when the page is built.
        initList();
    }

    //微社区View
    public void initwsq() {
        // commit only schedules the transaction. R.id.weishequ lies inside view3, so view3 must be
        // added to the activity's views before the transaction executes, or the fragment has no
        // container.
        view3 = LayoutInflater.from(this).inflate(R.layout.activity_weishequ, null);
        //创建微社区Fragment，隐藏返回按钮
        CommunityMainFragment mFeedsFragment = new CommunityMainFragment();
        mFeedsFragment.setBackButtonVisibility(View.INVISIBLE);

        //加载Fragment到R.id.weishequ
        getSupportFragmentManager().beginTransaction().add(R.id.weishequ, mFeedsFragment).commit();


    }

    /**
     * Home job list: its load-more callback asks for page index, and onLoadComplete is called
     * after every successful reply.
     */
    public LoadMoreListView mListView;

    private SwipeRefreshLayout swip;

    /**
     * layoutMain is the view with id homepage_view1 inside the inflated tree. The four filter rows
     * open SeekerMainCtrl popups, pull to refresh and load more both go through selectuser, and
     * the first query starts at the end.
     */
    private void homepage_initview() {

        layoutMain = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.seek_activity_main_view1_layout, null).findViewById(R.id.homepage_view1);
        text_category = (TextView) layoutMain.findViewById(R.id.text_category);
        text_salary = (TextView) layoutMain.findViewById(R.id.text_salary);
        tv_price = (TextView) layoutMain.findViewById(R.id.tv_price);
        text_age = (TextView) layoutMain.findViewById(R.id.text_age);

        ly_search = (LinearLayout) layoutMain.findViewById(R.id.layout_bj);

        category = (LinearLayout) layoutMain.findViewById(R.id.total_category);
        category.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Popup sizes: category and salary get LocalVars.wWidth, price and age twice that,
                // and all get half of LocalVars.wHeight. For example, a 1080 by 1920 window gives
                // 1080 by 960 and 2160 by 960.
                SeekerMainCtrl.getInstance().showPopupWindow_add_type3(LocalVars.wWidth, LocalVars.wHeight / 2);

            }
        });
        mSalary = (LinearLayout) layoutMain.findViewById(R.id.layout_salary);
        mSalary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SeekerMainCtrl.getInstance().showPopupWindow_xinzi(LocalVars.wWidth, LocalVars.wHeight / 2);

            }
        });

        ofprice = (LinearLayout) layoutMain.findViewById(R.id.ofprice);
        ofprice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SeekerMainCtrl.getInstance().showPopupWindow3(LocalVars.wWidth * 2, LocalVars.wHeight / 2);

            }
        });
        age = (LinearLayout) layoutMain.findViewById(R.id.age);
        age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeekerMainCtrl.getInstance().showPopupWindow4(LocalVars.wWidth * 2, LocalVars.wHeight / 2);

            }
        });


        mListView = (LoadMoreListView) layoutMain.findViewById(R.id.lv_list);
        messageAdapter4 = new SeekMainAdapter(mMsgBean, this);
        mListView.setAdapter(messageAdapter4);
        mListView.setLoadMoreListen(new LoadMoreListView.OnLoadMore() {

            @Override
            public void loadMore() {
                Log.e("加载更多完成");
                // After a first page with rows index is 1, so this sends page=1 and appends. If no
                // page has returned rows yet, index is still 0, and x == 0 turns this into a fresh
                // query that clears the list.
                selectuser(index);

            }
        });
        swip = (SwipeRefreshLayout) layoutMain.findViewById(R.id.swip_index);
        swip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("刷新完成");
                // Pull to refresh always starts over from page 0 and replaces the list.
                selectuser(0);
            }
        });
        swip.setColorScheme(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        selectuser(0);

    }

    /**
     * Linear search of mMsgBean that returns the first job whose id equals id, or null when none
     * matches or id is null. Every listed job needs a non-null getJobId.
     */
    public Job getRecru(String id) {
        Job j = null;

        for (int i = 0; i < mMsgBean.size(); i++) {
            Job job = mMsgBean.get(i);
            if (job.getJobId().equals(id)) {
                j = job;
                break;
            }
        }


        return j;
    }


    public void setting_initview() {
        // Builds the settings page. my_resume and myjianli both open SeekMyApplicationActivity
        // with type 1, my_order with 2 and successful with 3, and position management opens it
        // with no type. LocalVars.applicantInfo and its user must be non-null for the credit label
        // and avatar at the end.
        layoutSetting = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.seek_setting_layout, null).findViewById(R.id.setting_view);
        mEditData = (RelativeLayout) layoutSetting.findViewById(R.id.edit_data);
        myjianli = (RelativeLayout) layoutSetting.findViewById(R.id.myjianli);

        mEditData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(SeekEditDataActivity.class);
            }
        });
        mCollarWages = (RelativeLayout) layoutSetting.findViewById(R.id.collar_wages);
        mCollarWages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(SeekWalletActivity.class);
            }
        });
        mFeedBack = (RelativeLayout) layoutSetting.findViewById(R.id.feedback);
        mFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(FeedBackActivity.class);
            }
        });
        mAccountsAndSecurity = (RelativeLayout) layoutSetting.findViewById(R.id.accounts_and_security);
        mAccountsAndSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(AccountsAndSecurityActivity.class);
            }
        });
        mComplaintRecord = (RelativeLayout) layoutSetting.findViewById(R.id.complaint_record);
        mAbountUs = (RelativeLayout) layoutSetting.findViewById(R.id.abount_us);
        mAbountUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(ShareUsActivity.class);
            }
        });
        mPersonalInfo = (LinearLayout) layoutSetting.findViewById(R.id.personal_info);
        ganxinqu = (Button) layoutSetting.findViewById(R.id.ganxinqu);
        ganxinqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(SeekInterestedActivity.class);
            }
        });
        my_resume = (Button) layoutSetting.findViewById(R.id.my_resume);
        my_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(SeekMyApplicationActivity.class, new JumpIntentParam("type", 1));
            }
        });
        my_order = (Button) layoutSetting.findViewById(R.id.my_order);
        my_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(SeekMyApplicationActivity.class, new JumpIntentParam("type", 2));
            }
        });
        successful = (Button) layoutSetting.findViewById(R.id.successful);
        successful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(SeekMyApplicationActivity.class, new JumpIntentParam("type", 3));
            }
        });

        myjianli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                jump(SeekMyApplicationActivity.class, new JumpIntentParam("type", 1));
            }
        });


        mPersonalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a resume, SeekerHomepageActivity opens with type 3 and no id; otherwise
                // it gets type 1 and the resume id as jobApplicantId.
                if (LocalVars.applicantInfo.getResume() == null) {
                    jump(SeekerHomepageActivity.class, new JumpIntentParam("type", 3));
                } else {
                    jump(SeekerHomepageActivity.class, new JumpIntentParam("type", 1), new JumpIntentParam("jobApplicantId", LocalVars.applicantInfo.getResume().getResumeId()));
                }
            }
        });
        mPositionManagement = (RelativeLayout) layoutSetting.findViewById(R.id.position_management);
        mPositionManagement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(SeekMyApplicationActivity.class);
            }
        });
        clear_cache = (RelativeLayout) layoutSetting.findViewById(R.id.clear_cache);
        clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Alert.showMyAlert(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sizes are added before each delete, so the reported figure
                                // counts every entry tried, whether or not its delete succeeded.
                                // Only direct entries of cache and img are visited (none when a
                                // folder is missing), and File.delete does not remove a non-empty
                                // subdirectory.
                                long size = 0;
                                // Both paths come from LocalVars.filePath; only the entries inside
                                // these two folders are deleted, never the folders themselves.
                                File cacheDir = new File(LocalVars.filePath + "/cache");
                                File imgDir = new File(LocalVars.filePath + "/img");

                                File[] files = cacheDir.listFiles();
                                for (int i = 0; files != null && i < files.length; i++) {
                                    size += files[i].length();
                                    files[i].delete();
                                }

                                files = imgDir.listFiles();
                                for (int i = 0; files != null && i < files.length; i++) {
                                    size += files[i].length();
                                    files[i].delete();
                                }

                                MyAlert.myAlert.close();
                                // Worked example: two entries of 1000 and 2500 bytes give size
                                // 3500, which SongUtil.getByte formats for the message.
                                Alert.show(mContext, "释放" + SongUtil.getByte(size) + "空间");
                            }
                        }

                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyAlert.myAlert.close();

                            }
                        }

                        , new JumpIntentParam("type", "2")
                        , new JumpIntentParam("content", "是否删除缓存")
                );
            }
        });
        exitApp = (Button) layoutSetting.findViewById(R.id.exit2);
        exitApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Alert.showMyAlert(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SongUtil.cleanUserInfo();
                                jump(LoginActivity.class);
                                MyAlert.myAlert.close();
                                close();

                            }
                        }

                        , new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MyAlert.myAlert.close();

                            }
                        }

                        , new JumpIntentParam("type", "2")
                        , new JumpIntentParam("title", "提示")
                        , new JumpIntentParam("content", "是否退出登录?")
                        , new JumpIntentParam("customName", "退出")
                );

            }
        });
        ImageView head = (ImageView) layoutSetting.findViewById(R.id.userhead);
        TextView credit = (TextView) layoutSetting.findViewById(R.id.textView4);
        credit.setText("信用等级:" + LocalVars.applicantInfo.getCreditRange());
        // onRestart repeats these two updates when the settings page exists.
        SongUtil.loadImg(LocalVars.applicantInfo.getUser().getAvatarUrl(), head, true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the QR scanner: on RESULT_OK the result extra is shown and logged, so data
        // must carry extras. Request 10 is the city picker: any returned data, whatever the result
        // code, sets city ("" when the extras are missing) and reloads from page 0. Other codes
        // are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    Alert.show(mContext, "扫描结果:\n" + result);
                    Log.w("扫描结果:" + result);
                }
                break;
            case 10:
                if (data != null) {
                    city = data.getExtras() == null ? "" : data.getExtras().getString("city");
                    tv_location.setText(city);
                    this.selectuser(0);
                }

                break;
        }

    }

    public void backgroundAlpha(float bgAlpha) {
        // getAttributes is edited and handed back through setAttributes, which applies the new
        // alpha to the whole window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);

    }

    /**
     * position is the row in LocalVars.mainMsgList and targetId is the conversation target id. The
     * row is removed locally at once. When RongIM confirms the removal, initList rebuilds the whole
     * list.
     */
    public void deleteRecentContactsitem(final int position, String targetId) {
        // This call returns before RongIM answers; on error only the code is logged, and the
        // locally removed row stays gone until the next initList rebuilds the list.
        RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {

            @Override
            public void onSuccess(Boolean aBoolean) {
                initList();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.w(errorCode.getMessage());

            }
        });
        // remove(int) removes by position, so position must still point at the row the user picked.
        LocalVars.mainMsgList.remove(position);
        seekerMsgRecentContactsAdapter.notifyDataSetChanged();

    }


    @Override
    public void onRestart() {
        super.onRestart();

        // The action follows lbl_main's text: "我的" re-selects page 4 and refreshes avatar and
        // credit when the settings page exists; "消息" and "主页" rebuild recent contacts; any other
        // text refreshes nothing.
        if (lbl_main.getText().toString().equals("我的")) {

            if (layoutSetting != null) {
                SeekerMainCtrl.getInstance().chooseIndex(4);
                homepage_logo.setBackgroundResource(R.drawable.home_logo2);
                massage_logo.setBackgroundResource(R.drawable.msg_logo2);
                postbar_logo.setBackgroundResource(R.drawable.duo_logo);
                us_logo.setBackgroundResource(R.drawable.mine_logo);
                ImageView head = (ImageView) layoutSetting.findViewById(R.id.userhead);
                TextView credit = (TextView) layoutSetting.findViewById(R.id.textView4);
                credit.setText("信用等级:" + LocalVars.applicantInfo.getCreditRange());
                SongUtil.loadImg(LocalVars.applicantInfo.getUser().getAvatarUrl(), head, true);
            }
        } else if (lbl_main.getText().toString().equals("消息")) {
            initList();
        } else if (lbl_main.getText().toString().equals("主页")) {
            initList();
        }


    }

    /**
     * Next page to request: set to 0 by a fresh query and raised by one after each page with at
     * least one row, so a page that came back empty is requested again on the next load.
     */
    public int index = 0;

    /**
     * Filters sent with every /spjob/job request, empty strings included; workType starts as "1",
     * key comes from the search box and city from the city picker.
     */
    public String education = "", industryID = "", jobTypeID = "", wage = "", salary = "", experience = "", key = "", workType = "1", city = "";

    /**
     * x only chooses between a fresh query (0) and appending; the page sent is always index.
     * Worked example: with index 2, selectuser(5) sends page=2. Success stops the refresh spinner
     * and the load-more footer; failure stops only the spinner.
     */
    public void selectuser(final int x) {
        if (x == 0) {
            index = 0;
        }
        RequestParams req = new RequestParams();
        req.put("page", index);
        req.put("industryID", industryID);
        req.put("jobTypeID", jobTypeID);
        req.put("wage", wage);
        req.put("salary", salary);
        req.put("education", education);
        req.put("experience", experience);
        req.put("key", key);
        req.put("workType", workType);
        req.put("city", city);
        LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/job", req, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                try {
                    // A body of the literal text "null" means no rows. A fresh query empties the
                    // list; a further page leaves it untouched, and only the refresh spinner and
                    // the load-more footer are stopped.
                    if (response.getString("body").equals("null")) {
                        if (x == 0) {
                            mMsgBean.clear();
                            messageAdapter4.notifyDataSetChanged();
                        }
                        if (swip.isShown()) {
                            swip.setRefreshing(false);
                        }
                        mListView.onLoadComplete();
                    } else {
                        JSONArray jobArray = response.getJSONArray("body");
                        if (x == 0) {
                            mMsgBean.clear();
                            // Setting index to 0 again undoes any advance made by a load-more
                            // reply that arrived after this request was sent.
                            index = 0;
                        }
                        for (int i = 0; i < jobArray.length(); i++) {
                            Job job = LocalVars.gson.fromJson(jobArray.getString(i), Job.class);

                            mMsgBean.add(job);
                        }
                        if (jobArray.length() > 0) {
                            // Worked example: a fresh query returning 10 jobs leaves index at 1,
                            // the next load-more asks for page 1, and an empty reply leaves index
                            // unchanged.
                            index++;
                        }
                        messageAdapter4.notifyDataSetChanged();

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
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Only the spinner is reset here; the load-more footer and the loading indicator
                // are left as they are.
                swip.setRefreshing(false);
            }
        });

    }

    /**
     * Rebuilds LocalVars.mainMsgList from the RongIM conversation list. The list is emptied first
     * and refilled by each /spjob/user/list reply, so the recent contacts are empty in between.
     * With no IM client or no conversation list, only the loading indicator is hidden.
     */
    private void initList() {

        LocalVars.mainMsgList.clear();
        if (seekerMsgRecentContactsAdapter != null) {
            seekerMsgRecentContactsAdapter.notifyDataSetChanged();
        }

        // Stays null when RongIM or its client is missing or no conversation list is returned. An
        // empty list still gives an empty array and a request.
        String[] targetIds = null;

        List<Conversation> conversations = null;

        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            conversations = RongIM.getInstance().getRongIMClient().getConversationList();
        }
        if (conversations != null) {
            targetIds = new String[conversations.size()];
            for (int i = 0; i < conversations.size(); i++) {
                targetIds[i] = conversations.get(i).getTargetId();
            }
        }
        if (targetIds != null) {
            final List<Conversation> list = conversations;
            // The target ids go as a JSON array body, and the reply's body holds the matching
            // users.
            LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/user/list", LocalVars.gson.toJson(targetIds), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        if (!response.getString("body").equals("null")) {
                            JSONArray userArray = response.getJSONArray("body");
                            // Each reply replaces the rows, so overlapping refreshes do not add theirs twice.
                            LocalVars.mainMsgList.clear();
                            for (int i = 0; i < userArray.length(); i++) {
                                User user = LocalVars.gson.fromJson(userArray.getString(i), User.class);

                                MessgeBean msg = new MessgeBean();
                                String msgId = "";
                                long sentTime = 0;
                                int q = 0;
                                // For each user, the first conversation whose target id equals the
                                // user id supplies the sent time and a preview: the text for
                                // RC:TxtMsg, a fixed label for image, voice, location and
                                // voice-call messages, and no text for other types.
                                for (; q < list.size(); q++) {
                                    msgId = list.get(q).getTargetId();
                                    if (msgId.equals(user.getUserId())) {
                                        sentTime = list.get(q).getSentTime();

                                        if (list.get(q).getObjectName().equals("RC:TxtMsg")) {
                                            // The latest message is encoded and rebuilt as a
                                            // TextMessage to read its content.
                                            TextMessage textMessage = new TextMessage(list.get(q).getLatestMessage().encode());
                                            msg.setMsgCont(textMessage.getContent());
                                        } else if (list.get(q).getObjectName().equals("RC:ImgMsg")) {
                                            msg.setMsgCont("图片");
                                        } else if (list.get(q).getObjectName().equals("RC:VcMsg")) {
                                            msg.setMsgCont("语音");
                                        } else if (list.get(q).getObjectName().equals("RC:LBSMsg")) {
                                            msg.setMsgCont("位置");
                                        } else if (list.get(q).getObjectName().equals("RC:VoipCallMsg")) {
                                            msg.setMsgCont("语音通话");
                                        }
                                        break;
                                    }
                                }
                                msg.setMsgId(msgId);

                                msg.setMsgUserId(user.getUserId());
                                msg.setMsgName(user.getUserName());
                                msg.setMsgPic(user.getAvatarUrl());
                                // Only hours and minutes are kept; for example, a message sent at
                                // 14:05 on an earlier day also shows 14:05.
                                msg.setMsgTime(SongUtil.toString(new Date(sentTime), "HH:mm"));
                                LocalVars.mainMsgList.add(msg);
                            }

                            if (seekerMsgRecentContactsAdapter != null) {
                                seekerMsgRecentContactsAdapter.notifyDataSetChanged();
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



    /**
     * Only afterTextChanged does work: every change, including the clear done by lbl_login, reruns
     * the query from page 0 with the trimmed text. Typing "java" one letter at a time sends four
     * requests, each replacing the list.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            key = top_edit.getText().toString().trim();
            selectuser(0);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }
    };
    //取消键
    @InjectView(R.id.cancel_top)
    public TextView cancel_top;
    //搜索栏
    @InjectView(R.id.top_sel)
    public RelativeLayout top_sel;
    //非搜索状态标题栏
    @InjectView(R.id.top_noclick)
    public RelativeLayout top_noclick;
    @InjectView(R.id.chose_city)
    public RelativeLayout chose_city;
    public TextView xian1, xian2, xian3, xian4;

}
