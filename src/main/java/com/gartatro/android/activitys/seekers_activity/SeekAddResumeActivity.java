/*
 * Lets a job seeker fill in a resume and either create it or update it on the server.
 * initContentView reads the "type" and "jobApplicantId" extras, sets the layout, hands this
 * activity to the SeekerMainCtrl and SeekEducationAddActivity singletons and stores it in the
 * static instance. initView starts a fresh Resume, binds the education and work lists to it and,
 * when type is 2, fills the form from a stored resume. initListener wires each row either to an
 * inline window, where OK writes both the row label and the matching resume field, or to a popup
 * or another screen. Save checks five labels, then sends the whole resume as JSON and reloads the
 * applicant data.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.adapter.SeekersAdapter.EducationItemAdapter;
import com.gartatro.android.adapter.SeekersAdapter.WorkItemAdapter;
import com.gartatro.android.bean.CityBean;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.bean.resume.EducationExperience;
import com.gartatro.android.bean.resume.Resume;
import com.gartatro.android.controllers.SeekerMainCtrl;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.net.NetCenter;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * initView reads type, which initContentView sets. initListener uses views that initView looks up.
 * So the three hooks must run in that order.
 */
public class SeekAddResumeActivity extends BaseActivity {

	/**
	 * back and save are not looked up in initView; SeekAddResumeActivity$$ViewInjector assigns
	 * them.
	 */
	@InjectView(R.id.poistion_add_left_title)
	public TextView back;
	@InjectView(R.id.lbl_save)
	public RelativeLayout save;
	/**
	 * Shows the name of the resume's fK_JobType and is one of the five labels that save requires.
	 */
	public TextView tv_add_type;
	public TextView tv_job_type;
	public RelativeLayout add_job_type;
	public RelativeLayout add_job_type2;
	public TextView tv_add_job_type2;
	public RelativeLayout add_job_name;
	public TextView tv_add_job_name;

	public RelativeLayout add_work_type;
	public TextView tv_add_work_type;
	public RelativeLayout work_type_window;
	/**
	 * Each button picks one work type. The choice is kept in flag_worktype as 1, 2 or 3 until the
	 * window's OK button is pressed.
	 */
	private Button type1, type2, type3;
	private Button btn_work_type_ok, btn_work_type_cancel;

	public RelativeLayout add_salary_range;
	public TextView tv_add_salary_range;
	public RelativeLayout salary_window;
	private EditText edit_salary_window;
	/**
	 * Choose the salary unit. day sets flag_money to 0 and hour sets it to 1, which decides which
	 * resume field the salary OK writes.
	 */
	private Button day, hour;
	private Button btn_salary_ok, btn_salary_cancel;

	public RelativeLayout add_experience_requirements;
	public TextView tv_add_experience_requirements;

	public RelativeLayout add_contact_information;
	public TextView tv_add_contact_information;
	public RelativeLayout contact_window;
	private Button btn_contact_ok, btn_contact_cancel;
	private EditText edit_contact_window;
	public RelativeLayout add_work_city;
	public TextView tv_add_work_city;
	/**
	 * initView fills both lists with separate calls to SongUtil.getCity.
	 */
	public ArrayList<CityBean> city1Item, cityItem;
	public ArrayList<String> citem;

	public RelativeLayout add_specific_location;
	public TextView tv_add_specific_location;
	public ArrayList<String> ertime;
	public RelativeLayout location_window;
	private EditText edit_location_window;
	private Button btn_location_ok, btn_location_cancel;
	public EditText edit_name_window;
	public RelativeLayout name_window;
	private Button btn_name_ok, btn_name_cancel;

	// 教育经历ListView适配器
	public EducationItemAdapter educationItemAdapter;
	public ArrayList<HashMap<String, Object>> itemList;
	public ListView lv_education;

	// 工作经历ListView适配器
	public WorkItemAdapter workItemAdapter;
	public ListView lv_work;
	private RelativeLayout education_layout, work_layout;

