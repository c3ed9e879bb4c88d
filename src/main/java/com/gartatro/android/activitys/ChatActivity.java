package com.gartatro.android.activitys;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.bean.message.Conversation;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation.ConversationType;

import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

public class ChatActivity extends BaseActivity {
	/**
	 * The other party's user id. It is sent as targetUserID or userID in requests and becomes the
	 * conversation target in the fragment URI.
	 */
	private String mTargetId;
	private String mTargetIds;
	/**
	 * Starts as the URI's jobId query parameter. It stays null until either the URI or a
	 * /spjob/Conversation response supplies it.
	 */
	private String jobId;

	private ListView listView;

	/**
	 * Job header filled by initTop; it joins the list only once the job response arrives.
	 */
	private View userHead;
	private ImageView head_portrait;
	private TextView mingzi;
	private TextView section;
	private TextView xingzhi;
	private TextView money;
	private TextView gongzuoshijian;
	private TextView dizhi;
	private TextView xiangxidizhi;
	private TextView fenggexian_2;
	private TextView toudi;
	private TextView gongzuojingyan;
	private TextView xueli;

	/**
	 * Parsed in initView from the URI's last path segment.
	 */
	private ConversationType mConversationType;

	@InjectView(R.id.chat_head)
	public TextView chat_head;

	Conversation conversation;

