/*
 * Lets an enterprise user fill in a job form and send it to the server, either as a new posting or
 * as an edit of an existing job found by key. initContentView sets the layout and reads fabu.
 * initView finds the views and starts a fresh Job, or fills the labels from a found job.
 * initListener wires each row: eight rows open an inline window whose OK button writes the input
 * to both the label and job, and five ask MainCtrl for a popup. Save checks the labels and sends
 * job as JSON. State shared across handlers is job, visibility_Flag and the choice flags.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.bean.CityBean;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.bean.recruiter.RecruiterInfo;
import com.gartatro.android.controllers.MainCtrl;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.ui.ProgressWheel;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class AddPoistionActivity extends BaseActivity {

    /**
     * These two fields are filled by ButterKnife injection rather than in initView. They stay null
     * until injection runs, so the back and save listeners set in initListener depend on it having
     * happened.
     */
    @InjectView(R.id.poistion_add_left_title)
    public TextView back;
    @InjectView(R.id.lbl_save)
    public RelativeLayout save;
    //岗位类型
    public RelativeLayout add_job_type;
    public TextView tv_add_type, tv_job_type;
    //岗位名称与窗口
    public RelativeLayout add_job_name;
    public TextView tv_add_job_name;
    public RelativeLayout name_window;
    private EditText edit_name_window;
    private Button btn_name_ok;
    private Button btn_name_cancel;


    //薪酬范围
    public RelativeLayout add_salary_range;
    public TextView tv_add_salary_range;
    public RelativeLayout salary_window;
    private EditText edit_salary_window;
    private Button day;
    private Button hour;
    private Button btn_salary_ok;
    private Button btn_salary_cancel;
    /**
     * Set to 1 by the day button and 0 by the hour button, starting at 1. It only picks the suffix
     * of the salary label; job gets the bare number in either case.
     */
    public int flag_money = 1;

    //工作类型与窗口
    public RelativeLayout add_work_type;
    public RelativeLayout work_type_window;
    public TextView tv_add_work_type;
    private Button type1;
    private Button type2;
    private Button type3;
    private Button btn_work_type_ok;
    private Button btn_work_type_cancel;
    /**
     * Set to 1, 2 or 3 by the three type buttons, starting at 1, and copied into job only when the
     * work type OK button is pressed. Pressing OK without touching a button therefore stores type
     * 1.
     */
    public int flag_worktype = 1;

    //经验要求
    public RelativeLayout add_experience_requirements;
    public TextView tv_add_experience_requirements;


    //教育程度
    public RelativeLayout add_educational_requirements;
    public TextView tv_add_educational_requirements;

    //工作时间
    public RelativeLayout add_worktime;
    public TextView tv_add_worktime;
    public TimePicker timePicker_begin;
    private Button btn_begin_time_cancel;
    private Button btn_begin_time_ok;
    public RelativeLayout timePicker_window;

    //工作时间尾
    public RelativeLayout add_worktime_end;
    public TextView tv_add_worktime_end;
    public RelativeLayout timePicker_end_window;
    public TimePicker timePicker_end;
    private Button btn_end_time_ok;
    private Button btn_end_time_cancel;

    //招聘人数
    public RelativeLayout add_recruitment;
    public TextView tv_add_recruitment;

    //联系方式
    public RelativeLayout add_contact_information;
    public TextView tv_add_contact_information;
    public RelativeLayout contact_window;
    private EditText edit_contact_window;
    private Button btn_contact_ok;
    private Button btn_contact_cancel;

    //详细描述
    public RelativeLayout add_detail_description;
    public TextView tv_add_detail_description;
    public RelativeLayout description_window;
    private EditText edit_description_window;
    private Button btn_description_ok;
    private Button btn_description_cancel;

    //工作城市
    public RelativeLayout add_work_city;
    public TextView tv_add_work_city;

    //工作详细地点
    public RelativeLayout add_specific_location;
    public TextView tv_add_specific_location;
    public RelativeLayout location_window;
    private EditText edit_location_window;
    private Button btn_location_ok;
    private Button btn_location_cancel;

    /**
     * Both lists are loaded in initView, each by its own SongUtil.getCity call with the same
     * context.
     */
    public ArrayList<CityBean> city1Item;
    public ArrayList<CityBean> cityItem;

    public ArrayList<String> citem;
    public ArrayList<String> ertime;

    public ArrayList<HashMap<String, Object>> itemList;
    public LinearLayout layout;

    public ArrayList<HashMap<String, Object>> childitemList;
    public ListView childList;
    public ListView rootList;
    public FrameLayout flChild;

    /**
     * Dismissed by message 1 of hander, which checks it for null first.
     */
    public PopupWindow mPopWin;

    private ProgressWheel pwTwo;

    /**
     * A value of 1 makes save send a POST. Any other value, including the 0 used when the intent
     * has no extras or no such key, makes it send a PUT.
     */
    public int fabu;

    public int flag = -1;

    /**
     * One flag is shared by every toggling inline window rather than one per window. The name,
     * work type, begin time, end time, description and location rows flip it on each tap. Every OK
     * and cancel button in the inline windows sets it back to false.
     */
    private Boolean visibility_Flag = false;

    /**
     * The object serialized on save. It is replaced by the looked-up job when one is found in
     * initView, and the OK buttons and popups fill its fields.
     */
    public Job job;

    /**
     * Holds the key passed to MyReleaseActivity's getById. It is null when the intent carries no
     * extras or no such string.
     */
    private String recruiterId;

    @Override
    public void initContentView() {
        // The findViewById lookups in initView can only find the form's views once this layout is
        // set.
        setContentView(R.layout.activity_poistion_add);
        MainCtrl.getInstance().initap(this);
        // Guards against a null extras bundle. If both the bundle and the key are missing, fabu
        // falls back to 0.
        fabu = getIntent().getExtras() != null ?
                getIntent().getExtras().getInt("fabu", 0) : 0;
    }

    @Override
    public void initView() {
        // Read here rather than in initContentView, in the same null-safe way as fabu.
        recruiterId = getIntent().getExtras() != null ? getIntent().getExtras().getString("recruiterId", null) : null;
        city1Item = SongUtil.getCity(mContext);
        cityItem = SongUtil.getCity(mContext);
        // A fresh job tied to the logged-in recruiter and user from LocalVars. It stays in use
        // when no key is given or the lookup finds nothing.
        job = new Job();
        job.setRecruiter(LocalVars.recruiterInfo);
        job.setfK_User(LocalVars.userId);

        tv_add_type = (TextView) findViewById(R.id.tv_add_job_type);
        add_job_type = (RelativeLayout) findViewById(R.id.add_job_type);

        add_job_name = (RelativeLayout) findViewById(R.id.add_job_name);
        tv_add_job_name = (TextView) findViewById(R.id.tv_add_job_name);
        name_window = (RelativeLayout) findViewById(R.id.name_window);
        edit_name_window = (EditText) findViewById(R.id.edit_name_window);
        btn_name_ok = (Button) findViewById(R.id.btn_name_ok);
        btn_name_cancel = (Button) findViewById(R.id.btn_name_cancel);

        tv_add_salary_range = (TextView) findViewById(R.id.tv_add_salary_range);
        add_salary_range = (RelativeLayout) findViewById(R.id.add_salary_range);
        salary_window = (RelativeLayout) findViewById(R.id.salary_window);
        edit_salary_window = (EditText) findViewById(R.id.edit_salary_window);
        day = (Button) findViewById(R.id.day);
        hour = (Button) findViewById(R.id.hour);
        btn_salary_ok = (Button) findViewById(R.id.btn_salary_ok);
        btn_salary_cancel = (Button) findViewById(R.id.btn_salary_cancel);

        add_work_type = (RelativeLayout) findViewById(R.id.add_work_type);
        work_type_window = (RelativeLayout) findViewById(R.id.work_type_window);
        tv_add_work_type = (TextView) findViewById(R.id.tv_add_work_type);
        type1 = (Button) findViewById(R.id.type1);
        type2 = (Button) findViewById(R.id.type2);
        type3 = (Button) findViewById(R.id.type3);
        btn_work_type_ok = (Button) findViewById(R.id.btn_work_type_ok);
        btn_work_type_cancel = (Button) findViewById(R.id.btn_work_type_cancel);

        add_experience_requirements = (RelativeLayout) findViewById(R.id.add_experience_requirements);
        tv_add_experience_requirements = (TextView) findViewById(R.id.tv_add_experience_requirements);

        add_educational_requirements = (RelativeLayout) findViewById(R.id.add_educational_requirements);
        tv_add_educational_requirements = (TextView) findViewById(R.id.tv_add_educational_requirements);

        add_worktime = (RelativeLayout) findViewById(R.id.add_worktime);
        tv_add_worktime = (TextView) findViewById(R.id.tv_add_worktime);
        timePicker_begin = (TimePicker) findViewById(R.id.timePicker);
        btn_begin_time_cancel = (Button) findViewById(R.id.btn_begin_time_cancel);
        btn_begin_time_ok = (Button) findViewById(R.id.btn_begin_time_ok);
        timePicker_window = (RelativeLayout) findViewById(R.id.timePicker_window);

        add_worktime_end = (RelativeLayout) findViewById(R.id.add_worktime_end);
        tv_add_worktime_end = (TextView) findViewById(R.id.tv_add_worktime_end);
        timePicker_end_window = (RelativeLayout) findViewById(R.id.timePicker_end_window);
        timePicker_end = (TimePicker) findViewById(R.id.timePicker_end);
        btn_end_time_ok = (Button) findViewById(R.id.btn_end_time_ok);
        btn_end_time_cancel = (Button) findViewById(R.id.btn_end_time_cancel);

        add_recruitment = (RelativeLayout) findViewById(R.id.add_recruitment);
        tv_add_recruitment = (TextView) findViewById(R.id.tv_add_recruitment);

        add_contact_information = (RelativeLayout) findViewById(R.id.add_contact_information);
        tv_add_contact_information = (TextView) findViewById(R.id.tv_add_contact_information);
        contact_window = (RelativeLayout) findViewById(R.id.contact_window);
        edit_contact_window = (EditText) findViewById(R.id.edit_contact_window);
        btn_contact_ok = (Button) findViewById(R.id.btn_contact_ok);
        btn_contact_cancel = (Button) findViewById(R.id.btn_contact_cancel);

        add_detail_description = (RelativeLayout) findViewById(R.id.add_detail_description);
        tv_add_detail_description = (TextView) findViewById(R.id.tv_add_detail_description);
        description_window = (RelativeLayout) findViewById(R.id.description_window);
        edit_description_window = (EditText) findViewById(R.id.edit_description_window);
        btn_description_ok = (Button) findViewById(R.id.btn_description_ok);
        btn_description_cancel = (Button) findViewById(R.id.btn_description_cancel);

        add_work_city = (RelativeLayout) findViewById(R.id.add_work_city);
        tv_add_work_city = (TextView) findViewById(R.id.tv_add_work_city);

        add_specific_location = (RelativeLayout) findViewById(R.id.add_specific_location);
        tv_add_specific_location = (TextView) findViewById(R.id.tv_add_specific_location);
        location_window = (RelativeLayout) findViewById(R.id.location_window);
        edit_location_window = (EditText) findViewById(R.id.edit_location_window);
        btn_location_ok = (Button) findViewById(R.id.btn_location_ok);
        btn_location_cancel = (Button) findViewById(R.id.btn_location_cancel);

        if (recruiterId != null) {
            // Pre-filling happens only when the lookup returns a job; otherwise the labels keep
            // their layout defaults and the fresh job stays.
            Job found = MyReleaseActivity.myReleaseActivity.getById(recruiterId);
            if (found != null) {
                job = found;
                tv_add_type.setText(SongUtil.getJobName(job.getfK_JobType()));
                tv_add_job_name.setText(job.getJobName());
                // Uses salary when it is set and wage otherwise, turned into text by string
                // concatenation. A salary of 150.5 shows as "150.5", with no per-day or per-hour
                // suffix.
                tv_add_salary_range.setText(((job.getSalary() != null ? job.getSalary() : job.getWage()) + ""));
                tv_add_work_type.setText(BaseConstants.WorkType.describe(job.getWorkType()));
                tv_add_experience_requirements.setText(BaseConstants.WorkExperience.describe(job.getMinExperience()));
                tv_add_educational_requirements.setText(BaseConstants.EducationMap.describe(job.getMinEducation()));
                // Both times are stored as millisecond values and shown as hours and minutes, so
                // the date part is not visible in the label.
                tv_add_worktime.setText(SongUtil.toString(new Date(job.getBeginTime()), "HH:mm"));
                tv_add_worktime_end.setText(SongUtil.toString(new Date(job.getEndTime()), "HH:mm"));
                tv_add_recruitment.setText(job.getCount() + "人");
                // Shows the recruiter's phone when it is not null, and falls back to the account
                // of the recruiter's user otherwise.
                tv_add_contact_information.setText(job.getRecruiter().getPhone() == null ? job.getRecruiter().getUser().getAccount() :
                        (job.getRecruiter().getPhone() + ""));
                tv_add_detail_description.setText(job.getJobDescription());
                tv_add_work_city.setText(job.getCity());
                tv_add_specific_location.setText(job.getAddress());
            }
        }

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without saving; nothing typed into job so far is sent.
                close();
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row handler passes edit_name_window as the view for hiding the keyboard,
                // whichever window was last in use.
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                // Save stays disabled until a request ends, which blocks a second tap from
                // sending the job twice while one is in flight. Any empty required label sends
                // nothing and enables save again.
                save.setEnabled(false);
                // Seven row labels are required: work type, job type, name, headcount,
                // description, city and location. Salary, times, experience, education and contact
                // are not checked. The check reads the label text, not the fields of job.
                if (tv_add_work_type.getText().toString().equals("") ||
                        tv_add_type.getText().toString().equals("") ||
                        tv_add_job_name.getText().toString().equals("") ||
                        tv_add_recruitment.getText().toString().equals("") ||
                        tv_add_detail_description.getText().toString().equals("") ||
                        tv_add_work_city.getText().toString().equals("") ||
                        tv_add_specific_location.getText().toString().equals("")) {
                    save.setEnabled(true);
                    Alert.show(mContext, "红色‘*’号为必填项,请完善后发布！");
                } else {

                    // The choice between POST and PUT depends only on fabu and not on whether a
                    // job was found by key. Both requests go to the same path.
                    if (fabu == 1) {
                        // The whole job, including the recruiter object set on it, is serialized
                        // with the shared Gson instance.
                        LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/Job", LocalVars.gson.toJson(job), new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                Log.w(response.toString());
                                // Success closes the screen; a failure says so and keeps the
                                // form, with save enabled again.
                                save.setEnabled(true);
                                Alert.show(mContext, "发布成功");
                                close();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                save.setEnabled(true);
                                Alert.show(mContext, "发布失败");
                            }
                        });
                    } else {
                        // The edit request sends the same JSON body as the create request and
                        // handles success and failure the same way. Only the confirmation texts
                        // differ.
                        LocalVars.AsyncHttp.put(GartaTroSetting.BASE_URL + "/spjob/Job", LocalVars.gson.toJson(job), new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                Log.w(response.toString());
                                save.setEnabled(true);
                                Alert.show(mContext, "编辑成功");
                                close();
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                save.setEnabled(true);
                                Alert.show(mContext, "编辑失败");
                            }
                        });
                    }


                }
            }
        });

        //岗位类型
        add_job_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                // The popup is given the full screen width and half the screen height from
                // LocalVars. What it writes back into the form is handled inside MainCtrl.
                MainCtrl.getInstance().showPopupWindow_add_type(LocalVars.wWidth, LocalVars.wHeight / 2);
            }
        });

        //岗位名称与窗口
        add_job_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                // A tap hides the window if visibility_Flag is true and shows it otherwise.
                // Because the flag is shared, its value may come from a different window than this
                // one.
                if (visibility_Flag) {
                    name_window.setVisibility(View.GONE);
                    visibility_Flag = false;
                } else {
                    name_window.setVisibility(View.VISIBLE);
                    visibility_Flag = true;
                }
                // Seven other inline windows are hidden so that this one is the only one open.
                salary_window.setVisibility(View.GONE);
                work_type_window.setVisibility(View.GONE);
                timePicker_window.setVisibility(View.GONE);
                timePicker_end_window.setVisibility(View.GONE);
                contact_window.setVisibility(View.GONE);
                description_window.setVisibility(View.GONE);
                location_window.setVisibility(View.GONE);

                // The OK and cancel listeners are set again on every tap of the row. A view keeps
                // only one click listener, so each new listener replaces the old one instead of
                // adding to it.
                btn_name_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_add_job_name.setTextColor(getResources().getColor(R.color.title_bg));
                        tv_add_job_name.setText(edit_name_window.getText().toString());
                        // The name is copied both to the label, so the save check sees it, and to
                        // job, which is what gets sent.
                        job.setJobName(edit_name_window.getText().toString());
                        name_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
                btn_name_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        name_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
            }
        });

        //薪酬范围与窗口
        add_salary_range.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                // Unlike the toggling rows, this row always shows its window and leaves
                // visibility_Flag unchanged, although its OK and cancel buttons still clear it.
                salary_window.setVisibility(View.VISIBLE);
                name_window.setVisibility(View.GONE);
                work_type_window.setVisibility(View.GONE);
                timePicker_window.setVisibility(View.GONE);
                timePicker_end_window.setVisibility(View.GONE);
                contact_window.setVisibility(View.GONE);
                description_window.setVisibility(View.GONE);
                location_window.setVisibility(View.GONE);
                // The day and hour buttons act as a pair of radio buttons: the chosen one gets
                // white text on the title colour and the other gets the reverse. The choice is
                // kept in flag_money.
                day.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        day.setTextColor(getResources().getColor(R.color.white));
                        hour.setTextColor(getResources().getColor(R.color.title_bg));
                        day.setBackgroundResource(R.color.title_bg);
                        hour.setBackgroundResource(R.color.white);
                        flag_money = 1;
                    }
                });
                hour.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        day.setTextColor(getResources().getColor(R.color.title_bg));
                        hour.setTextColor(getResources().getColor(R.color.white));
                        day.setBackgroundResource(R.color.white);
                        hour.setBackgroundResource(R.color.title_bg);
                        flag_money = 0;
                    }
                });
                btn_salary_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text must parse as a double: empty or non-numeric input is refused
                        // and the window stays open. For example, "150.5" is stored as BigDecimal
                        // 150.5.
                        try {
                            // Parsing happens before any label change, so refused input leaves
                            // both the label and job.salary unchanged.
                            job.setSalary(BigDecimal.valueOf(Double.parseDouble(edit_salary_window.getText().toString())));
                        } catch (NumberFormatException e) {
                            Alert.show(mContext, "请输入正确的金额");
                            return;
                        }
                        tv_add_salary_range.setTextColor(getResources().getColor(R.color.title_bg));
                        // Takes the suffix from flag_money. For example, "80" with the hour button
                        // chosen shows as "80元/小时", while job keeps 80.
                        if (flag_money == 1) {
                            tv_add_salary_range.setText(edit_salary_window.getText().toString() + "元/天");
                        } else {
                            tv_add_salary_range.setText(edit_salary_window.getText().toString() + "元/小时");
                        }
                        salary_window.setVisibility(View.GONE);
                        // Clears the shared flag even though opening this window never set it.
                        visibility_Flag = false;

                    }
                });
                btn_salary_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        salary_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
            }
        });

        //工作类型与窗口
        add_work_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                if (visibility_Flag) {
                    work_type_window.setVisibility(View.GONE);
                    visibility_Flag = false;
                } else {
                    work_type_window.setVisibility(View.VISIBLE);
                    visibility_Flag = true;
                }
                salary_window.setVisibility(View.GONE);
                timePicker_window.setVisibility(View.GONE);
                timePicker_end_window.setVisibility(View.GONE);
                contact_window.setVisibility(View.GONE);
                description_window.setVisibility(View.GONE);
                location_window.setVisibility(View.GONE);
                // Each of the three type buttons highlights itself, resets the other two and
                // records its number in flag_worktype. Nothing is written to job until OK is
                // pressed.
                type1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type1.setTextColor(getResources().getColor(R.color.white));
                        type2.setTextColor(getResources().getColor(R.color.title_bg));
                        type1.setBackgroundResource(R.color.title_bg);
                        type2.setBackgroundResource(R.color.white);
                        type3.setTextColor(getResources().getColor(R.color.title_bg));
                        type3.setBackgroundResource(R.color.white);
                        flag_worktype = 1;
                    }
                });
                type2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type1.setTextColor(getResources().getColor(R.color.title_bg));
                        type1.setBackgroundResource(R.color.white);
                        type2.setTextColor(getResources().getColor(R.color.white));
                        type2.setBackgroundResource(R.color.title_bg);
                        type3.setTextColor(getResources().getColor(R.color.title_bg));
                        type3.setBackgroundResource(R.color.white);
                        flag_worktype = 2;
                    }
                });
                type3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type1.setTextColor(getResources().getColor(R.color.title_bg));
                        type1.setBackgroundResource(R.color.white);
                        type2.setTextColor(getResources().getColor(R.color.title_bg));
                        type2.setBackgroundResource(R.color.white);
                        type3.setTextColor(getResources().getColor(R.color.white));
                        type3.setBackgroundResource(R.color.title_bg);
                        flag_worktype = 3;
                    }
                });
                //工作类型按钮
                btn_work_type_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_add_work_type.setTextColor(getResources().getColor(R.color.title_bg));
                        // Maps 1 and 2 to their labels and work types. Any other value takes the
                        // else branch and stores type 3.
                        if (flag_worktype == 1) {
                            tv_add_work_type.setText("兼职");
                            job.setWorkType(1);
                        } else if (flag_worktype == 2) {
                            tv_add_work_type.setText("实习");
                            job.setWorkType(2);
                        } else {
                            tv_add_work_type.setText("全职");
                            job.setWorkType(3);
                        }

                        work_type_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
                btn_work_type_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        work_type_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
            }
        });

        //经验要求
        add_experience_requirements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                // This popup, and the education and headcount popups, are given twice the screen
                // width, while the type and city popups get the plain width. All of them get half
                // the screen height.
                MainCtrl.getInstance().showPopupWindow_add_experience(LocalVars.wWidth * 2, LocalVars.wHeight / 2);
            }
        });

        //教育程度
        add_educational_requirements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                MainCtrl.getInstance().showPopupWindow_add_educational(LocalVars.wWidth * 2, LocalVars.wHeight / 2);
            }
        });
        //工作时间
        add_worktime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                if (visibility_Flag) {
                    timePicker_window.setVisibility(View.GONE);
                    visibility_Flag = false;
                } else {
                    timePicker_window.setVisibility(View.VISIBLE);
                    visibility_Flag = true;
                }
                name_window.setVisibility(View.GONE);
                salary_window.setVisibility(View.GONE);
                work_type_window.setVisibility(View.GONE);
                timePicker_end_window.setVisibility(View.GONE);
                contact_window.setVisibility(View.GONE);
                description_window.setVisibility(View.GONE);
                location_window.setVisibility(View.GONE);
                btn_begin_time_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label joins the picker's hour and minute with a colon, whereas job
                        // gets a full timestamp built below.
                        tv_add_worktime.setText(timePicker_begin.getCurrentHour() + ":"
                                + timePicker_begin.getCurrentMinute());
                        tv_add_worktime.setTextColor(getResources().getColor(R.color.title_bg));

                        // The date part comes from today's calendar and the time part from the
                        // picker. The result is a single string of digits: four for the year, then
                        // two each for month, day, hour and minute.
                        int y = Calendar.getInstance().get(Calendar.YEAR);
                        int m = Calendar.getInstance().get(Calendar.MONTH) + 1;
                        int d = Calendar.getInstance().get(Calendar.DATE);
                        int h = timePicker_begin.getCurrentHour();
                        int hm = timePicker_begin.getCurrentMinute();
                        // Every value below 10 gets a leading zero, so month 3 becomes "03". An
                        // hour of 9 with minute 5 ends the string in "0905".
                        String time = y + "" + (m < 10 ? ("0" + m) : m) + "" + (d < 10 ? ("0" + d) : d) + ""
                                + (h < 10 ? ("0" + h) : h) + "" + (hm < 10 ? ("0" + hm) : hm);
                        // SongUtil turns the digit string into milliseconds. The stored begin time
                        // is therefore today's date at the picked time, not just a time of day.
                        job.setBeginTime(SongUtil.getMillionSecondsByString(time));

                        timePicker_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
                btn_begin_time_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
            }
        });

        //结束时间
        add_worktime_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                if (visibility_Flag) {
                    timePicker_end_window.setVisibility(View.GONE);
                    visibility_Flag = false;
                } else {
                    timePicker_end_window.setVisibility(View.VISIBLE);
                    visibility_Flag = true;
                }
                name_window.setVisibility(View.GONE);
                salary_window.setVisibility(View.GONE);
                work_type_window.setVisibility(View.GONE);
                timePicker_window.setVisibility(View.GONE);
                contact_window.setVisibility(View.GONE);
                description_window.setVisibility(View.GONE);
                location_window.setVisibility(View.GONE);
                btn_end_time_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The end window is hidden before the timestamp is built; the order has no
                        // effect because both steps only touch this handler's own state.
                        tv_add_worktime_end.setText(timePicker_end.getCurrentHour() + ":" + timePicker_end.getCurrentMinute());
                        tv_add_worktime_end.setTextColor(getResources().getColor(R.color.title_bg));
                        timePicker_end_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                        // The timestamp is built the same way as the begin time, from today's date
                        // and the end picker's hour and minute.
                        int y = Calendar.getInstance().get(Calendar.YEAR);
                        int m = Calendar.getInstance().get(Calendar.MONTH) + 1;
                        int d = Calendar.getInstance().get(Calendar.DATE);
                        int h = timePicker_end.getCurrentHour();
                        int hm = timePicker_end.getCurrentMinute();
                        String time = y + "" + (m < 10 ? ("0" + m) : m) + "" + (d < 10 ? ("0" + d) : d) + ""
                                + (h < 10 ? ("0" + h) : h) + "" + (hm < 10 ? ("0" + hm) : hm);
                        // Neither this handler nor the save handler compares the end time with the
                        // begin time.
                        job.setEndTime(SongUtil.getMillionSecondsByString(time));

                    }
                });
                btn_end_time_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePicker_end_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
            }
        });

        //招聘人数
        add_recruitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                MainCtrl.getInstance().showPopupWindow_add_recruitmentl(LocalVars.wWidth * 2, LocalVars.wHeight / 2);
            }
        });

        //联系方式
        add_contact_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                // Like the salary row, this row always shows its window and does not flip
                // visibility_Flag.
                name_window.setVisibility(View.GONE);
                salary_window.setVisibility(View.GONE);
                work_type_window.setVisibility(View.GONE);
                timePicker_window.setVisibility(View.GONE);
                timePicker_end_window.setVisibility(View.GONE);
                contact_window.setVisibility(View.VISIBLE);
                description_window.setVisibility(View.GONE);
                location_window.setVisibility(View.GONE);
                btn_contact_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_add_contact_information.setTextColor(getResources().getColor(R.color.title_bg));
                        tv_add_contact_information.setText(edit_contact_window.getText().toString());
                        // The phone is set on the RecruiterInfo held by job, and that object is
                        // then set back on job. The typed text becomes the recruiter's phone in
                        // the JSON that save sends.
                        RecruiterInfo recruiter = job.getRecruiter();
                        recruiter.setPhone(edit_contact_window.getText().toString());
                        job.setRecruiter(recruiter);
                        contact_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
                btn_contact_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contact_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });

            }
        });

        //详细描述
        add_detail_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                if (visibility_Flag) {
                    description_window.setVisibility(View.GONE);
                    visibility_Flag = false;
                } else {
                    description_window.setVisibility(View.VISIBLE);
                    visibility_Flag = true;
                }
                name_window.setVisibility(View.GONE);
                salary_window.setVisibility(View.GONE);
                work_type_window.setVisibility(View.GONE);
                timePicker_window.setVisibility(View.GONE);
                timePicker_end_window.setVisibility(View.GONE);
                contact_window.setVisibility(View.GONE);
                location_window.setVisibility(View.GONE);
                btn_description_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_add_detail_description.setTextColor(getResources().getColor(R.color.title_bg));
                        tv_add_detail_description.setText(edit_description_window.getText().toString());
                        // The description text is copied to both the label and job, in the same
                        // way as the name.
                        job.setJobDescription(edit_description_window.getText().toString());
                        description_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
                btn_description_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        description_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
            }
        });

        //工作城市
        add_work_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                // Like the type popup, this one gets the plain screen width and half the screen
                // height.
                MainCtrl.getInstance().showPopupWindow_add_city(LocalVars.wWidth, LocalVars.wHeight / 2);
            }
        });

        //工作详细地点
        add_specific_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                if (visibility_Flag) {
                    location_window.setVisibility(View.GONE);
                    visibility_Flag = false;
                } else {
                    location_window.setVisibility(View.VISIBLE);
                    visibility_Flag = true;
                }
                name_window.setVisibility(View.GONE);
                salary_window.setVisibility(View.GONE);
                work_type_window.setVisibility(View.GONE);
                timePicker_window.setVisibility(View.GONE);
                timePicker_end_window.setVisibility(View.GONE);
                contact_window.setVisibility(View.GONE);
                description_window.setVisibility(View.GONE);
                btn_location_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tv_add_specific_location.setTextColor(getResources().getColor(R.color.title_bg));
                        tv_add_specific_location.setText(edit_location_window.getText().toString());
                        // The address text goes to job.address and to the label that the save
                        // check reads.
                        job.setAddress(edit_location_window.getText().toString());
                        location_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
                btn_location_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        location_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });

            }
        });

    }

    @Override
    public void afterOnCreate() {

    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, where 1.0 is fully opaque and, for
        // example, 0.5 shows it at half opacity. The attributes are read, changed and written back
        // so that the other window settings are kept.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * A Handler with a callback, created when the activity object is built and tied to that
     * thread's looper. Messages sent to it can reset the type label or close the popup.
     */
    public Handler hander = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // What 0 sets the job type label to a fixed text and 1 dismisses mPopWin if it is set.
            // Any other value is ignored.
            switch (msg.what) {
                case 0:
                    tv_add_type.setText("全部分类");
                    break;
                case 1:
                    if (mPopWin != null) {
                        mPopWin.dismiss();
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after the callback; here
            // that method is not overridden.
            return false;
        }
    });


}