	public EducationExperience educationExperience;
	/**
	 * 0 routes the entered amount to ExpectedSalary and 1 routes it to ExpectedWage. Because it
	 * starts at 0, OK without pressing either unit button writes ExpectedSalary.
	 */
	public int flag_money = 0;
	public int flag = -1;
	/**
	 * Starts at 1, so pressing OK in the work type window without choosing a button writes work
	 * type 1. It keeps the last choice between openings of the window.
	 */
	public int flag_worktype = 1;

	/**
	 * One flag shared by all five inline windows; it records only whether the last toggle opened a
	 * window, not which one. Example: the name window is open, so the flag is true. Tapping the
	 * salary row then hides the salary window, clears the flag and hides the name window as well,
	 * and a second tap opens the salary window.
	 */
	private Boolean visibility_Flag = false;

	/**
	 * Only read in type 2, as the key passed to SeekMyApplicationActivity.getById.
	 */
	private String jobApplicantId;
	/**
	 * 1 creates the resume with POST. 2 fills the form from a stored resume and saves with PUT.
	 * Any other value starts empty and also saves with PUT.
	 */
	public int type;
	/**
	 * Set to 1 when a per-day amount is confirmed in the salary window.
	 */
	public int s_11;
	public String xx;
	/**
	 * Every inline OK writes into this object, and save serialises it. In type 2, initView
	 * replaces the fresh object with the stored one.
	 */
	public Resume resume;
	public Job job;

	public static SeekAddResumeActivity instance;

	/**
	 * Returns the activity that initContentView stored. If none has been stored yet, it makes a
	 * bare instance with new, which has no layout or views.
	 */
	public static SeekAddResumeActivity getInstance() {
		if (instance == null) {
			instance = new SeekAddResumeActivity();
		}
		return instance;
	}

	public SeekEducationAddActivity seekEducationAddActivity;

	/**
	 * Keeps the education screen and takes over its mContext, so code working through this
	 * instance uses that screen's context.
	 */
	public void init(SeekEducationAddActivity activity) {
		this.seekEducationAddActivity = activity;
		this.mContext = seekEducationAddActivity.mContext;
	}

	/**
	 * 窗口变暗
	 * 
	 * @param bgAlpha
	 *            0.0f为完全透明，1.0f为完全不透明
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		// Changing the LayoutParams object has no effect until it is passed back with
		// setAttributes.
		getWindow().setAttributes(lp);
	}

	// 菜单栏
	public PopupWindow mPopWin;
	/**
	 * The handler's message 1 dismisses mPopWin if it has been set.
	 */
	public LinearLayout layout;
	// 二级联动
	public ListView rootList, childList;
	public ArrayList<HashMap<String, Object>> childitemList;
	public FrameLayout flRoot, flChild;

