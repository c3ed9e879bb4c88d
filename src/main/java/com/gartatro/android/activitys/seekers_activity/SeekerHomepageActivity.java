/*
 * Shows a job seeker's profile page: the signed-in user's own page (type 1 or 3) or another
 * applicant's page (type 2), chosen by the "type" intent extra read in initContentView. initView
 * binds the views and gives the two list adapters alleducation and allJob. The load callbacks in
 * afterOnCreate and onRestart fill those lists, notify the adapters and resize the list views.
 * Own-page loads take their data from LocalVars.applicantInfo. The type 2 load parses the response
 * into applicant, which the interest, chat and activity-result handlers read later, so those
 * handlers need that load to have finished. The chat button reuses the job id of an existing
 * conversation, or asks for one through ChooseJobActivity, whose result arrives in
 * onActivityResult.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.activitys.EnterpriseActivity.ChooseJobActivity;
import com.gartatro.android.activitys.EnterpriseActivity.EditDataActivity;
import com.gartatro.android.activitys.LoginActivity;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.activitys.UserImageActivity;
import com.gartatro.android.adapter.SeekersAdapter.SeekerHomePageEducationAdapter;
import com.gartatro.android.adapter.SeekersAdapter.SeekerHomePageJobAdapter;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.message.Conversation;
import com.gartatro.android.bean.resume.EducationExperience;
import com.gartatro.android.bean.resume.Resume;
import com.gartatro.android.bean.resume.WorkExperience;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.net.NetCenter;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.frame.utils.ConfigUtil;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class SeekerHomepageActivity extends BaseActivity {
	@InjectView(R.id.back)
	public RelativeLayout back;// 返回
	// 编辑
	private RelativeLayout bianji;
	private RelativeLayout fabu;

	private RelativeLayout photo;// 用户头像
	private RelativeLayout lijigoutong;// 立即沟通
	private RelativeLayout ganxingqu;// '感兴趣'
	/**
	 * Interest button state, starting at 1. When it is 1, a successful Interest post with body
	 * "true" sets the ganxing1 drawable and stores 0. When it is 0, the same success sets ganxing
	 * and stores 1.
	 */
	private int flag = 1;// 判断是否高亮显示
	private TextView mingzi;
	private TextView xingbie;
	private TextView xueli;
	private TextView dianhua;
	private TextView qianming;
	private TextView qian;

	private TextView zhiwei;
	private TextView xingbie2;
	private TextView xueli2;
	private TextView dizhi;
	private TextView gingzuojingyan;
	private TextView jinneng;
	private TextView ziwopingjia;

	private RelativeLayout zhiweixiangqing;
	private RelativeLayout jiaoyujingli;// 教育经历
	private RelativeLayout gongzuojinglu;// 工作经历
	private RelativeLayout zwpj;// 自我评价
	private RelativeLayout tishi;// 提示

	@InjectView(R.id.t8)
	public TextView t8;

	private ListView educationListVie;	
	private ListView jobListView;// 工作经历

    private SeekerHomePageEducationAdapter seekerHomePageEducationAdapter;
    private SeekerHomePageJobAdapter seekerHomePageJobAdapter;

	// 教育经历 N * 字段
	private List<EducationExperience> alleducation = new ArrayList<EducationExperience>();
	// 工作经历 N * 字段
	private List<WorkExperience> allJob = new ArrayList<WorkExperience>();
	private RelativeLayout zijikanziji;
	private RelativeLayout bierenkanziji;
	/**
	 * From the "type" extra, 0 when absent. 1 loads the user's own full resume, 3 loads the user's
	 * own basic data with the resume sections hidden, and 2 loads another applicant. Any other
	 * value starts no load in afterOnCreate.
	 */
	private int type;
	/**
	 * Set only by the type 2 load, and null when that body is "null". The interest, chat and
	 * onActivityResult paths dereference it, and so does the photo tap when _flag is 2.
	 */
	private Applicant applicant;
	/**
	 * 1 for types 1 and 3, otherwise 2. It is passed to UserImageActivity as that activity's
	 * "type" extra.
	 */
	private int _flag;// 判断是不是自己和别人
	private String jobId;
	/**
	 * Chooses the query key for jobApplicantId in the type 2 load: 0 sends it as "id", and any
	 * other value sends it as "userID".
	 */
	private int from = 0;// 判断ID类型
	/**
	 * Null when the extra is absent, and then the type 2 load sends no id at all. The edit button
	 * and onRestart also pass this value on.
	 */
	private String jobApplicantId;// seeker ID or userID
	/**
	 * Avatar URL opened by the head tap. It stays empty until a load sets it.
	 */
	private String userImg = "";
	@InjectView(R.id.shangbu)
	public LinearLayout shangbu;
	@InjectView(R.id.wwww)
	public RelativeLayout scrollView7;// scrollViewWW
	@InjectView(R.id.zhiweiqianming)
	public LinearLayout zhiweiqianming;// 职位签名
	@InjectView(R.id.user_head)
	public ImageView userHead;// 头像
	/**
	 * Voice clip played by the yuyin tap. It stays empty unless the loaded voice URL is non-null,
	 * non-empty and not the text "null".
	 */
	private String url = "";
	/**
	 * Set only in the type 2 load, and sent as targetUserID when looking up a conversation.
	 */
	private String mTargetId;
	private TextView yuyin;
    /**
     * Starts at 0 whatever background is saved, so the first long press always shows bgs[0].
     */
    private int bgIndex = 0;
    
	@Override
	public void initContentView() {
		setContentView(R.layout.activity_seeker_homepage);
		// The loading indicator stays up until a load callback in afterOnCreate hides it.
		SongUtil.showLoading(mContext);
		// A missing extras bundle gives type 0, from 0 and a null jobApplicantId.
		type = getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("type", 0);
		from = getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("from", 0);
		jobApplicantId = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("jobApplicantId", null);
	}

	@Override
	public void initView() {
		// 编辑
		bianji = (RelativeLayout) findViewById(R.id.bianji_1);
		fabu = (RelativeLayout) findViewById(R.id.fabu_1);
		lijigoutong = (RelativeLayout) findViewById(R.id.lijigoutong);
		ganxingqu = (RelativeLayout) findViewById(R.id.ganxingqu);

		photo = (RelativeLayout) findViewById(R.id.photo);
		yuyin = (TextView) findViewById(R.id.yuyin);
		mingzi = (TextView) findViewById(R.id.tv_name);
		xingbie = (TextView) findViewById(R.id.tv_sex);
		xueli = (TextView) findViewById(R.id.xueli);
		dianhua = (TextView) findViewById(R.id.dianhua);
		qianming = (TextView) findViewById(R.id.qianming);
		qian = (TextView) findViewById(R.id.qian);

		zhiwei = (TextView) findViewById(R.id.textView8);
		xingbie2 = (TextView) findViewById(R.id.tv_sex2);
		xueli2 = (TextView) findViewById(R.id.tv_education);
		dizhi = (TextView) findViewById(R.id.tv_address);
		gingzuojingyan = (TextView) findViewById(R.id.tv_experience);
		jinneng = (TextView) findViewById(R.id.tv_skill);
		ziwopingjia = (TextView) findViewById(R.id.ziwopinjia);

		zhiweixiangqing = (RelativeLayout) findViewById(R.id.position_management);
		jiaoyujingli = (RelativeLayout) findViewById(R.id.re_ed);
		gongzuojinglu = (RelativeLayout) findViewById(R.id.re_work);
		zwpj = (RelativeLayout) findViewById(R.id.company_introduction);
		tishi = (RelativeLayout) findViewById(R.id.tishi);

		// 教育经历
		educationListVie = (ListView) findViewById(R.id.listView_1);
        // new一个适配器
        seekerHomePageEducationAdapter = new SeekerHomePageEducationAdapter(SeekerHomepageActivity.this,(SeekerHomepageActivity) mContext);
        // 设置数据源
        seekerHomePageEducationAdapter.setAllEducation(alleducation);
        // 装载适配器
        educationListVie.setAdapter(seekerHomePageEducationAdapter);

		// 工作经历
		jobListView = (ListView) findViewById(R.id.listView_2);
        // new一个适配器
        seekerHomePageJobAdapter = new SeekerHomePageJobAdapter(SeekerHomepageActivity.this,(SeekerHomepageActivity) mContext);
        // 设置数据源
        seekerHomePageJobAdapter.setAllJob(allJob);
        // 装载适配器
        jobListView.setAdapter(seekerHomePageJobAdapter);

		zijikanziji = (RelativeLayout) findViewById(R.id.zjikanziji);
		bierenkanziji = (RelativeLayout) findViewById(R.id.bierenkanziji);
		// Types 1 and 3 are the user's own page and show zijikanziji; every other type shows
		// bierenkanziji. _flag records which case applies, for the photo tap.
		if (type == 1 || type == 3) {
			zijikanziji.setVisibility(View.VISIBLE);
			bierenkanziji.setVisibility(View.GONE);
			_flag = 1;
		}else {
			bierenkanziji.setVisibility(View.VISIBLE);
			zijikanziji.setVisibility(View.GONE);
			_flag = 2;
		}
		// Looks up the same id as the injected shangbu field, so the background set here is the
		// one the long press changes later.
		LinearLayout shangbu = (LinearLayout) findViewById(R.id.shangbu);
		int bg = ConfigUtil.getInstance().getIntProp(
				"urlbg");
		// A saved "urlbg" resource id is reused as is. 0 means nothing is saved, so one entry of
		// LocalVars.bgs is drawn at random and saved, and later visits keep that background.
		if(bg!=0){
			shangbu.setBackgroundResource(bg);
		}else{
			int randomBg = LocalVars.bgs[SongUtil.random(
					0, LocalVars.bgs.length - 1)];
			shangbu.setBackgroundResource(randomBg);
			ConfigUtil.getInstance().setProp("urlbg",
					randomBg);
			
		}
	}

	@Override
	public void initListener() {

		userHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SongUtil.showImg(mContext, userImg, 0);
			}
		});
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		yuyin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SongUtil.playMp3(url, null);

			}
		});
		// 编辑
		bianji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With a resume already in LocalVars.applicantInfo, the editor opens with type 2
				// and jobApplicantId. Without one, it opens with type 1 and no id. applicantInfo
				// itself must be non-null here.
				if (LocalVars.applicantInfo.getResume() != null) {
					jump(SeekAddResumeActivity.class,
							new JumpIntentParam("type", 2),
							new JumpIntentParam("jobApplicantId", jobApplicantId));
				} else {
					jump(SeekAddResumeActivity.class,
							new JumpIntentParam("type", 1));
				}
			}
		});
		// 发布
		fabu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				jump(SeekMyApplicationActivity.class);
			}
		});

		// Marks interest in the shown applicant in three ordered steps. It stops on either fixed
		// token value. It stops with a dialog when the recruiter has no id. Otherwise it posts the
		// applicant's user id to /spjob/Resume/Interest.
		ganxingqu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Either of these two token values hands off to SongUtil.goYou and skips the rest
				// of the handler.
				if (LocalVars.userToken.equals("USER_TOKEN_PLACEHOLDER_1")||LocalVars.userToken.equals("USER_TOKEN_PLACEHOLDER_2")) {
					SongUtil.goYou(SeekerHomepageActivity.this);
					return;
				}
				// A null recruiter id, or the text "null", counts as missing. The confirm button
				// closes the dialog, opens EditDataActivity with isnew 1 and closes this page. The
				// other button only closes the dialog.
				if (LocalVars.recruiterInfo.getRecruiterId() == null || LocalVars.recruiterInfo.getRecruiterId().equals("null")) {
					Alert.showMyAlert(mContext, new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							MyAlert.myAlert.close();
							jump(EditDataActivity.class,
									new JumpIntentParam("isnew", 1));
							close();
						}
					}, new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							MyAlert.myAlert.close();
						}
					}, new JumpIntentParam("customName", "确定"),new JumpIntentParam("content", "请先完善基本信息"),new JumpIntentParam("title", "用户您好"),new JumpIntentParam("type","2"));
					return;
				}
				RequestParams p=new RequestParams();
			 	// applicant comes from the type 2 load, so this request needs that load to have
			 	// set it.
			 	p.put("userID", applicant.getUser().getUserId());
			 	// Only onSuccess is overridden, so a failed request leaves flag and the background
			 	// unchanged.
			 	LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/Resume/Interest", p, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						try {
							// getString throws when "body" is missing; the catch prints the trace
							// and nothing toggles. Any body other than "true" also leaves the
							// state as it is.
							if(response.getString("body").equals("true")){
								// Starting from flag 1, the first success shows ganxing1 and
								// stores 0, and the second shows ganxing and stores 1.
								if (flag == 1) {
									ganxingqu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ganxing1));
									flag = 0;
								} else {
									ganxingqu.setBackgroundDrawable(getResources().getDrawable(R.drawable.ganxing));
									flag = 1;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		});
		
		// Opens a chat with the shown applicant after the same token and recruiter checks as the
		// interest button. It adds a null recruiterInfo check that sends the user to LoginActivity
		// and closes this page.
		lijigoutong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (LocalVars.userToken.equals("USER_TOKEN_PLACEHOLDER_1")||LocalVars.userToken.equals("USER_TOKEN_PLACEHOLDER_2")) {
					SongUtil.goYou(SeekerHomepageActivity.this);
					return;
				}
				if (LocalVars.recruiterInfo == null) {
					jump(LoginActivity.class);
					close();
				} else {
					if (LocalVars.recruiterInfo.getRecruiterId() == null || LocalVars.recruiterInfo.getRecruiterId().equals("null")) {
						Alert.showMyAlert(mContext, new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								MyAlert.myAlert.close();
								jump(EditDataActivity.class,
										new JumpIntentParam("isnew", 1));
								close();
							}
						}, new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								MyAlert.myAlert.close();
							}
						}, new JumpIntentParam("customName", "确定"),new JumpIntentParam("content", "请先完善基本信息"),new JumpIntentParam("title", "用户您好"),new JumpIntentParam("type","2"));
						return;
					}
					// Without a RongIM instance, only an alert is shown and no lookup is made.
					if (RongIM.getInstance() != null) {
						SongUtil.showLoading(mContext);
						RequestParams p = new RequestParams();
						p.put("targetUserID", mTargetId);
						// Asks for an existing conversation with mTargetId. A body of "null" means
						// there is none, so ChooseJobActivity opens with request code 1 and
						// onActivityResult starts the chat. Otherwise the conversation's job id is
						// used directly.
						LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/Conversation", p, new JsonHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
								Log.w("消息获取jobID返回:"+response.optString("body"));
								if(response.optString("body").equals("null")){
									SongUtil.hideLoading();
									jumpForResult(ChooseJobActivity.class, 1);
								}else{
									Conversation conversation=LocalVars.gson.fromJson(response.optString("body"), Conversation.class);
									// If parsing gives null, jobId keeps whatever it held before,
									// which is null on first use.
									if(conversation!=null){
										jobId=conversation.getJobId();
									}
									SongUtil.hideLoading();
									SongUtil.startRongChat(mContext, applicant.getUser().getUserId(),jobId);
								}
							}
						});
					} else {
						Alert.show(mContext, "请先初始化融云");
					}
				}
			}
		});
        // Long clicks are enabled here so that the listener below receives them.
        shangbu.setLongClickable(true);
        shangbu.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A long press steps through LocalVars.bgs in order and saves the choice under
                // "urlbg". With 3 backgrounds, bgIndex goes 0, 1, 2, 0. Returning false leaves the
                // event unconsumed.
                int bg = LocalVars.bgs[bgIndex];
                shangbu.setBackgroundResource(bg);
                ConfigUtil.getInstance().setProp("urlbg",
                        bg);
                bgIndex++;
                if (bgIndex >= LocalVars.bgs.length) {
                    bgIndex = 0;
                }
                return false;
            }
        });
	}

	/**
	 * Runs the load chosen by type. Types 1 and 3 GET /spjob/resume with no parameters and use the
	 * response body only as a check. When the body is not "null", the page is filled from
	 * LocalVars.applicantInfo, which must already hold the user and the resume. Type 2 fetches and
	 * parses another applicant. Each of the three requests also hides the loading indicator on
	 * failure.
	 */
	@Override
	public void afterOnCreate() {
		// The user's own views (types 1 and 3) omit the userID. Other types pass the loaded
		// applicant's id.
		photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (_flag == 1) {
					jump(UserImageActivity.class,
							new JumpIntentParam("type", _flag));
				} else {
					jump(UserImageActivity.class,
							new JumpIntentParam("type", _flag),
							new JumpIntentParam("userID", applicant.getUser().getUserId()));
				}

			}
		});

		if (type == 1) {

			RequestParams p = new RequestParams();
			LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/resume", p, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					// A body of "null" only hides the loading indicator and does not make
					// scrollView7 visible.
					if (!response.optString("body").equals("null")) {
						// 头像
						userImg = LocalVars.applicantInfo.getUser().getAvatarUrl();
						SongUtil.loadImg(LocalVars.applicantInfo.getUser().getAvatarUrl(), userHead, true);
						// 姓名
						mingzi.setText(LocalVars.applicantInfo.getUser().getUserName());
						// 性别
						xingbie.setText(BaseConstants.SexMap.describe(LocalVars.applicantInfo.getSex()));
						// 学历
						xueli.setText(BaseConstants.EducationMap.describe(LocalVars.applicantInfo.getEducation()));
						// 电话
						if (LocalVars.userToken.equals("USER_TOKEN_PLACEHOLDER_1")||LocalVars.userToken.equals("USER_TOKEN_PLACEHOLDER_2")) {
							// With either fixed token value, the number is shown through
							// SongUtil.getPhoneStar instead of in full.
							dianhua.setText("联系电话：" + SongUtil.getPhoneStar(LocalVars.applicantInfo.getPhone()));
						}else{
							dianhua.setText("联系电话：" + LocalVars.applicantInfo.getPhone());
						}
						// Only work types 1 to 3 set t8; any other value leaves its text
						// unchanged.
						switch (LocalVars.applicantInfo.getResume().getWorkType()) {
						case 1:
							t8.setText("找" + BaseConstants.WorkType.describe(1));
							break;
						case 2:
							t8.setText("找" + BaseConstants.WorkType.describe(2));
							break;
						case 3:
							t8.setText("找" + BaseConstants.WorkType.describe(3));
							break;

						default:
							break;
						}
						// The salary line after the signature shows a positive expected salary per
						// day, and otherwise falls back to the expected wage per hour. Salary 150
						// gives "￥150元/天"; salary 0 with wage 20 gives "￥20元/小时".
						qianming.setText(LocalVars.applicantInfo.getSignature());
						// 捡钱
						qian.setText(LocalVars.applicantInfo.getResume().getExpectedSalary() > 0 ? "￥" + LocalVars.applicantInfo.getResume().getExpectedSalary() + "元/天" : "￥" + LocalVars.applicantInfo.getResume().getExpectedWage() + "元/小时");

						// zhiwei
						zhiwei.setText(LocalVars.applicantInfo.getResume().getExpectedJobName());
						// 性别
						xingbie2.setText(BaseConstants.SexMap.describe(LocalVars.applicantInfo.getSex()));

						// xueli
						xueli2.setText(BaseConstants.EducationMap.describe(LocalVars.applicantInfo.getEducation()));
						// dizhi
						dizhi.setText(LocalVars.applicantInfo.getResume().getJobArea());

						// 工作经验
						gingzuojingyan.setText(BaseConstants.WorkExperience.describe(LocalVars.applicantInfo.getResume().getExperience()));

						// 技能
						jinneng.setText("技能：" + LocalVars.applicantInfo.getResume().getSkill());
						// 自我评价
						ziwopingjia.setText(LocalVars.applicantInfo.getResume().getSelfIntroduction());

						 // Items are appended without clearing; onRestart is the path that clears
						 // both lists before refilling them.
						 if (LocalVars.applicantInfo.getResume().getEducationExperiences() != null) {
						 for (EducationExperience ed :
						 LocalVars.applicantInfo.getResume().getEducationExperiences()) {
						 alleducation.add(ed);
						 }
						 }
						 if(LocalVars.applicantInfo.getResume().getWorkExperiences()!=null){
                             for (WorkExperience we : LocalVars.applicantInfo.getResume().getWorkExperiences()) {
                                 allJob.add(we);
                             }
						 }
                        // The notify calls come before the height adjustment, so it runs against
                        // the updated adapters.
                        seekerHomePageEducationAdapter.notifyDataSetChanged();
                        seekerHomePageJobAdapter.notifyDataSetChanged();
                        SongUtil.setListViewHeightBasedOnChildren(educationListVie);
                        SongUtil.setListViewHeightBasedOnChildren(jobListView);
						// The content is made visible only once the fields are filled.
						scrollView7.setVisibility(View.VISIBLE);
						SongUtil.hideLoading();
						if (!LocalVars.isG && type != 1) {
							LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/Resume/Visit", new RequestParams("userID", LocalVars.applicantInfo.getUser().getUserId()));
						}
						// mp3
						if (LocalVars.applicantInfo.getUser().getVoiceUrl() != null && !LocalVars.applicantInfo.getUser().getVoiceUrl().equals("") && !LocalVars.applicantInfo.getUser().getVoiceUrl().equals("null")) {
							url = LocalVars.applicantInfo.getUser().getVoiceUrl();
							yuyin.setVisibility(View.VISIBLE);
						} else {
							yuyin.setVisibility(View.GONE);
						}
						// Adds tag views for the expected job types. Among the own-page paths only
						// this one calls initQm; the type 3 branch and onRestart do not.
						initQm(LocalVars.applicantInfo.getResume());
					} else {
						SongUtil.hideLoading();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					SongUtil.hideLoading();
				}
			});

		} else if (type == 3) {

			// Type 3 fills only the header fields, hides the four resume sections and shows tishi.
			// The lists, t8, the salary and the job tags are left untouched.
			RequestParams p = new RequestParams();
			LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/resume", p, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					if (!response.optString("body").equals("null")) {
						userImg = LocalVars.applicantInfo.getUser().getAvatarUrl();
						SongUtil.loadImg(LocalVars.applicantInfo.getUser().getAvatarUrl(), userHead, true);

						mingzi.setText(LocalVars.applicantInfo.getUser().getUserName());
						// 性别
						xingbie.setText(BaseConstants.SexMap.describe(LocalVars.applicantInfo.getSex()));
						// 学历
						xueli.setText(BaseConstants.EducationMap.describe(LocalVars.applicantInfo.getEducation()));
						// 电话
						if (LocalVars.userToken.equals("USER_TOKEN_PLACEHOLDER_1")||LocalVars.userToken.equals("USER_TOKEN_PLACEHOLDER_2")) {
							dianhua.setText("联系电话：" + SongUtil.getPhoneStar(LocalVars.applicantInfo.getPhone()));
						}else{
							dianhua.setText("联系电话：" + LocalVars.applicantInfo.getPhone());
						}
						qianming.setText(LocalVars.applicantInfo.getSignature());
						zhiweixiangqing.setVisibility(View.GONE);
						jiaoyujingli.setVisibility(View.GONE);
						gongzuojinglu.setVisibility(View.GONE);
						zwpj.setVisibility(View.GONE);

						tishi.setVisibility(View.VISIBLE);

						scrollView7.setVisibility(View.VISIBLE);
						// mp3
						if (LocalVars.applicantInfo.getUser().getVoiceUrl() != null && !LocalVars.applicantInfo.getUser().getVoiceUrl().equals("") && !LocalVars.applicantInfo.getUser().getVoiceUrl().equals("null")) {
							url = LocalVars.applicantInfo.getUser().getVoiceUrl();
							yuyin.setVisibility(View.VISIBLE);
						} else {
							yuyin.setVisibility(View.GONE);
						}
						SongUtil.hideLoading();
					} else {
						SongUtil.hideLoading();
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					SongUtil.hideLoading();
				}
			});
		} else if (type == 2) {
			// Type 2 loads another applicant. Without jobApplicantId the request carries no
			// parameters.
			RequestParams rp = new RequestParams();
			if (jobApplicantId != null) {
				if(from==0){
					rp.put("id", jobApplicantId);
				}else{
					rp.put("userID", jobApplicantId);
				}
			}
			LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/applicant", rp, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					Log.w(response.opt("body").toString());
					// The body is parsed before the "null" check. Gson turns a JSON null into a
					// null applicant, and the block below is then skipped.
					applicant = LocalVars.gson.fromJson(response.opt("body").toString(), Applicant.class);
					if (!response.opt("body").toString().equals("null")) {
						userImg = applicant.getUser().getAvatarUrl();
						// Kept for the conversation lookup in the lijigoutong handler.
						mTargetId=applicant.getUser().getUserId();
						// 名字
						mingzi.setText(applicant.getName());
						// 性别
						xingbie.setText(BaseConstants.SexMap.describe(applicant.getSex()));
						// 学历
						xueli.setText(BaseConstants.EducationMap.describe(applicant.getEducation()));
						// 电话
						if (LocalVars.userToken.equals("USER_TOKEN_PLACEHOLDER_1")||LocalVars.userToken.equals("USER_TOKEN_PLACEHOLDER_2")) {
							dianhua.setText("联系电话：" + SongUtil.getPhoneStar(applicant.getPhone()));
						}else{
							dianhua.setText("联系电话：" + applicant.getPhone());
						}

						switch (applicant.getResume().getWorkType()) {
						case 1:
							t8.setText("找" + BaseConstants.WorkType.describe(1));
							break;
						case 2:
							t8.setText("找" + BaseConstants.WorkType.describe(2));
							break;
						case 3:
							t8.setText("找" + BaseConstants.WorkType.describe(3));
							break;

						default:
							break;
						}

						// The salary rule after the signature matches type 1, but here the hourly
						// suffix is "元/时".
						qianming.setText(applicant.getSignature());
						// 捡钱
						qian.setText(applicant.getResume().getExpectedSalary() > 0 ? "￥" + applicant.getResume().getExpectedSalary() + "元/天" : "￥" + applicant.getResume().getExpectedWage() + "元/时");

						// zhiwei
						zhiwei.setText(applicant.getResume().getExpectedJobName());
						// 性别
						xingbie2.setText(BaseConstants.SexMap.describe(applicant.getSex()));

						// xueli
						xueli2.setText(BaseConstants.EducationMap.describe(applicant.getEducation()));
						// dizhi
						dizhi.setText(applicant.getResume().getJobArea());

						// 工作经验
						gingzuojingyan.setText(BaseConstants.WorkExperience.describe(applicant.getResume().getExperience()));

						// 技能
						jinneng.setText("技能：" + applicant.getResume().getSkill());
						// 自我评价
						ziwopingjia.setText(applicant.getResume().getSelfIntroduction());

                        SongUtil.loadImg(applicant.getUser().getAvatarUrl(), userHead, true);

						// Both lists are null-checked, as in the type 1 load.
						if (applicant.getResume().getEducationExperiences() != null) {
							for (EducationExperience ed :applicant.getResume().getEducationExperiences()) {
								alleducation.add(ed);
							}
						}
						if (applicant.getResume().getWorkExperiences() != null) {
							for (WorkExperience we :  applicant.getResume().getWorkExperiences()) {
								seekerHomePageEducationAdapter.notifyDataSetChanged();
							}
						}
                        seekerHomePageJobAdapter.notifyDataSetChanged();

                        // setListViewHeightBasedOnChildren
                        SongUtil.setListViewHeightBasedOnChildren(educationListVie);
                        SongUtil.setListViewHeightBasedOnChildren(jobListView);

						// No Visit post is made while LocalVars.isG is true.
						if (!LocalVars.isG) {
							LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/Resume/Visit", new RequestParams("userID", applicant.getUser().getUserId()));
						}
						// mp3
						if (applicant.getUser().getVoiceUrl() != null && !applicant.getUser().getVoiceUrl().equals("") && !applicant.getUser().getVoiceUrl().equals("null")) {
							url = applicant.getUser().getVoiceUrl();
							yuyin.setVisibility(View.VISIBLE);
						} else {
							yuyin.setVisibility(View.GONE);
						}
						// Work experiences are added here, after the notify above. The notify and
						// height calls after this block then show them.
						if (applicant.getResume().getWorkExperiences() != null) {
							for (WorkExperience we : applicant.getResume().getWorkExperiences()) {
								allJob.add(we);
							}
						}
						if (!LocalVars.isG) {
							LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/Resume/Visit", new RequestParams("userID", applicant.getUser().getUserId()));
						}
						initQm(applicant.getResume());
					}
                    // These steps run even when the body was "null", so the page is shown and the
                    // loading indicator is hidden either way.
                    seekerHomePageEducationAdapter.notifyDataSetChanged();
                    seekerHomePageJobAdapter.notifyDataSetChanged();
                    SongUtil.setListViewHeightBasedOnChildren(educationListVie);
                    SongUtil.setListViewHeightBasedOnChildren(jobListView);
					scrollView7.setVisibility(View.VISIBLE);
					SongUtil.hideLoading();
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
					SongUtil.hideLoading();
				}
			});
		}
	}

	/**
	 * On return to the page, only type 1 reloads. It GETs /spjob/resume with jobApplicantId as
	 * "id", parses the body into a Resume and stores it in LocalVars.applicantInfo, then redraws
	 * the fields and both lists. Unlike afterOnCreate, this path reads the response body itself.
	 * t8, the voice button and the job tags are not refreshed here.
	 */
	@Override
	public void onRestart() {
		super.onRestart();
		if (type == 1) {
			RequestParams p = new RequestParams();
			p.put("id", jobApplicantId);
			LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/resume", p, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					// A body of "null" leaves the page as it was.
					if (!response.optString("body").equals("null")) {
						Log.w(response.optString("body"));
						Resume resume = LocalVars.gson.fromJson(response.optString("body"), Resume.class);
						LocalVars.applicantInfo.setResume(resume);
						// Clearing first keeps each restart from doubling the list items.
						alleducation.clear();
						allJob.clear();
						SongUtil.loadImg(LocalVars.applicantInfo.getUser().getAvatarUrl(), userHead, true);

						mingzi.setText(LocalVars.applicantInfo.getUser().getUserName());
						// 性别
						xingbie.setText(BaseConstants.SexMap.describe(LocalVars.applicantInfo.getSex()));
						// 学历
						xueli.setText(BaseConstants.EducationMap.describe(LocalVars.applicantInfo.getEducation()));
						// 电话
						if (LocalVars.userToken.equals("USER_TOKEN_PLACEHOLDER_1")||LocalVars.userToken.equals("USER_TOKEN_PLACEHOLDER_2")) {
							dianhua.setText("联系电话：" + SongUtil.getPhoneStar(LocalVars.applicantInfo.getPhone()));
						}else{
							dianhua.setText("联系电话：" + LocalVars.applicantInfo.getPhone());
						}

						qianming.setText(LocalVars.applicantInfo.getSignature());
						// 捡钱
						qian.setText(LocalVars.applicantInfo.getResume().getExpectedSalary() > 0 ? "￥" + LocalVars.applicantInfo.getResume().getExpectedSalary() + "元/天" : "￥" + LocalVars.applicantInfo.getResume().getExpectedWage() + "元/时");
						// zhiwei
						zhiwei.setText(LocalVars.applicantInfo.getResume().getExpectedJobName());
						// 性别
						xingbie2.setText(BaseConstants.SexMap.describe(LocalVars.applicantInfo.getSex()));

						// xueli
						xueli2.setText(BaseConstants.EducationMap.describe(LocalVars.applicantInfo.getEducation()));
						// dizhi
						dizhi.setText(LocalVars.applicantInfo.getResume().getJobArea());
						// 工作经验
						gingzuojingyan.setText(BaseConstants.WorkExperience.describe(LocalVars.applicantInfo.getResume().getExperience()));

						// 技能
						jinneng.setText("技能：" + LocalVars.applicantInfo.getResume().getSkill());
						// 自我评价
						ziwopingjia.setText(LocalVars.applicantInfo.getResume().getSelfIntroduction());

						if (LocalVars.applicantInfo.getResume().getEducationExperiences() != null) {
							for (EducationExperience ed : LocalVars.applicantInfo.getResume().getEducationExperiences()) {
								alleducation.add(ed);
							}
						}
                        if(LocalVars.applicantInfo.getResume().getWorkExperiences()!=null){
                            for (WorkExperience we : LocalVars.applicantInfo.getResume().getWorkExperiences()) {
                                allJob.add(we);
                            }
                        }

                        seekerHomePageEducationAdapter.notifyDataSetChanged();
                        seekerHomePageJobAdapter.notifyDataSetChanged();
                        SongUtil.setListViewHeightBasedOnChildren(educationListVie);
                        SongUtil.setListViewHeightBasedOnChildren(jobListView);
					}
				}
			});
		}

	}

	/**
	 * Only request code 1 (from ChooseJobActivity) with result code 1 is handled. It starts the
	 * chat with the applicant's user id and the returned "jobId", or with a null job id when the
	 * result has no extras. data itself must be non-null for that result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case 1:
				SongUtil.startRongChat(mContext, applicant.getUser().getUserId(), data.getExtras()!=null?data.getExtras().getString("jobId", null):null);
				break;
			}
			break;
		}
	}

	/**
	 * Appends one tag view per expected job type to zhiweiqianming. Each id becomes a name through
	 * SongUtil.getJobName, and is skipped when that name is empty; a null array adds nothing.
	 * Existing children are not removed, so calling this again adds a second set of tags.
	 */
	private void initQm(Resume resume) {
		if (resume.getExpectedJobTypes() != null) {
			for (int i = 0; i < resume.getExpectedJobTypes().length; i++) {
				String typeId = resume.getExpectedJobTypes()[i];
				String name = SongUtil.getJobName(typeId);
				if (!name.equals("")) {
					TextView tv = new TextView(mContext);
					tv.setTextColor(mContext.getResources().getColor(R.color.white));
					tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.radius2));
					// The two spaces on each side pad the name inside the radius2 background.
					tv.setText("  " + name + "  ");
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(SongUtil.dp2px(2), 0, SongUtil.dp2px(2), 0);// 4个参数按顺序分别是左上右下
					tv.setLayoutParams(params);
					zhiweiqianming.addView(tv);
				}
			}
		}
	}
}