	@Override
	public void initContentView() {
		setContentView(R.layout.chat_activity);
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		// The launching intent must carry a data URI; if getData() returned null, this line would
		// throw.
		mTargetId = intent.getData().getQueryParameter("targetId");
		mTargetIds = intent.getData().getQueryParameter("targetIds");
		jobId = intent.getData().getQueryParameter("jobId");

		// The segment is uppercased to match an enum constant name, so "private" becomes
		// "PRIVATE". Any segment that names no constant makes valueOf throw
		// IllegalArgumentException.
		mConversationType = ConversationType
				.valueOf(intent.getData().getLastPathSegment()
						.toUpperCase(Locale.getDefault()));
		listView = (ListView) findViewById(R.id.rc_list);
		LayoutInflater mLi = LayoutInflater.from(this);
		// Inflated with no parent because ListView.addHeaderView attaches it later, in initTop.
		userHead = mLi.inflate(R.layout.chat_head_layout, null);
		head_portrait = (ImageView) userHead
				.findViewById(R.id.head_portrait);
		mingzi = (TextView) userHead.findViewById(R.id.mingzi);
		section = (TextView) userHead.findViewById(R.id.section);
		xingzhi = (TextView) userHead.findViewById(R.id.xingzhi);
		money = (TextView) userHead.findViewById(R.id.money);
		gongzuoshijian = (TextView) userHead.findViewById(R.id.gongzuoshijian);
		dizhi = (TextView) userHead.findViewById(R.id.dizhi);
		xiangxidizhi = (TextView) userHead.findViewById(R.id.xiangxidizhi);
		fenggexian_2 = (TextView) userHead.findViewById(R.id.fenggexian_2);
		toudi = (TextView) userHead.findViewById(R.id.toudi);
		gongzuojingyan = (TextView) userHead.findViewById(R.id.gongzuojingyan);
		xueli = (TextView) userHead.findViewById(R.id.xueli);

		SongUtil.updateRongInfo(mTargetId);

		// Must run after the fields above are set, because the fragment URI is built from the
		// parsed type and target id.
		enterFragment(mConversationType, mTargetId);

		// Applicant header for initTop2. It reuses the view ids of the job header, so apply_zhiwei
		// is the section view and apply_jineng is the xiangxidizhi view.
		apply = mLi.inflate(R.layout.chat_apply_layout, null);
		apply_portrait = (ImageView) apply
				.findViewById(R.id.head_portrait);
		apply_mingzi = (TextView) apply.findViewById(R.id.mingzi);
		apply_zhiwei = (TextView) apply.findViewById(R.id.section);
		apply_qian = (TextView) apply.findViewById(R.id.money);
		apply_dizhi = (TextView) apply.findViewById(R.id.dizhi);
		apply_jingyan = (TextView) apply.findViewById(R.id.gongzuojingyan);
		apply_xueli = (TextView) apply.findViewById(R.id.xueli);
		apply_jineng = (TextView) apply.findViewById(R.id.xiangxidizhi);
	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void afterOnCreate() {
		// userType 1 takes the side where the local user is the recruiter: initTop2 posts
		// LocalVars.userId as recruiterUserId. Every other value takes initTop, where the local
		// user is the applicant.
		if (LocalVars.userType == 1) {
			// With no jobId in the URI, the job is looked up from the conversation with this
			// target. If the body is the text "null", nothing follows and no header appears.
			if (jobId == null) {
				RequestParams requestParams = new RequestParams();
				requestParams.put("targetUserID", mTargetId);
				LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL
						+ "/spjob/Conversation", requestParams,
						new JsonHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode, Header[] headers,
												  JSONObject response) {
								Log.w("消息获取jobID返回:" + response.optString("body"));
								if (!response.optString("body").equals("null")) {
									conversation = LocalVars.gson
											.fromJson(response.optString("body"),
													Conversation.class);
									if(conversation != null) {
										jobId = conversation.getJobId();
									}
									// This is reached even when the parsed conversation is null,
									// so initTop2 can post a record whose jobId is still null.
									initTop2();
								}
							}
						});
			} else {
				initTop2();
			}
		} else {
			// Same lookup as the branch above, but it continues to initTop. initTop does nothing
			// if jobId is still null afterwards.
			if (jobId == null) {
				RequestParams requestParams = new RequestParams();
				requestParams.put("targetUserID", mTargetId);
				LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL
						+ "/spjob/Conversation", requestParams,
						new JsonHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode, Header[] headers,
												  JSONObject response) {
								Log.w("消息获取jobID返回:" + response.optString("body"));
								if (!response.optString("body").equals("null")) {
									conversation = LocalVars.gson
											.fromJson(response.optString("body"),
													Conversation.class);
									if(conversation != null) {
										jobId = conversation.getJobId();
									}
									initTop();
								}
							}
						});
			} else {
				initTop();
			}
		}
	}

	private void enterFragment(
			ConversationType mConversationType,
			String mTargetId) {

		ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager()
				.findFragmentById(R.id.conversation);

		Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName)
				.buildUpon().appendPath("conversation")
				.appendPath(mConversationType.getName().toLowerCase())
				.appendQueryParameter("targetId", mTargetId).build();

		fragment.setUri(uri);
	}

	/**
	 * Job loaded by initTop; it feeds both the header and the posted Conversation.
	 */
	private Job rinfo;

	/**
	 * Fetches the job by jobId, fills userHead and adds it to the list, then posts a Conversation
	 * with the local user as applicant and the job's recruiter user. It returns at once when jobId
	 * is null.
	 */
	private void initTop() {
		if (jobId != null) {
			RequestParams requestParams = new RequestParams();
			requestParams.put("id", jobId);
			LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/job",
					requestParams, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
											  JSONObject response) {
							try {
								if (!response.getString("body").equals("null")) {
									rinfo = LocalVars.gson.fromJson(
											response.getString("body"), Job.class);

									if (rinfo != null) {

										chat_head.setText(rinfo.getRecruiter()
												.getCompany());
										SongUtil.loadImg(rinfo.getRecruiter()
														.getUser().getAvatarUrl(),
												head_portrait, true);
										mingzi.setText(rinfo.getRecruiter()
												.getCompany());
										section.setText(rinfo.getJobName());
										xingzhi.setText(BaseConstants.WorkType
												.describe(rinfo.getWorkType()));
										// Picks the daily pay: a null wage shows "0元/天", a wage of
										// 0 falls back to the salary, and a wage of 120 shows
										// "120元/天".
										money.setText((rinfo.getWage() != null ? rinfo
												.getWage().intValue() == 0 ? rinfo
												.getSalary() : rinfo.getWage()
												: 0) + "元/天");
										gongzuoshijian.setVisibility(View.GONE);
										dizhi.setText(rinfo.getCity());
										xiangxidizhi.setText(rinfo.getAddress());

										toudi.setVisibility(View.GONE);

										// The header is added each time a non-null job arrives, so
										// it depends on this response arriving only once.
										listView.addHeaderView(userHead);
										gongzuojingyan
												.setText(BaseConstants.WorkExperience
														.describe(rinfo
																.getMinExperience()));
										xueli.setText(BaseConstants.EducationMap
												.describe(rinfo
														.getMinEducation()));

										// Records the conversation only after the job has been
										// read, because the recruiter's user id comes from it.
										Conversation con = new Conversation();
										con.setApplicantUserId(LocalVars.userId);
										con.setJobId(jobId);
										con.setRecruiterUserId(rinfo
												.getRecruiter().getUser()
												.getUserId());
										LocalVars.AsyncHttp.post(
												GartaTroSetting.BASE_URL
														+ "/spjob/Conversation",
												LocalVars.gson.toJson(con));
									}
									// Runs whenever the body is not the text "null", including
									// when parsing gave a null job.
									SongUtil.hideLoading();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					});
		}

	}

	private View apply;
	private ImageView apply_portrait;
	private TextView apply_mingzi;
	private TextView apply_zhiwei;
	private TextView apply_qian;
	private TextView apply_dizhi;
	private TextView apply_jingyan;
	private TextView apply_xueli;
	private TextView apply_jineng;
	/**
	 * Applicant profile loaded by initTop2 for the apply header.
	 */
	private Applicant applicant;

	/**
	 * Posts the Conversation first, with the target as applicant and the local user as recruiter,
	 * even if jobId is null. It then loads that applicant by userID, fills the apply header and
	 * adds it to the list.
	 */
	private void initTop2() {
		Conversation con = new Conversation();
		con.setApplicantUserId(mTargetId);
		con.setJobId(jobId);
		con.setRecruiterUserId(LocalVars.userId);
		LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/Conversation",
				LocalVars.gson.toJson(con));

		RequestParams rp = new RequestParams();
		rp.put("userID", mTargetId);
		LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/applicant", rp,
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						// A body holding JSON null prints as "null" and skips the header entirely.
						if (!response.opt("body").toString().equals("null")) {
							applicant = LocalVars.gson.fromJson(
									response.opt("body").toString(),
									Applicant.class);

							chat_head.setText(applicant.getName());
							SongUtil.loadImg(applicant.getUser().getAvatarUrl(),
									apply_portrait, true);

							apply_mingzi.setText(applicant.getName());
							apply_zhiwei.setText(applicant.getResume()
									.getExpectedJobName());
							// A nonzero expected wage wins, and 0 falls back to the expected
							// salary: a wage of 150 shows "150元/天", while 0 with a salary of 200
							// shows "200元/天".
							apply_qian
									.setText((applicant.getResume()
											.getExpectedWage() != 0 ? applicant
											.getResume().getExpectedWage()
											: applicant.getResume()
													.getExpectedSalary())
											+ "元/天");

							apply_dizhi.setText(applicant.getCity());
							apply_jingyan.setText(BaseConstants.WorkExperience
									.describe(applicant.getResume()
											.getExperience()));

							apply_xueli.setText(BaseConstants.EducationMap
									.describe(applicant.getEducation()));

							apply_jineng.setText(applicant.getResume()
									.getSkill());

							// The header is added only after every field is set, so it appears
							// fully filled.
							listView.addHeaderView(apply);
						}
					}

				});
	}
}