	/**
	 * Reloads LocalVars.applicantInfo after a save, so that other screens (such as applying for a
	 * job) read the saved resume.
	 */
	private void reloadApplicant() {
		// Handles success only. The "body" member of the response is turned into a string and
		// parsed by Gson into the shared Applicant.
		LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/applicant",
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						LocalVars.applicantInfo = LocalVars.gson.fromJson(response.opt("body").toString(), Applicant.class);
					}
				});
	}

	@Override
	public void initContentView() {
		type = 0;
		// With no extras, type stays 0 and jobApplicantId stays null, which selects the PUT branch
		// on save.
		type = getIntent().getExtras() == null ? type : getIntent().getExtras()
				.getInt("type", 0);
		// Missing extras or a missing key both leave this null, so getById in initView receives
		// null.
		jobApplicantId = getIntent().getExtras() == null ? null : getIntent()
				.getExtras().getString("jobApplicantId", null);

		setContentView(R.layout.seek_activity_resume_add);
		// The popups opened from the row listeners go through SeekerMainCtrl.getInstance(), which
		// is handed this activity here after the layout is set.
		SeekerMainCtrl.getInstance().init(this);
		SeekEducationAddActivity.getInstance().init(this);
		educationExperience = new EducationExperience();

		// Replaces any bare instance that getInstance made earlier, so later getInstance calls
		// return this running activity.
		instance = this;
	}

	@Override
	public void initView() {
		// 三级联动取初始化城市数据
		city1Item = SongUtil.getCity(mContext);
		cityItem = SongUtil.getCity(mContext);

		// The resume starts with only the user id set; the form's OK buttons fill in everything
		// else.
		resume = new Resume();
		resume.setfK_User(LocalVars.userId);

		job = new Job();
		job.setRecruiter(LocalVars.recruiterInfo);
		job.setfK_User(LocalVars.userId);
		
		// Empty lists rather than null ones, so the adapters below get lists that the add screens
		// can fill.
		resume.setWorkExperiences(new ArrayList<>());
		resume.setEducationExperiences(new ArrayList<>());
		

		// 取控件
		tv_add_type = (TextView) this.findViewById(R.id.tv_add_job_type);
		add_job_type = (RelativeLayout) this.findViewById(R.id.add_job_type);

		add_job_type2 = (RelativeLayout) this.findViewById(R.id.add_job_type2);
		tv_add_job_type2 = (TextView) this.findViewById(R.id.tv_add_job_type2);

		add_job_name = (RelativeLayout) this.findViewById(R.id.add_job_name);
		tv_add_job_name = (TextView) this.findViewById(R.id.tv_add_job_name);
		name_window = (RelativeLayout) this.findViewById(R.id.name_window);
		edit_name_window = (EditText) this.findViewById(R.id.edit_name_window);
		btn_name_ok = (Button) this.findViewById(R.id.btn_name_ok);
		btn_name_cancel = (Button) this.findViewById(R.id.btn_name_cancel);
		add_work_type = (RelativeLayout) this.findViewById(R.id.add_work_type);
		work_type_window = (RelativeLayout) findViewById(R.id.work_type_window);
		tv_add_work_type = (TextView) this.findViewById(R.id.tv_add_work_type);
		type1 = (Button) this.findViewById(R.id.type1);
		type2 = (Button) this.findViewById(R.id.type2);
		type3 = (Button) this.findViewById(R.id.type3);
		btn_work_type_ok = (Button) this.findViewById(R.id.btn_work_type_ok);
		btn_work_type_cancel = (Button) this
				.findViewById(R.id.btn_work_type_cancel);

		tv_add_salary_range = (TextView) this
				.findViewById(R.id.tv_add_salary_range);
		add_salary_range = (RelativeLayout) this
				.findViewById(R.id.add_salary_range);
		salary_window = (RelativeLayout) this
				.findViewById(R.id.salary_window);
		edit_salary_window = (EditText) this
				.findViewById(R.id.edit_salary_window);
		day = (Button) this.findViewById(R.id.day);
		hour = (Button) this.findViewById(R.id.hour);
		btn_salary_ok = (Button) this.findViewById(R.id.btn_salary_ok);
		btn_salary_cancel = (Button) this.findViewById(R.id.btn_salary_cancel);

		add_experience_requirements = (RelativeLayout) this
				.findViewById(R.id.add_experience_requirements);
		tv_add_experience_requirements = (TextView) this
				.findViewById(R.id.tv_add_experience_requirements);

		add_contact_information = (RelativeLayout) this
				.findViewById(R.id.add_contact_information);
		tv_add_contact_information = (TextView) this
				.findViewById(R.id.tv_add_contact_information);
		contact_window = (RelativeLayout) this
				.findViewById(R.id.contact_window);
		edit_contact_window = (EditText) this
				.findViewById(R.id.edit_contact_window);
		btn_contact_ok = (Button) this.findViewById(R.id.btn_contact_ok);
		btn_contact_cancel = (Button) this
				.findViewById(R.id.btn_contact_cancel);
		add_work_city = (RelativeLayout) this
				.findViewById(R.id.add_work_city);
		tv_add_work_city = (TextView) this
				.findViewById(R.id.tv_add_work_city);

		add_specific_location = (RelativeLayout) this
				.findViewById(R.id.add_specific_location);
		tv_add_specific_location = (TextView) this
				.findViewById(R.id.tv_add_specific_location);
		location_window = (RelativeLayout) this
				.findViewById(R.id.location_window);
		edit_location_window = (EditText) this
				.findViewById(R.id.edit_location_window);
		btn_location_ok = (Button) this.findViewById(R.id.btn_location_ok);
		btn_location_cancel = (Button) this
				.findViewById(R.id.btn_location_cancel);

		// 教育经历的ListView
		lv_education = (ListView) this.findViewById(R.id.lv_education);
		// 工作经历ListView
		lv_work = (ListView) this.findViewById(R.id.lv_work);

		// 添加教育经历
		education_layout = (RelativeLayout) this
				.findViewById(R.id.education_layout);
		work_layout = (RelativeLayout) this.findViewById(R.id.work_layout);
		
		// mContext must be a SeekAddResumeActivity at this point, or the cast throws
		// ClassCastException.
		educationItemAdapter = new EducationItemAdapter(this,
				(SeekAddResumeActivity) mContext);
		educationItemAdapter.setList(resume.getEducationExperiences());
		lv_education.setAdapter(educationItemAdapter);

		workItemAdapter = new WorkItemAdapter(this, 
				(SeekAddResumeActivity) mContext);
		workItemAdapter.setList(resume.getWorkExperiences());
		lv_work.setAdapter(workItemAdapter);
		// 判断是否有历史数据，如果有的话就获取历史数据，没有就不获取
		if (type == 2) {
			resume = SeekMyApplicationActivity.getById(jobApplicantId);
			if (resume != null) {
				tv_add_type.setText(SongUtil.getJobName(resume
						.getfK_JobType()));
				tv_add_job_name.setText(resume
						.getExpectedJobName());
				setJobName();
				tv_add_work_type
						.setText(BaseConstants.WorkType.describe(resume
								.getWorkType()));
				// The label shows ExpectedWage with the suffix used for hourly pay when that value
				// is positive, and ExpectedSalary with the daily suffix otherwise. Example: wage 0
				// and salary 150 gives "150.0" followed by the daily suffix.
				if (resume
						.getExpectedWage() > 0) {
					tv_add_salary_range.setText(resume
							.getExpectedWage()
							+ "元/时");
				} else {
					tv_add_salary_range.setText(resume
							.getExpectedSalary()
							+ "元/天");
				}
				tv_add_experience_requirements.setText(BaseConstants.WorkExperience.describe(resume
						.getExperience()));
				// The skill field fills the contact row, which matches what the contact window's
				// OK button writes.
				tv_add_contact_information.setText(resume
						.getSkill());
				tv_add_work_city.setText(resume
						.getJobArea());
				tv_add_specific_location.setText(resume
						.getSelfIntroduction());
				educationItemAdapter
						.setList(resume
								.getEducationExperiences());
				workItemAdapter
						.setList(resume.getWorkExperiences());
				setJobName();
			} else if (resume == null) {
				// From here on, resume is the applicant's own resume object, so the later PUT
				// sends it with any edits made in the form.
				resume = LocalVars.applicantInfo.getResume();
				tv_add_type.setText(SongUtil.getJobName(LocalVars.applicantInfo
						.getResume().getfK_JobType()));
				tv_add_job_name.setText(LocalVars.applicantInfo.getResume()
						.getExpectedJobName());
				setJobName();
				tv_add_work_type
						.setText(BaseConstants.WorkType.describe(LocalVars.applicantInfo
								.getResume().getWorkType()));
				if (LocalVars.applicantInfo.getResume()
						.getExpectedWage() > 0) {
					tv_add_salary_range.setText(LocalVars.applicantInfo
							.getResume().getExpectedWage()
							+ "元/时");
				} else {
					tv_add_salary_range.setText(LocalVars.applicantInfo
							.getResume().getExpectedSalary()
							+ "元/天");
				}
				tv_add_experience_requirements.setText(BaseConstants.WorkExperience.describe(LocalVars.applicantInfo
						.getResume().getExperience()));
				tv_add_contact_information.setText(LocalVars.applicantInfo
						.getResume().getSkill());
				tv_add_work_city.setText(LocalVars.applicantInfo
						.getResume().getJobArea());
				tv_add_specific_location.setText(LocalVars.applicantInfo
						.getResume().getSelfIntroduction());
				educationItemAdapter.setList(LocalVars.applicantInfo
						.getResume().getEducationExperiences());
				workItemAdapter.setList(LocalVars.applicantInfo.getResume()
						.getWorkExperiences());
				setJobName();
			}
			// The lists are resized here only in type 2. In the other modes, onRestart resizes
			// them.
			SongUtil.setListViewHeightBasedOnChildren(lv_education);
			SongUtil.setListViewHeightBasedOnChildren(lv_work);
		}
	}

	@Override
	public void initPresenter() {

	}

	@Override
	public void initListener() {
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 后退一步
				SeekAddResumeActivity.this.onBackPressed();
			}
		});
		
		save.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) { 
				SongUtil.hideKeyBoard(edit_name_window,mContext);
				// Stays disabled until a request answers, the required-field alert shows or okBtn
				// runs, which stops double submission.
				save.setEnabled(false);
				// The check reads the labels, not the resume. The salary label is only filled
				// after a valid number, so an amount that was never confirmed fails here. Example:
				// an empty work city label shows the alert and enables save again.
				if (tv_add_work_type.getText().toString().equals("")
						|| tv_add_type.getText().toString().equals("")
						|| tv_add_job_name.getText().toString().equals("")
						|| tv_add_work_city.getText().toString().equals("")
						|| tv_add_salary_range.getText().toString().equals("")) {
					Alert.show(mContext, "红色‘*’号为必填项,请完善后发布！");
					save.setEnabled(true);

				} else {
					// type 1 creates the resume with POST. Every other mode updates it with PUT at
					// the same path.
					if (type == 1) {
						// The request body is the Gson JSON of the whole resume object, including
						// both experience lists.
						LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL+ "/spjob/Resume", LocalVars.gson
								.toJson(resume),
								new JsonHttpResponseHandler() {

									@Override
									public void onSuccess(int statusCode,
											Header[] headers,
											JSONObject response) {
										save.setEnabled(true);
										// The reload is started before close(); its callback only
										// updates LocalVars, so it can finish after this screen
										// has gone.
										reloadApplicant();
										Alert.show(mContext,
												"发布成功！");
										close();
									}

									@Override
									public void onFailure(int statusCode,
											Header[] headers, Throwable throwable,
											JSONObject errorResponse) {
										// A failed request only enables save again and shows no
										// message.
										save.setEnabled(true);
									}
								});
					} else {
						LocalVars.AsyncHttp.put(GartaTroSetting.BASE_URL+ "/spjob/Resume", LocalVars.gson
								.toJson(resume),
								new JsonHttpResponseHandler() {

									@Override
									public void onSuccess(int statusCode,
											Header[] headers,
											JSONObject response) {
										save.setEnabled(true);
										reloadApplicant();
										Alert.show(mContext,
												"编辑成功！");
										close();
									}

									@Override
									public void onFailure(int statusCode,
											Header[] headers, Throwable throwable,
											JSONObject errorResponse) {
										save.setEnabled(true);
									}
								});
					}
				}
			}
		});

		add_job_type.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window,mContext);
				// The job type popup is full screen width and half screen height.
				SeekerMainCtrl.getInstance().showPopupWindow_add_type2(LocalVars.wWidth,
						LocalVars.wHeight / 2);
			}
		});

		add_job_name.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window,mContext);
				// Opening one window also hides the other four below. The OK and cancel listeners
				// are set again on every tap, which replaces the old ones, so those buttons do
				// nothing until this row has been tapped once.
				if (visibility_Flag) {
					name_window.setVisibility(View.GONE);
					visibility_Flag = false;
				} else {
					name_window.setVisibility(View.VISIBLE);
					visibility_Flag = true;
				}
				work_type_window.setVisibility(View.GONE);
				salary_window.setVisibility(View.GONE);
				contact_window.setVisibility(View.GONE);
				location_window.setVisibility(View.GONE);
				
				btn_name_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 修改文本颜色
						tv_add_job_name
								.setTextColor(getResources()
										.getColor(R.color.title_bg));
						// The label shows the raw input, while the resume stores it trimmed.
						// Example: " Cook " is shown with its spaces and stored as "Cook".
						tv_add_job_name
								.setText(edit_name_window.getText()
										.toString());
						resume.setExpectedJobName(edit_name_window
								.getText().toString().trim());
						visibility_Flag = false;
						name_window.setVisibility(View.GONE);
					}
				});

				btn_name_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 点击取消按钮,隐藏弹出框
						visibility_Flag = false;
						name_window.setVisibility(View.GONE);
					}
				});
			}
		});

		add_work_type.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window,mContext);
				if (visibility_Flag) {
					work_type_window.setVisibility(View.GONE);
					visibility_Flag = false;
				
				} else {
					work_type_window.setVisibility(View.VISIBLE);
					visibility_Flag = true;
				}
				name_window.setVisibility(View.GONE);
				salary_window.setVisibility(View.GONE);
				contact_window.setVisibility(View.GONE);
				location_window.setVisibility(View.GONE);
				
				type1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// type1选中时，字体颜色为白色
						type1.setTextColor(getResources().getColor(
								R.color.white));
						type2.setTextColor(getResources().getColor(
								R.color.title_bg));
						type1.setBackgroundResource(R.color.title_bg);
						type2.setBackgroundResource(R.color.white);
						type3.setTextColor(getResources().getColor(
								R.color.title_bg));
						type3.setBackgroundResource(R.color.white);
						flag_worktype = 1;
					}
				});
				type2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						type1.setTextColor(getResources().getColor(
								R.color.title_bg));
						type1.setBackgroundResource(R.color.white);
						type2.setTextColor(getResources().getColor(
								R.color.white));
						type2.setBackgroundResource(R.color.title_bg);
						type3.setTextColor(getResources().getColor(
								R.color.title_bg));
						type3.setBackgroundResource(R.color.white);
						flag_worktype = 2;
					}
				});
				type3.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						type1.setTextColor(getResources().getColor(
								R.color.title_bg));
						type1.setBackgroundResource(R.color.white);
						type2.setTextColor(getResources().getColor(
								R.color.title_bg));
						type2.setBackgroundResource(R.color.white);
						type3.setTextColor(getResources().getColor(
								R.color.white));
						type3.setBackgroundResource(R.color.title_bg);
						flag_worktype = 3;
					}
				});
				btn_work_type_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 给取出来的文字改变颜色
						tv_add_work_type
								.setTextColor(getResources()
										.getColor(R.color.title_bg));
						// Maps 1 and 2 to work types 1 and 2; any other flag value is stored as 3.
						if (flag_worktype == 1) {
							tv_add_work_type.setText("兼职");
							resume.setWorkType(1);
						} else if (flag_worktype == 2) {
							tv_add_work_type.setText("实习");
							resume.setWorkType(2);
						} else {
							tv_add_work_type.setText("全职");
							resume.setWorkType(3);
						}
						visibility_Flag = false;
						work_type_window.setVisibility(View.GONE);
					}
				});
				
				btn_work_type_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 点击取消按钮,隐藏弹出框
						visibility_Flag = false;
						work_type_window.setVisibility(View.GONE);
					}
				});
			}
		});
		

		add_job_type2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window,mContext);
				// Request code 1 is matched in onActivityResult, which takes the chosen job type
				// ids.
				jumpForResult(OtherActivity.class, 1);
			}
		});

		add_salary_range.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window,mContext);
				if (visibility_Flag) {
					salary_window.setVisibility(View.GONE);
					visibility_Flag = false;
				} else {
					salary_window.setVisibility(View.VISIBLE);
					visibility_Flag = true;
				}
				name_window.setVisibility(View.GONE);
				work_type_window.setVisibility(View.GONE);
				contact_window.setVisibility(View.GONE);
				location_window.setVisibility(View.GONE);
				
				// Choosing this unit clears ExpectedWage, and OK then writes the input into
				// ExpectedSalary.
				day.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						day
								.setTextColor(getResources()
										.getColor(R.color.white));
						hour
								.setTextColor(getResources()
										.getColor(R.color.title_bg));
						day
								.setBackgroundResource(R.color.title_bg);
						hour
								.setBackgroundResource(R.color.white);
						flag_money = 0;
						resume.setExpectedWage((float) 0);
					}
				});
				hour.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						day
								.setTextColor(getResources()
										.getColor(R.color.title_bg));
						hour
								.setTextColor(getResources()
										.getColor(R.color.white));
						day
								.setBackgroundResource(R.color.white);
						hour
								.setBackgroundResource(R.color.title_bg);
						// The opposite of the day button: it clears ExpectedSalary, so after OK
						// only ExpectedWage holds an amount.
						resume.setExpectedSalary((float) 0);
						flag_money = 1;
					}
				});
				
				btn_salary_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Empty or non-numeric text is no amount, and the window stays open.
						try {
							Float.valueOf(edit_salary_window.getText().toString());
						} catch (NumberFormatException e) {
							return;
						}
						// 给取出来的文字改变颜色
						tv_add_salary_range
								.setTextColor(getResources()
										.getColor(R.color.title_bg));
						// The label takes the input before it is parsed.
						if (flag_money == 1) {
							tv_add_salary_range
									.setText(edit_salary_window
											.getText().toString());
							// The text is one Float.valueOf accepts, such as "12.5"; any other
							// text returned above.
							resume.setExpectedWage(Float
									.valueOf(tv_add_salary_range
											.getText().toString()));
						} else {
							tv_add_salary_range
									.setText(edit_salary_window
											.getText().toString());
							resume.setExpectedSalary(Float
									.valueOf(tv_add_salary_range
											.getText().toString()));
							// Set only on the per-day path.
							s_11 = 1;
						}
						visibility_Flag = false;
						salary_window.setVisibility(View.GONE);
					}
				});
				
				btn_salary_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 点击取消按钮,隐藏弹出框
						visibility_Flag = false;
						salary_window.setVisibility(View.GONE);
					}
				});
			}
		});

		add_experience_requirements.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window,mContext);
				// 经验要求
				SeekerMainCtrl.getInstance().showPopupWindow_add_experience(
						LocalVars.wWidth * 2, LocalVars.wHeight / 2);
			}
		});

		add_contact_information.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 联系方式
				SongUtil.hideKeyBoard(edit_name_window,mContext);
				if (visibility_Flag) {
					contact_window.setVisibility(View.GONE);
					visibility_Flag = false;
				} else {
					contact_window.setVisibility(View.VISIBLE);
					visibility_Flag = true;
				}
				name_window.setVisibility(View.GONE);
				work_type_window.setVisibility(View.GONE);
				salary_window.setVisibility(View.GONE);
				location_window.setVisibility(View.GONE);
				
				btn_contact_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 修改文本颜色
						tv_add_contact_information
								.setTextColor(getResources()
										.getColor(R.color.title_bg));
						tv_add_contact_information
								.setText(edit_contact_window
										.getText().toString());
						// The contact row's text goes untrimmed into the resume's skill field, the
						// same field that type 2 reads back into this label.
						resume.setSkill(edit_contact_window
								.getText().toString());
						contact_window.setVisibility(View.GONE);
						visibility_Flag = false;
					}
				});
				
				btn_contact_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 点击取消按钮,隐藏弹出框
						contact_window.setVisibility(View.GONE);
						visibility_Flag = false;
					}
				});
			}
		});

		add_work_city.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 工作城市
				SongUtil.hideKeyBoard(edit_name_window,mContext);

				SeekerMainCtrl.getInstance().showPopupWindow_add_city_resume(
						LocalVars.wWidth, LocalVars.wHeight / 2);

			}
		});

		add_specific_location.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window,mContext);
				if (visibility_Flag) {
					location_window.setVisibility(View.GONE);
					visibility_Flag = false;
				} else {
					location_window.setVisibility(View.VISIBLE);
					visibility_Flag = true;
				}
				name_window.setVisibility(View.GONE);
				work_type_window.setVisibility(View.GONE);
				salary_window.setVisibility(View.GONE);
				contact_window.setVisibility(View.GONE);
				
				btn_location_ok.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						tv_add_specific_location
								.setTextColor(getResources()
										.getColor(R.color.title_bg));
						tv_add_specific_location
								.setText(edit_location_window
										.getText().toString());
						// The location row's text is stored untrimmed as the resume's self
						// introduction.
						resume.setSelfIntroduction(edit_location_window
								.getText().toString());
						location_window.setVisibility(View.GONE);
						visibility_Flag = false;
					}
				});
				
				btn_location_cancel.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 点击取消按钮,隐藏弹出框
						location_window.setVisibility(View.GONE);
						visibility_Flag = false;
					}
				});
			}
		});

		// 添加教育经历
		education_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window,mContext);
				// from=2 opens the education screen for a new entry. The refresh below runs right
				// after jump is called, and onRestart repeats it when this activity comes back to
				// the front.
				jump(SeekEducationAddActivity.class, new JumpIntentParam("from",2));
				SongUtil.setListViewHeightBasedOnChildren(lv_education);
				educationItemAdapter.notifyDataSetChanged();
			}
		});
		
		// 添加工作经历
		work_layout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					SongUtil.hideKeyBoard(edit_name_window,mContext);
					// Same pattern as education: from=2 opens the work screen for a new entry, and
					// onRestart refreshes again on return.
					jump(SeekWorkAddActivity.class, new JumpIntentParam("from",2));
					SongUtil.setListViewHeightBasedOnChildren(lv_work);
					workItemAdapter.notifyDataSetChanged();
				}
			
		});

		// 列表的点击事件
		lv_education
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						SongUtil.hideKeyBoard(edit_name_window,mContext);
						// Editing passes the tapped row's position as "educationindex" with
						// from=1, while adding uses from=2 alone.
						jump(SeekEducationAddActivity.class, new JumpIntentParam("educationindex",position),
								new JumpIntentParam("from",1));
					}
				});
		
		lv_work
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SongUtil.hideKeyBoard(edit_name_window,mContext);
				// The work list mirrors the education list: its position goes under "workindex"
				// together with from=1.
				jump(SeekWorkAddActivity.class, new JumpIntentParam("workindex",position),
						new JumpIntentParam("from",1));
			}
		});

	}

	@Override
	public void afterOnCreate() {
		// Redraws both lists once creation is done, after the type 2 branch may have swapped in
		// the stored lists.
		educationItemAdapter.notifyDataSetChanged();
		workItemAdapter.notifyDataSetChanged();
	}

	/**
	 * Message 0 resets the job type label to its default text, and message 1 dismisses the popup
	 * if there is one. Returning false means Handler.handleMessage also runs for each message.
	 */
	public Handler hander = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tv_add_type.setText("全部分类");
				break;
			case 1:
				if (mPopWin != null)
					mPopWin.dismiss();
				break;

			default:
				break;
			}
			return false;
		}
	});

	// 生命周期方法
	@Override
	public void onRestart() {
		// Refreshes both adapters and list heights whenever the activity returns to the front, so
		// entries added or edited on the education and work screens show up.
		super.onRestart();
		educationItemAdapter.notifyDataSetChanged();
		workItemAdapter.notifyDataSetChanged();
		SongUtil.setListViewHeightBasedOnChildren(lv_education);
	    SongUtil.setListViewHeightBasedOnChildren(lv_work);
	}

	// 回传的数据
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			// Result code 1 carries the chosen job type ids under "ids". Null extras give an empty
			// array, which leaves the label unchanged.
			case 1:
				// If the extras exist but have no "ids" key, getStringArray returns null, and
				// setJobName then also leaves the label unchanged.
				String[] ids = data.getExtras() == null ? new String[0] : data
						.getExtras().getStringArray("ids");
				resume.setExpectedJobTypes(ids);
				setJobName();
				break;
			}
			break;
		}
	}
	
	/**
	 * Joins the names of the expected job types with commas and drops the trailing one. Example:
	 * two ids whose names are A and B build "A,B," and show "A,B". A null or empty array leaves
	 * the label as it was.
	 */
	private void setJobName(){
		String s="";
		if(resume.getExpectedJobTypes()!=null){
			for(int i=0;i<resume.getExpectedJobTypes().length;i++){
				 s=s+SongUtil.getJobName(resume.getExpectedJobTypes()[i])+",";
			}
			if(resume.getExpectedJobTypes().length>0)
				tv_add_job_type2.setText(s.substring(0, s.length()-1));
		}
	}
	
	@Override
	public void okBtn() {
		save.setEnabled(true);
	}
}
