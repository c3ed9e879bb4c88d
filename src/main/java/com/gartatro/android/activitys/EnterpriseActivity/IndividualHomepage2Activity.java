/*
 * Shows a job together with its recruiter and company details, and lets a job seeker act on it.
 * initContentView reads the type, recruiterId and from extras; initView and afterOnCreate read
 * type back, so those fields must be set first. initView binds views and shows or hides sections
 * by type, and initListener attaches click handlers. afterOnCreate then fills the page, either
 * from a GET to /spjob/job or from the global LocalVars.recruiterInfo, and onRestart fills it
 * again on return. Network callbacks write rinfo, url and userImg, which the click handlers later
 * read, so those handlers depend on a load having succeeded.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.activitys.UserImageActivity;
import com.gartatro.android.activitys.seekers_activity.SeekAddResumeActivity;
import com.gartatro.android.activitys.seekers_activity.SeekEditDataActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekerCompanyJonsActivity;
import com.gartatro.android.adapter.PositionManageAdapter;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.bean.resume.SentResume;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.frame.ui.ProgressWheel;
import com.gartatro.android.frame.utils.ConfigUtil;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;

import io.rong.imkit.RongIM;

import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

public class IndividualHomepage2Activity extends BaseActivity {
    /**
     * Address of the voice clip played by yuyin. It is assigned only in the paths that fill from
     * rinfo, and only when the recruiter's voice URL is not null, not the text "null" and not
     * empty.
     */
    private String url;
    private ScrollView scrollView;
    private ImageView userHead;
    private TextView company_name;
    private TextView usernamemy;
    private TextView gangweimiaoshu;
    private TextView zhiwei;
    private TextView jianzhi;
    private TextView gongzi;
    private TextView jingyan;
    private TextView xueli;
    private TextView renshu;
    private TextView dizhi;
    private TextView renshuguimo;
    private TextView hangye;
    private TextView gongzuoshijian;
    private TextView shijian;
    private TextView gongsijieshao;
    private TextView lianxiren;
    private TextView gongsiquancheng;
    private TextView gongsidizhi;
    private TextView yirenzheng;
    private TextView lianxidianhua;
    private TextView gongsiwangzhan;
    private TextView tuijianzhishu;
    private TextView xinyongzhishu;
    private ImageView shoucang;

    private ImageView yuyin;

    @InjectView(R.id.progress_bar_two)
    public ProgressWheel progressWheel;

    private RelativeLayout lijigoutong, photo, fabu, qitazhiwei, bianji, zhenggegangweimiaoshu, zhaopinyaojiu,
            toudijianli, bierenkanziji, zijikanziji;

    /**
     * Taken from the extras. It is used as the job request id (or userID when from is not 0), as
     * jobID in the visit post, as the chat parameter and as the lookup key in
     * SeekMainActivity.getRecru.
     */
    public String recruiterId;

    /**
     * The job shown in the type-2 path, set from the GET response or, in onRestart, from
     * SeekMainActivity. The shoucang, toudijianli, lijigoutong, qitazhiwei and photo handlers read
     * it, so it stays null until a load has assigned it.
     */
    private Job rinfo;
    /**
     * Chooses the layout and the data source. 1 fills the company fields from
     * LocalVars.recruiterInfo only. 2 fetches the job. 3 fetches the job fields and takes the
     * company fields from recruiterInfo. A missing extra gives 0, which initView handles like 2
     * but afterOnCreate fills like 1.
     */
    private int type;

    private PositionManageAdapter positionManageAdapter;

    @InjectView(R.id.shangbu)
    public RelativeLayout shangbu;

    @InjectView(R.id.wwww)
    public RelativeLayout scrollView7;

    @InjectView(R.id.back)
    public RelativeLayout back;

    /**
     * 1 means the next successful toggle shows the red icon and 0 means it restores the like icon.
     * It starts at 1 on every page open, whatever state the server holds.
     */
    private int flag = 1;// 收藏控制

    /**
     * 0 sends recruiterId only as "id" in the type-2 job request; any other value adds it again as
     * "userID".
     */
    private int from = 0;
    /**
     * Image opened by tapping userHead. It stays "" until a type-2 or type-3 job response sets it,
     * so for type 1 it never changes.
     */
    private String userImg = "";

    int dd = 0;

    @Override
    public void initContentView() {
        // The layout is set before any findViewById call in initView, which needs these ids to
        // exist in activity_individual_homepage3.
        setContentView(R.layout.activity_individual_homepage3);
        // Each extra is guarded against a null Bundle: with no extras, type is 0, recruiterId is
        // null and from is 0.
        type = getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("type", 0);
        recruiterId = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("recruiterId", null);
        from = getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("from", 0);
        // The loading indicator shown here is hidden only by the hideLoading calls in
        // afterOnCreate or in a successful job callback. A failed request, or a body of "null",
        // leaves it showing.
        SongUtil.showLoading(mContext);
    }

    /**
     * Sent to UserImageActivity as "type". It is 1 for type 1 and 2 for the default branch, and it
     * stays 0 for type 3 because that branch never assigns it.
     */
    private int pageType;

    @Override
    public void initView() {
        userHead = (ImageView) findViewById(R.id.img_head_portait);
        photo = (RelativeLayout) findViewById(R.id.xiangce);
        zijikanziji = (RelativeLayout) findViewById(R.id.zijikanziji);
        bierenkanziji = (RelativeLayout) findViewById(R.id.bierenkanziji);
        shoucang = (ImageView) findViewById(R.id.shoucang);
        yuyin = (ImageView) findViewById(R.id.yuyin);
        toudijianli = (RelativeLayout) findViewById(R.id.toudijianli);
        lijigoutong = (RelativeLayout) findViewById(R.id.lijigoutong);
        bianji = (RelativeLayout) findViewById(R.id.bianji_1);
        fabu = (RelativeLayout) findViewById(R.id.fabu_1);
        qitazhiwei = (RelativeLayout) findViewById(R.id.xinxi_8);
        company_name = (TextView) findViewById(R.id.company_name);
        usernamemy = (TextView) findViewById(R.id.usernamemy);
        zhaopinyaojiu = (RelativeLayout) findViewById(R.id.zhaopinyaojiu);
        // zhaopinyaojiu 招聘要求
        gangweimiaoshu = (TextView) findViewById(R.id.job_description_1);
        gongsijieshao = (TextView) findViewById(R.id.cpjianjie);
        lianxiren = (TextView) findViewById(R.id.lianxiren);
        renshuguimo = (TextView) findViewById(R.id.guimo);
        hangye = (TextView) findViewById(R.id.leixing);
        gongsiwangzhan = (TextView) findViewById(R.id.www);
        lianxidianhua = (TextView) findViewById(R.id.tel_5);
        gongsiquancheng = (TextView) findViewById(R.id.cpname);
        gongsidizhi = (TextView) findViewById(R.id.cpadd);
        yirenzheng = (TextView) findViewById(R.id.authentication);
        tuijianzhishu = (TextView) findViewById(R.id.zhuye_tuijianzhishu_1);
        xinyongzhishu = (TextView) findViewById(R.id.zhuye_xingyongzhishu_1);
        zhenggegangweimiaoshu = (RelativeLayout) findViewById(R.id.gangweimiaoshu);
        zhiwei = (TextView) findViewById(R.id.position);
        jianzhi = (TextView) findViewById(R.id.jianzhi);
        gongzi = (TextView) findViewById(R.id.money);
        jingyan = (TextView) findViewById(R.id.experience);
        xueli = (TextView) findViewById(R.id.eduaction);
        renshu = (TextView) findViewById(R.id.number_of_people);
        dizhi = (TextView) findViewById(R.id.suzhou);
        gongzuoshijian = (TextView) findViewById(R.id.gongzuoshijian);
        shijian = (TextView) findViewById(R.id.shijian);

        // type 1 hides zijikanziji, shoucang and the job sections. type 3 shows zijikanziji and
        // hides qitazhiwei and shoucang. Any other value shows bierenkanziji, so a page opened
        // with no extras (type 0) gets pageType 2.
        if (type == 1) {
            zijikanziji.setVisibility(View.GONE);
            shoucang.setVisibility(View.GONE);
            zhaopinyaojiu.setVisibility(View.GONE);
            zhenggegangweimiaoshu.setVisibility(View.GONE);
            qitazhiwei.setVisibility(View.GONE);
            pageType = 1;
        } else if (type == 3) {
            zijikanziji.setVisibility(View.VISIBLE);
            qitazhiwei.setVisibility(View.GONE);
            shoucang.setVisibility(View.GONE);
        } else {
            bierenkanziji.setVisibility(View.VISIBLE);
            pageType = 2;
        }

        // savedBg is a drawable resource id saved under "urlbg". 0 means nothing is saved yet, so a
        // random entry of LocalVars.bgs is picked and stored, and later visits reuse the same header
        // background.
        int savedBg = ConfigUtil.getInstance().getIntProp("urlbg");
        if (savedBg != 0) {
            shangbu.setBackgroundResource(savedBg);
        } else {
            int bg = LocalVars.bgs[SongUtil.random(0, LocalVars.bgs.length - 1)];
            shangbu.setBackgroundResource(bg);
            ConfigUtil.getInstance().setProp("urlbg", bg);
        }
    }

    @Override
    public void initListener() {
        // The toggle passes three gates in order: guest users go to SongUtil.goYou, users without
        // an applicant id get the profile dialog, and everyone else posts to /spjob/job/interest.
        shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user counts as a guest when LocalVars.userToken equals either guest token.
                // equals is called on userToken, so it must be non-null here.
                if (LocalVars.userToken.equals("GUEST_USER_TOKEN_1")
                        || LocalVars.userToken.equals("GUEST_USER_TOKEN_2")) {
                    // 是游客访问
                    SongUtil.goYou(IndividualHomepage2Activity.this);
                } else {
                    // Both a null id and the literal text "null" count as missing. Confirming the
                    // dialog jumps to SeekEditDataActivity with isnew=1 and closes this page; the
                    // second listener only dismisses the dialog.
                    if (LocalVars.applicantInfo.getApplicantId() == null
                            || LocalVars.applicantInfo.getApplicantId().equals("null")) {

                        Alert.showMyAlert(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyAlert.myAlert.close();
                                jump(SeekEditDataActivity.class, new JumpIntentParam("isnew", 1));
                                close();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyAlert.myAlert.close();
                            }
                        }, new JumpIntentParam("customName", "确定"), new JumpIntentParam("content", "请先完善基本信息"),
                                new JumpIntentParam("title", "用户您好"), new JumpIntentParam("type", "2"));
                        return;
                    }
                    // jobID comes from rinfo, so the toggle needs a loaded job.
                    RequestParams req = new RequestParams();
                    req.put("jobID", rinfo.getJobId());
                    LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/job/interest", req,
                            new JsonHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    try {
                                        // Only a body of exactly "true" flips the icon. Any other
                                        // body, or a JSON error, leaves icon and flag unchanged,
                                        // and the exception is only printed.
                                        if (response.getString("body").equals("true")) {
                                            // For example, starting from flag 1, the first success
                                            // shows xin2_red2 and sets flag to 0, and the second
                                            // restores like and sets flag back to 1.
                                            if (flag == 1) {
                                                shoucang.setImageResource(R.drawable.xin2_red2);
                                                flag = 0;
                                            } else {
                                                shoucang.setImageResource(R.drawable.like);
                                                flag = 1;
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }

            }
        });

        yuyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays url with the shared progress wheel. If no voice URL was assigned, url is
                // still null at this point.
                SongUtil.playMp3(url, progressWheel);
            }
        });

        // Sending a résumé needs a non-guest user, a non-null applicant id and a résumé with an
        // id; each failed check shows its own dialog and returns.
        toudijianli.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (LocalVars.userToken.equals("GUEST_USER_TOKEN_1")
                        || LocalVars.userToken.equals("GUEST_USER_TOKEN_2")) {
                    // 是游客访问
                    SongUtil.goYou(IndividualHomepage2Activity.this);
                } else {
                    // Only a null id is checked here; the text "null" passes on to the résumé
                    // check.
                    if (LocalVars.applicantInfo.getApplicantId() == null) {
                        Alert.showMyAlert(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyAlert.myAlert.close();
                                jump(SeekEditDataActivity.class, new JumpIntentParam("isnew", 1));
                                close();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyAlert.myAlert.close();
                            }
                        }, new JumpIntentParam("customName", "确定"), new JumpIntentParam("content", "请先完善基本信息"),
                                new JumpIntentParam("title", "用户您好"), new JumpIntentParam("type", "2"));
                        return;
                    }
                    // This dialog has only a confirm listener. It jumps to SeekAddResumeActivity
                    // without closing this page, so the user can come back and send.
                    if (LocalVars.applicantInfo.getResume() == null
                            || LocalVars.applicantInfo.getResume().getResumeId() == null) {
                        Alert.showMyAlert(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyAlert.myAlert.close();
                                jump(SeekAddResumeActivity.class);
                            }
                        }, new JumpIntentParam("type", "2"), new JumpIntentParam("content", "请先完善简历"),
                                new JumpIntentParam("customName", "去完善"));
                        return;
                    }

                    // The request body is a SentResume serialized to JSON by LocalVars.gson. It
                    // holds a new Applicant carrying only the applicant id, plus the whole rinfo
                    // job.
                    SentResume req = new SentResume();
                    Applicant applicant = new Applicant();
                    applicant.setApplicantId(LocalVars.applicantInfo.getApplicantId());
                    req.setApplicant(applicant);
                    req.setJob(rinfo);
                    LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/SentResume", LocalVars.gson.toJson(req),
                            new JsonHttpResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    Log.w(response.toString());
                                    try {
                                        // Success is announced only for a body of "true"; every
                                        // response is also logged first with Log.w.
                                        if (response.getString("body").equals("true")) {
                                            Alert.show(mContext, "投递成功");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                }
            }
        });

        lijigoutong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same guest and applicant-id gates as shoucang come before opening a chat.
                if (LocalVars.userToken.equals("GUEST_USER_TOKEN_1")
                        || LocalVars.userToken.equals("GUEST_USER_TOKEN_2")) {
                    // 是游客访问
                    SongUtil.goYou(IndividualHomepage2Activity.this);
                } else {
                    if (LocalVars.applicantInfo.getApplicantId() == null
                            || LocalVars.applicantInfo.getApplicantId().equals("null")) {

                        Alert.showMyAlert(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyAlert.myAlert.close();
                                jump(SeekEditDataActivity.class, new JumpIntentParam("isnew", 1));
                                close();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MyAlert.myAlert.close();
                            }
                        }, new JumpIntentParam("customName", "确定"), new JumpIntentParam("content", "请先完善基本信息"),
                                new JumpIntentParam("title", "用户您好"), new JumpIntentParam("type", "2"));
                        return;
                    }

                    // Chat opens only when RongIM has an instance. It is started with the
                    // recruiter's user id from rinfo plus recruiterId; otherwise a message asks
                    // for initialization.
                    if (RongIM.getInstance() != null) {
                        SongUtil.startRongChat(mContext, rinfo.getRecruiter().getUser().getUserId(), recruiterId);
                    } else {
                        Alert.show(mContext, "请先初始化融云");
                    }
                }

            }
        });

        bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes recruiterId on to AddPoistionActivity.
                jump(AddPoistionActivity.class, new JumpIntentParam("recruiterId", recruiterId));

            }
        });

        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a PUT to /spjob/Job with id=recruiterId. The handler ignores the response,
                // and the alert below is shown as soon as the request is queued, without waiting
                // for a reply.
                RequestParams rp = new RequestParams();
                rp.put("id", recruiterId);
                LocalVars.AsyncHttp.put(GartaTroSetting.BASE_URL + "/spjob/Job", rp, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    }
                });
                Alert.show(mContext, "提醒", "刷新成功!");
            }
        });

        qitazhiwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recruiter's user id is read from rinfo, so the loaded job must be present.
                jump(SeekerCompanyJonsActivity.class, new JumpIntentParam("userID", rinfo.getRecruiter().getUser().getUserId()));

            }
        });

        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens userImg, which is "" until a job response has set it.
                SongUtil.showImg(mContext, userImg, 0);
            }
        });

        shangbu.setLongClickable(true);
        // A long press picks a new random header background and saves it under "urlbg", replacing
        // the stored choice, so the next visit opens with it. Returning false leaves the long
        // click unconsumed.
        shangbu.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int bg = LocalVars.bgs[SongUtil.random(0, LocalVars.bgs.length - 1)];
                shangbu.setBackgroundResource(bg);
                ConfigUtil.getInstance().setProp("urlbg", bg);
                return false;
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void afterOnCreate() {

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 1 or 3, only pageType is sent. Otherwise the recruiter's userID is
                // added from rinfo, which is set only after the type-2 job load succeeds.
                if (type == 1 || type == 3) {
                    jump(UserImageActivity.class, new JumpIntentParam("type", pageType));
                } else {
                    jump(UserImageActivity.class, new JumpIntentParam("type", pageType), new JumpIntentParam(
                            "userID", rinfo.getRecruiter().getUser().getUserId()));
                }
            }
        });

        // Without a recruiterId nothing can be loaded, except for type 1, which shows
        // LocalVars.recruiterInfo. The error is shown, the content and loading state are reset,
        // and the page closes.
        if (recruiterId == null && type != 1) {
            Alert.show(mContext, "信息错误");
            scrollView7.setVisibility(View.VISIBLE);
            SongUtil.hideLoading();

            close();
        } else if (type == 2) {
            RequestParams requestParams = new RequestParams();
            // "id" is always put. With from 0 it is rewritten with the same value; otherwise
            // "userID" is added as well. So recruiterId "42" with from 1 sends both id=42 and
            // userID=42.
            requestParams.put("id", recruiterId);

            if (recruiterId != null) {
                if (from == 0) {
                    requestParams.put("id", recruiterId);
                } else {
                    requestParams.put("userID", recruiterId);
                }
            }

            LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/job", requestParams, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // A body of the text "null" means no job. The page then stays hidden with
                        // the loading indicator showing.
                        if (!response.getString("body").equals("null")) {
                            rinfo = LocalVars.gson.fromJson(response.getString("body"), Job.class);
                            // Stored for the userHead tap handler.
                            userImg = rinfo.getRecruiter().getUser().getAvatarUrl();
                            company_name.setText(rinfo.getRecruiter().getCompany());
                            usernamemy.setText(rinfo.getRecruiter().getName());
                            gongsijieshao.setText(rinfo.getRecruiter().getCompanyDescription());
                            lianxiren.setText(rinfo.getRecruiter().getName());
                            renshuguimo.setText(BaseConstants.CompanyScaleMap.describe(rinfo.getRecruiter()
                                    .getCompanyScale()));
                            hangye.setText(SongUtil.getHangYe(rinfo.getRecruiter().getfK_Industry()));
                            gongsiwangzhan.setText(rinfo.getRecruiter().getWebSite());
                            // Guests see only the account, passed through SongUtil.getPhoneStar.
                            // Logged-in users see the account and the phone joined by a space, and
                            // either one is replaced by "（空）" when null.
                            if (LocalVars.userToken.equals("GUEST_USER_TOKEN_1")
                                    || LocalVars.userToken.equals("GUEST_USER_TOKEN_2")) {
                                // 是游客访问
                                lianxidianhua
                                        .setText(SongUtil.getPhoneStar(rinfo.getRecruiter().getUser().getAccount() == null ? "（空）"
                                                : rinfo.getRecruiter().getUser().getAccount()));
                            } else {
                                lianxidianhua.setText((rinfo.getRecruiter().getUser().getAccount() == null ? "（空）"
                                        : rinfo.getRecruiter().getUser().getAccount()) + " "
                                                + (rinfo.getRecruiter().getUser().getPhone() == null ? "（空）" : rinfo
                                                .getRecruiter().getUser().getPhone()));
                            }
                            gongsiquancheng.setText(rinfo.getRecruiter().getCompany());
                            gongsidizhi.setText(rinfo.getAddress());
                            SongUtil.loadImg(rinfo.getRecruiter().getUser().getAvatarUrl(), userHead, true);

                            zhiwei.setText(rinfo.getJobName());
                            // The work-type label is wrapped in parentheses, as in "(label)".
                            jianzhi.setText("(" + BaseConstants.WorkType.describe(rinfo.getWorkType()) + ")");
                            gongzi.setText(rinfo.getSalary() + "元");
                            jingyan.setText(BaseConstants.WorkExperience.describe(rinfo.getMinExperience()));
                            xueli.setText(BaseConstants.EducationMap.describe(rinfo.getMinEducation()));
                            renshu.setText(rinfo.getCount() + "");
                            dizhi.setText(rinfo.getCity());
                            // Begin and end are epoch milliseconds shown as an HH:mm range, so
                            // 09:00 and 18:00 give "09:00-18:00". The create time below is shown
                            // as yyyy-MM-dd.
                            gongzuoshijian.setText(SongUtil.toString(new Date(rinfo.getBeginTime()), "HH:mm") + "-"
                                    + SongUtil.toString(new Date(rinfo.getEndTime()), "HH:mm"));
                            shijian.setText(SongUtil.toString(new Date(rinfo.getCreateTime()), "yyyy-MM-dd"));
                            gangweimiaoshu.setText(rinfo.getJobDescription());
                            // Recommendation and credit values are turned into star text by
                            // SongUtil.getStar.
                            tuijianzhishu.setText(SongUtil.getStar(rinfo.getRecruiter().getRecommendRange()));
                            xinyongzhishu.setText(SongUtil.getStar(rinfo.getRecruiter().getCreditRange()));

                            // A voice URL that is null, the text "null" or empty hides yuyin, so
                            // the play button appears only when url has a value.
                            if (rinfo.getRecruiter().getUser().getVoiceUrl() != null
                                    && !rinfo.getRecruiter().getUser().getVoiceUrl().equals("null")
                                    && !rinfo.getRecruiter().getUser().getVoiceUrl().equals("")) {
                                url = rinfo.getRecruiter().getUser().getVoiceUrl();
                            } else {
                                yuyin.setVisibility(View.INVISIBLE);
                            }

                            // The certification label is hidden for recruiters who are not
                            // certified; it is never shown again by this code.
                            if (!rinfo.getRecruiter().isCertificationed()) {
                                yirenzheng.setVisibility(View.INVISIBLE);
                            }

                            // Content becomes visible and loading stops only after every field has
                            // been filled.
                            scrollView7.setVisibility(View.VISIBLE);

                            SongUtil.hideLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //浏览量
            if (!LocalVars.isG) {
                // When LocalVars.isG is false, a visit is posted with recruiterId as jobID and no
                // response handler. It is sent right away, without waiting for the job load.
                LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/Job/Visit",
                        new RequestParams("jobID", recruiterId));
            }


        } else {
            // Type 3 fetches only the job fields. The company fields below still come from
            // LocalVars.recruiterInfo.
            if (type == 3) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("id", recruiterId);

                LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/job", requestParams,
                        new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                try {
                                    if (!response.getString("body").equals("null")) {
                                        // The parsed job stays local and rinfo is not assigned in
                                        // this path, so the rinfo-based handlers keep seeing
                                        // whatever rinfo held before.
                                        Job j = LocalVars.gson.fromJson(response.getString("body"), Job.class);
                                        userImg = j.getRecruiter().getUser().getAvatarUrl();
                                        zhiwei.setText(j.getJobName());
                                        jianzhi.setText("(" + BaseConstants.WorkType.describe(j.getWorkType()) + ")");
                                        gongzi.setText(j.getSalary() + "元");
                                        jingyan.setText(BaseConstants.WorkExperience.describe(j.getMinExperience()));
                                        xueli.setText(BaseConstants.EducationMap.describe(j.getMinEducation()));
                                        renshu.setText(j.getCount() + "");
                                        dizhi.setText(j.getCity());
                                        gongzuoshijian.setText(SongUtil.toString(new Date(j.getBeginTime()), "HH:mm")
                                                + "-" + SongUtil.toString(new Date(j.getEndTime()), "HH:mm"));
                                        shijian.setText(SongUtil.toString(new Date(j.getCreateTime()), "yyyy-MM-dd"));
                                        gangweimiaoshu.setText(j.getJobDescription());
                                        tuijianzhishu.setText(SongUtil.getStar(j.getRecruiter().getRecommendRange()));
                                        xinyongzhishu.setText(SongUtil.getStar(j.getRecruiter().getCreditRange()));

                                        // Calling these again has no further effect, because the
                                        // shared fill below has already shown the content.
                                        scrollView7.setVisibility(View.VISIBLE);
                                        SongUtil.hideLoading();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }

            // Every non-2 type with a recruiterId, and type 1 even without one, fills the company
            // fields synchronously from the global LocalVars.recruiterInfo, which must be set
            // before this page opens.
            company_name.setText(LocalVars.recruiterInfo.getCompany());
            usernamemy.setText(LocalVars.recruiterInfo.getName());
            gongsijieshao.setText(LocalVars.recruiterInfo.getCompanyDescription());
            lianxiren.setText(LocalVars.recruiterInfo.getName());
            renshuguimo.setText(BaseConstants.CompanyScaleMap.describe(LocalVars.recruiterInfo.getCompanyScale()));
            hangye.setText(SongUtil.getHangYe(LocalVars.recruiterInfo.getfK_Industry()));
            gongsiwangzhan.setText(LocalVars.recruiterInfo.getWebSite());

            // Here the second part is recruiterInfo's telephone, and null becomes three spaces
            // rather than "（空）"; only the account falls back to "（空）".
            lianxidianhua.setText((LocalVars.recruiterInfo.getUser().getAccount() == null ? "（空）" : LocalVars.recruiterInfo
                    .getUser().getAccount())
                    + " " + (LocalVars.recruiterInfo.getTelephone() == null ? "   " : LocalVars.recruiterInfo.getTelephone()));
            gongsiquancheng.setText(LocalVars.recruiterInfo.getCompany());
            gongsidizhi.setText(LocalVars.recruiterInfo.getAddress());

            SongUtil.loadImg(LocalVars.recruiterInfo.getUser().getAvatarUrl(), userHead, true);

            // The content is shown at once, so for type 3 the company fields appear before the job
            // fields arrive.
            scrollView7.setVisibility(View.VISIBLE);
            SongUtil.hideLoading();

            // This path only hides yuyin and never assigns url.
            if (LocalVars.recruiterInfo.getUser().getVoiceUrl() == null
                    || LocalVars.recruiterInfo.getUser().getVoiceUrl().equals("null")
                    || LocalVars.recruiterInfo.getUser().getVoiceUrl().equals("")) {
                yuyin.setVisibility(View.INVISIBLE);
            }
            if (!LocalVars.recruiterInfo.isCertificationed()) {
                yirenzheng.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (type == 1 || type == 3) {
            if (type == 3) {
                RequestParams requestParams = new RequestParams();
                requestParams.put("id", recruiterId);

                LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/job", requestParams,
                        new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                try {
                                    // scrollView7 is not touched here because the first fill
                                    // already made it visible.
                                    if (!response.getString("body").equals("null")) {
                                        Job j = LocalVars.gson.fromJson(response.getString("body"), Job.class);
                                        zhiwei.setText(j.getJobName());
                                        jianzhi.setText("(" + BaseConstants.WorkType.describe(j.getWorkType()) + ")");
                                        gongzi.setText(j.getSalary() + "元");
                                        jingyan.setText(BaseConstants.WorkExperience.describe(j.getMinExperience()));
                                        xueli.setText(BaseConstants.EducationMap.describe(j.getMinEducation()));
                                        renshu.setText(j.getCount() + "");
                                        dizhi.setText(j.getCity());
                                        gongzuoshijian.setText(SongUtil.toString(new Date(j.getBeginTime()), "HH:mm")
                                                + "-" + SongUtil.toString(new Date(j.getEndTime()), "HH:mm"));
                                        shijian.setText(SongUtil.toString(new Date(j.getCreateTime()), "yyyy-MM-dd"));
                                        gangweimiaoshu.setText(j.getJobDescription());
                                        tuijianzhishu.setText(SongUtil.getStar(j.getRecruiter().getRecommendRange()));
                                        xinyongzhishu.setText(SongUtil.getStar(j.getRecruiter().getCreditRange()));

                                        SongUtil.hideLoading();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

            }

            // The company fields are read again from LocalVars.recruiterInfo, so changes to that
            // global object show up on return.
            company_name.setText(LocalVars.recruiterInfo.getCompany());
            usernamemy.setText(LocalVars.recruiterInfo.getName());
            gongsijieshao.setText(LocalVars.recruiterInfo.getCompanyDescription());
            lianxiren.setText(LocalVars.recruiterInfo.getName());
            renshuguimo.setText(BaseConstants.CompanyScaleMap.describe(LocalVars.recruiterInfo.getCompanyScale()));
            hangye.setText(SongUtil.getHangYe(LocalVars.recruiterInfo.getfK_Industry()));
            gongsiwangzhan.setText(LocalVars.recruiterInfo.getWebSite());
            lianxidianhua.setText((LocalVars.recruiterInfo.getUser().getAccount() == null ? "（空）" : LocalVars.recruiterInfo
                    .getUser().getAccount())
                    + " " + (LocalVars.recruiterInfo.getTelephone() == null ? "   " : LocalVars.recruiterInfo.getTelephone()));
            gongsiquancheng.setText(LocalVars.recruiterInfo.getCompany());
            gongsidizhi.setText(LocalVars.recruiterInfo.getAddress());
            SongUtil.loadImg(LocalVars.recruiterInfo.getUser().getAvatarUrl(), userHead, true);
            if (LocalVars.recruiterInfo.getUser().getVoiceUrl() == null
                    || LocalVars.recruiterInfo.getUser().getVoiceUrl().equals("null")
                    || LocalVars.recruiterInfo.getUser().getVoiceUrl().equals("")) {
                yuyin.setVisibility(View.INVISIBLE);
            }
            if (!LocalVars.recruiterInfo.isCertificationed()) {
                yirenzheng.setVisibility(View.INVISIBLE);
            }
        } else {
            // The job is not fetched here. It comes from SeekMainActivity.instance when its list
            // holds a job for recruiterId; otherwise the page keeps the job it loaded.
            Job j = SeekMainActivity.instance.getRecru(recruiterId);
            rinfo = j == null ? rinfo : j;
            company_name.setText(rinfo.getRecruiter().getCompany());
            usernamemy.setText(rinfo.getRecruiter().getName());
            gongsijieshao.setText(rinfo.getRecruiter().getCompanyDescription());
            lianxiren.setText(rinfo.getRecruiter().getName());
            renshuguimo.setText(BaseConstants.CompanyScaleMap.describe(rinfo.getRecruiter().getCompanyScale()));
            hangye.setText(SongUtil.getHangYe(rinfo.getRecruiter().getfK_Industry()));
            gongsiwangzhan.setText(rinfo.getRecruiter().getWebSite());
            // Same guest masking as in the type-2 load: guests get only the starred account, and
            // logged-in users get account and phone.
            if (LocalVars.userToken.equals("GUEST_USER_TOKEN_1")
                    || LocalVars.userToken.equals("GUEST_USER_TOKEN_2")) {
                // 是游客访问
                lianxidianhua.setText(SongUtil.getPhoneStar(rinfo.getRecruiter().getUser().getAccount() == null ? "（空）"
                        : rinfo.getRecruiter().getUser().getAccount()));
            } else {
                // 登录的时候
                lianxidianhua.setText((rinfo.getRecruiter().getUser().getAccount() == null ? "（空）" : rinfo
                        .getRecruiter().getUser().getAccount())
                        + " "
                        + (rinfo.getRecruiter().getUser().getPhone() == null ? "（空）" : rinfo.getRecruiter().getUser()
                        .getPhone()));
            }
            gongsiquancheng.setText(rinfo.getRecruiter().getCompany());
            gongsidizhi.setText(rinfo.getAddress());
            SongUtil.loadImg(rinfo.getRecruiter().getUser().getAvatarUrl(), userHead, true);

            zhiwei.setText(rinfo.getJobName());
            jianzhi.setText("(" + BaseConstants.WorkType.describe(rinfo.getWorkType()) + ")");
            gongzi.setText(rinfo.getSalary() + "元");
            jingyan.setText(BaseConstants.WorkExperience.describe(rinfo.getMinExperience()));
            xueli.setText(BaseConstants.EducationMap.describe(rinfo.getMinEducation()));
            renshu.setText(rinfo.getCount() + "");
            dizhi.setText(rinfo.getCity());
            gongzuoshijian.setText(SongUtil.toString(new Date(rinfo.getBeginTime()), "HH:mm") + "-"
                    + SongUtil.toString(new Date(rinfo.getEndTime()), "HH:mm"));
            shijian.setText(SongUtil.toString(new Date(rinfo.getCreateTime()), "yyyy-MM-dd"));
            gangweimiaoshu.setText(rinfo.getJobDescription());
            tuijianzhishu.setText(SongUtil.getStar(rinfo.getRecruiter().getRecommendRange()));
            xinyongzhishu.setText(SongUtil.getStar(rinfo.getRecruiter().getCreditRange()));

            // A voice URL found now sets url, but yuyin is never made visible again once it has
            // been hidden.
            if (rinfo.getRecruiter().getUser().getVoiceUrl() != null
                    && !rinfo.getRecruiter().getUser().getVoiceUrl().equals("null")
                    && !rinfo.getRecruiter().getUser().getVoiceUrl().equals("")) {
                url = rinfo.getRecruiter().getUser().getVoiceUrl();
            } else {
                yuyin.setVisibility(View.INVISIBLE);
            }

            if (!rinfo.getRecruiter().isCertificationed()) {
                yirenzheng.setVisibility(View.INVISIBLE);
            }

            //浏览量
            if (!LocalVars.isG) {
                // The visit post sits on the restart path, so each return to this page posts
                // another visit for recruiterId.
                LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/Job/Visit",
                        new RequestParams("jobID", recruiterId));
            }


        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped, and the progress wheel with it, before the base class tears the
        // activity down.
        SongUtil.stopMp3(progressWheel);
        super.onDestroy();
    }
}
