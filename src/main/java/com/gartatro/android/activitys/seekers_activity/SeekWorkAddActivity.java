/*
 * Screen for adding or editing one work-experience entry of a job seeker's resume. initContentView
 * reads the from and workindex extras and picks the WorkExperience to fill. initView binds the
 * rows, the inline edit panels and the year steppers. initListener wires them so that each panel's
 * OK button writes its value into a row label and into workExperience. afterOnCreate fills the
 * labels from an existing entry when editing. On finish, an edit sends the whole resume with an
 * HTTP PUT, while an add appends workExperience to SeekAddResumeActivity's resume in memory and
 * closes.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.bean.resume.Resume;
import com.gartatro.android.bean.resume.WorkExperience;
import com.gartatro.android.controllers.SeekerMainCtrl;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 求职者工作经历添加
 */
public class SeekWorkAddActivity extends BaseActivity {
    /**
     * Read from the "from" extra in initContentView and 0 when there are no extras; finish only
     * saves for 1 or 2.
     */
    public int from;// 标记从哪里进来 如果是1就是编辑 如果是2就是添加
    public RelativeLayout add_job_type, add_job_name, add_com_type,
            add_specific_location, add_department, add_experience_requirements,
            add_workcontent_name;
    public RelativeLayout job_type_window, name_window, location_window,
            department_window, workcontent_window;
    private EditText edit_name_window, edit_location_window,
            edit_workcontent_window, edit_department_window;
    @InjectView(R.id.poistion_add_left_title)
    public TextView poistion_add_left_title;// 标题部分的回退键
    public TextView tv_add_type, tv_add_job_name, tv_add_com_type,
            tv_add_specific_location, tv_add_department,
            tv_add_experience_requirements, tv_add_workcontent_name;
    private Switch mSwitch;

    /**
     * One flag is shared by all five inline panels instead of one per panel. Each row click hides
     * its own panel when the flag is true. So with the name panel open, a tap on the company row
     * hides every panel and clears the flag, and only a second tap opens the company panel.
     */
    private Boolean visibility_Flag = false;

    private TextView tv_begin, tv_end;
    private Button add, minus, end_add, end_minus; // 添加减少按钮

    private Button btn_job_type_ok, btn_job_type_cancel; // 工作时间的确定 取消 按钮

    private Button btn_name_ok, btn_name_cancel; // 职位名称确定 取消按钮
    private Button btn_location_ok, btn_location_cancel; // 公司名称确定取消按钮
    private Button btn_workcontent_ok, btn_workcontent_cancel; // 工作内容的 确定 取消按钮

    private Button btn_department_ok, btn_department_cancel; // 所属部门的 确定 取消 按钮
    /**
     * This field has the same name as Activity.finish(). The back-title handler's finish() call
     * invokes the method, not this button.
     */
    private Button finish;
    public LinearLayout layout;
    /**
     * Dismissed by message 1 in hander, which null-checks it because nothing in this class assigns
     * it.
     */
    public PopupWindow mPopWin;// 分类选择的 popupwindow
    public ArrayList<HashMap<String, Object>> itemList;// 一级分类的list的数据
    public ArrayList<HashMap<String, Object>> childitemList;// 二级分类的list的数据
    public ListView rootList, childList;
    public LinearLayout category; // 主布局中的请选择 主布局
    public FrameLayout flChild;
    /**
     * Position in SeekAddResumeActivity's work list; it is read only when from is 1 and defaults
     * to 0.
     */
    public int workindex;
    /**
     * The values are not clamped. For example, three taps on add take beginYear from 2008 to 2011.
     */
    private int beginYear = 2008, endYear = 2008;// 点击加减改变的开始年份和结束年份
    public int flag = -1;// 教育经历或者是工作经历的时候打的flag
    private RelativeLayout layout_sjd_end;// 时间段结束的图层
    /**
     * Set in afterOnCreate when editing and serialized as the PUT body in finish. In add mode
     * finish sets it from LocalVars.applicantInfo.
     */
    public Resume resume;
    /**
     * In edit mode this is the entry at workindex in SeekAddResumeActivity's resume; when adding, it
     * is a fresh object that finish appends.
     */
    public WorkExperience workExperience;// 当前编辑的工作经历

    /**
     * Reads both extras before inflating the layout and guards against an intent with no extras
     * bundle.
     */
    @Override
    public void initContentView() {
        from = getIntent().getExtras() == null ? 0 : getIntent().getExtras()
                .getInt("from", 0);
        workindex = getIntent().getExtras() == null ? 0 : getIntent()
                .getExtras().getInt("workindex", 0);
        setContentView(R.layout.seek_activity_work_add);
        // Registers this activity with the SeekerMainCtrl singleton before any row click can reach
        // its popup methods.
        SeekerMainCtrl.getInstance().init(this);
        if (from == 1) {
            // Editing needs workindex to be a valid position in the resume's work list; List.get
            // throws IndexOutOfBoundsException otherwise. With no extra, the first entry (index 0)
            // is used.
            workExperience = SeekAddResumeActivity.getInstance().resume
                    .getWorkExperiences().get(workindex);
        } else {
            // Any from other than 1, including the default 0, starts from an empty entry; finish
            // only appends it when from is 2.
            workExperience = new WorkExperience();
        }
    }

    @Override
    public void initView() {
        tv_add_type = (TextView) findViewById(R.id.tv_add_job_type); // 工作时间
        add_job_type = (RelativeLayout) findViewById(R.id.add_job_type);
        job_type_window = (RelativeLayout) findViewById(R.id.job_type_window); // 工作时间
        btn_job_type_ok = (Button) findViewById(R.id.btn_job_type_ok);
        btn_job_type_cancel = (Button) findViewById(R.id.btn_job_type_cancel);

        /**
         * 工作时间段
         */
        mSwitch = (Switch) findViewById(R.id.switch_sms_verification);// 时间段的开关
        layout_sjd_end = (RelativeLayout) findViewById(R.id.layout_sjd_end);// 时间段结束的布局
        tv_begin = (TextView) findViewById(R.id.tv_begin);
        // Shows the starting year 2008 so the label and the int agree; the steppers below always
        // rewrite both together.
        tv_begin.setText(beginYear + "");// 开始时间点击加减进行改变
        add = (Button) findViewById(R.id.add);
        minus = (Button) findViewById(R.id.minus);
        tv_end = (TextView) findViewById(R.id.tv_end);
        tv_end.setText(endYear + "");// 结束时间点击加减进行改变
        end_add = (Button) findViewById(R.id.end_add);
        end_minus = (Button) findViewById(R.id.end_minus);

        add_job_name = (RelativeLayout) findViewById(R.id.add_job_name);// 职务名称
        tv_add_job_name = (TextView) findViewById(R.id.tv_add_job_name);
        name_window = (RelativeLayout) findViewById(R.id.name_window);// 工作名称的弹窗
        edit_name_window = (EditText) findViewById(R.id.edit_name_window);
        btn_name_ok = (Button) findViewById(R.id.btn_name_ok);
        btn_name_cancel = (Button) findViewById(R.id.btn_name_cancel);
        add_com_type = (RelativeLayout) findViewById(R.id.add_com_type);
        tv_add_com_type = (TextView) findViewById(R.id.tv_add_com_type);// 所属行业 可以选择

        add_specific_location = (RelativeLayout) findViewById(R.id.add_specific_location);// 公司名称
        tv_add_specific_location = (TextView) findViewById(R.id.tv_add_specific_location);
        location_window = (RelativeLayout) findViewById(R.id.location_window);// 公司名称对应的弹窗
        edit_location_window = (EditText) findViewById(R.id.edit_location_window);
        btn_location_ok = (Button) findViewById(R.id.btn_location_ok);
        btn_location_cancel = (Button) findViewById(R.id.btn_location_cancel);

        add_experience_requirements = (RelativeLayout) findViewById(R.id.add_experience_requirements);// 工作中职务数据
        tv_add_experience_requirements = (TextView) findViewById(R.id.tv_add_experience_requirements);

        // 工作内容
        tv_add_workcontent_name = (TextView) findViewById(R.id.tv_add_workcontent_name);
        add_workcontent_name = (RelativeLayout) findViewById(R.id.add_workcontent_name); // 工作内容
        workcontent_window = (RelativeLayout) findViewById(R.id.workcontent_window);// 工作内容对应的弹窗
        edit_workcontent_window = (EditText) findViewById(R.id.edit_workcontent_window);
        btn_workcontent_ok = (Button) findViewById(R.id.btn_workcontent_ok);
        btn_workcontent_cancel = (Button) findViewById(R.id.btn_workcontent_cancel);
        // 所属部门
        tv_add_department = (TextView) findViewById(R.id.tv_add_department);
        add_department = (RelativeLayout) findViewById(R.id.add_department); // 所属部门
        department_window = (RelativeLayout) findViewById(R.id.department_window);// 所属部门弹窗
        edit_department_window = (EditText) findViewById(R.id.edit_department_window);
        btn_department_ok = (Button) findViewById(R.id.btn_department_ok);
        btn_department_cancel = (Button) findViewById(R.id.btn_department_cancel);

        finish = (Button) findViewById(R.id.finish);

    }

    /**
     * Each row click toggles its own panel, hides the others and dismisses the keyboard. A panel's
     * OK and cancel listeners are attached only inside that click. So those buttons do nothing
     * until their row has been tapped once, and every later tap replaces them with new listeners.
     */
    @Override
    public void initListener() {

        /**
         * 时间部分
         */
        add_job_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every row passes the name editor to hideKeyBoard, whichever field holds focus.
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                if (visibility_Flag) {// 用于弹窗在屏幕中一次只显示一个
                    job_type_window.setVisibility(View.GONE);
                    visibility_Flag = false;
                } else {
                    job_type_window.setVisibility(View.VISIBLE);
                    visibility_Flag = true;
                }
                // 其他布局隐藏
                name_window.setVisibility(View.GONE);
                location_window.setVisibility(View.GONE);
                department_window.setVisibility(View.GONE);
                workcontent_window.setVisibility(View.GONE);
                btn_job_type_ok.setOnClickListener(new View.OnClickListener() {// 点击确定后 同时弹窗也消失了

                            @Override
                            public void onClick(View v) {
                                tv_add_type.setTextColor(getResources().getColor(
                                        R.color.title_bg));
                                // With the switch on, the entry is open-ended and the end date is
                                // stored as -1, one of the values afterOnCreate reads as having no
                                // end. E.g. a begin label of 2010 gives "2010年—至今".
                                if (mSwitch.isChecked()) {
                                    tv_add_type.setText(tv_begin.getText()
                                            .toString() + "年—至今");
                                    workExperience.setBeginDate(SongUtil.getMillionSeconds(tv_begin.getText().toString()));
                                    workExperience.setEndDate(-1);
                                } else {
                                    // Otherwise both years are converted from their label text by
                                    // SongUtil.getMillionSeconds. E.g. 2010 and 2012 give
                                    // "2010年至2012年".
                                    tv_add_type.setText(tv_begin.getText()
                                            .toString()
                                            + "年"
                                            + "至"
                                            + tv_end.getText().toString()
                                            + "年");
                                    workExperience.setBeginDate(SongUtil.getMillionSeconds(tv_begin.getText().toString()));
                                    workExperience.setEndDate(SongUtil.getMillionSeconds(tv_end.getText().toString()));
                                }
                                // Closing the panel also clears the shared flag, so the next row
                                // tap opens a panel instead of closing one.
                                job_type_window.setVisibility(View.GONE);
                                visibility_Flag = false;

                            }
                        });

                // Cancel writes nothing to workExperience. The stepped years stay as they are for
                // the next opening.
                btn_job_type_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        job_type_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });
            }
        });

        /**
         * 行业部分工作经历
         */
        add_com_type.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                // Industry is picked in a SeekerMainCtrl popup sized at twice LocalVars.wWidth by
                // half of LocalVars.wHeight. Apart from afterOnCreate, this class never writes
                // tv_add_com_type, and finish does not require it.
                SeekerMainCtrl.getInstance().showPopupWindow_type(
                        LocalVars.wWidth * 2, LocalVars.wHeight / 2);
            }
        });
        /**
         * 职位名称和职位名称对应的弹窗
         */

        add_job_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                if (visibility_Flag) {// 用于弹窗在屏幕中一次只显示一个
                    name_window.setVisibility(View.GONE);
                    visibility_Flag = false;
                } else {
                    name_window.setVisibility(View.VISIBLE);
                    visibility_Flag = true;
                }
                // 其他布局隐藏
                location_window.setVisibility(View.GONE);
                department_window.setVisibility(View.GONE);
                job_type_window.setVisibility(View.GONE);
                workcontent_window.setVisibility(View.GONE);
                btn_name_ok.setOnClickListener(new View.OnClickListener() {// 点击确定后 同时弹窗也消失了

                            @Override
                            public void onClick(View v) {
                                tv_add_job_name.setTextColor(getResources()
                                        .getColor(R.color.title_bg));
                                // Blank input is accepted here but leaves the label blank, which
                                // finish then rejects. The edit text is not cleared, so reopening
                                // the panel shows the last typed value.
                                tv_add_job_name.setText(edit_name_window
                                        .getText().toString());
                                workExperience.setJobName(edit_name_window
                                        .getText().toString());
                                name_window.setVisibility(View.GONE);
                                visibility_Flag = false;
                            }
                        });

                btn_name_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Cancel leaves both the label and workExperience unchanged.
                        name_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });

            }
        });

        /**
         * 公司名称 工作经历
         */
        add_specific_location.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                if (visibility_Flag) {// 用于弹窗在屏幕中一次只显示一个
                    location_window.setVisibility(View.GONE);
                    visibility_Flag = false;
                } else {
                    location_window.setVisibility(View.VISIBLE);
                    visibility_Flag = true;
                }
                // 其他布局隐藏
                name_window.setVisibility(View.GONE);
                department_window.setVisibility(View.GONE);
                job_type_window.setVisibility(View.GONE);
                workcontent_window.setVisibility(View.GONE);
                btn_location_ok.setOnClickListener(new View.OnClickListener() {// 点击确定后 同时弹窗也消失了

                            @Override
                            public void onClick(View v) {
                                tv_add_specific_location.setTextColor(getResources().getColor(R.color.title_bg));
                                tv_add_specific_location.setText(edit_location_window.getText().toString());
                                // As with the name panel, blank input passes here and is caught by
                                // finish's label check.
                                workExperience.setCompanyName(edit_location_window.getText().toString());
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

        /**
         * 工作岗位选择
         */
        add_experience_requirements.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the other rows, this one hides all panels without touching
                // visibility_Flag. A flag left true therefore makes the next row tap close a panel
                // rather than open one.
                name_window.setVisibility(View.GONE);
                location_window.setVisibility(View.GONE);
                department_window.setVisibility(View.GONE);
                job_type_window.setVisibility(View.GONE);
                workcontent_window.setVisibility(View.GONE);
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                // The job-type popup opens at LocalVars.wWidth by half of LocalVars.wHeight.
                // tv_add_experience_requirements can only be filled through that path, and finish
                // requires it.
                SeekerMainCtrl.getInstance().showPopupWindow_education_work_jl(LocalVars.wWidth, LocalVars.wHeight / 2);
            }
        });

        /**
         * 工作内容
         */

        add_workcontent_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                if (visibility_Flag) {// 用于弹窗在屏幕中一次只显示一个
                    workcontent_window.setVisibility(View.GONE);
                    visibility_Flag = false;
                } else {
                    workcontent_window.setVisibility(View.VISIBLE);
                    visibility_Flag = true;
                }
                // 其他布局隐藏
                name_window.setVisibility(View.GONE);
                location_window.setVisibility(View.GONE);
                department_window.setVisibility(View.GONE);
                job_type_window.setVisibility(View.GONE);
                btn_workcontent_ok.setOnClickListener(new View.OnClickListener() {// 点击确定后 同时弹窗也消失了
                            @Override
                            public void onClick(View v) {
                                tv_add_workcontent_name.setTextColor(getResources().getColor(R.color.title_bg));
                                tv_add_workcontent_name.setText(edit_workcontent_window.getText().toString());
                                // Stores the free text as jobContent, and the label shows the same
                                // string.
                                workExperience.setJobContent(edit_workcontent_window.getText().toString());
                                workcontent_window.setVisibility(View.GONE);
                                visibility_Flag = false;
                            }
                        });

                btn_workcontent_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        workcontent_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });

            }
        });

        /**
         * 所属部门
         */
        add_department.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                if (visibility_Flag) {// 用于弹窗在屏幕中一次只显示一个
                    department_window.setVisibility(View.GONE);
                    visibility_Flag = false;
                } else {
                    department_window.setVisibility(View.VISIBLE);
                    visibility_Flag = true;
                }
                // 其他布局隐藏
                name_window.setVisibility(View.GONE);
                location_window.setVisibility(View.GONE);
                job_type_window.setVisibility(View.GONE);
                workcontent_window.setVisibility(View.GONE);
                btn_department_ok.setOnClickListener(new View.OnClickListener() {// 点击确定后 同时弹窗也消失了
                            @Override
                            public void onClick(View v) {
                                tv_add_department.setTextColor(getResources()
                                        .getColor(R.color.title_bg));
                                tv_add_department.setText(edit_department_window
                                        .getText().toString());
                                // The raw text is stored untrimmed, while finish trims only for
                                // its emptiness test. So a value of only spaces is saved here but
                                // still counts as missing at finish.
                                workExperience
                                        .setDepartment(edit_department_window
                                                .getText().toString());
                                department_window.setVisibility(View.GONE);
                                visibility_Flag = false;
                            }
                        });

                btn_department_cancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        department_window.setVisibility(View.GONE);
                        visibility_Flag = false;
                    }
                });

            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SongUtil.hideKeyBoard(edit_name_window, mContext);
                // Requires six labels to be non-blank after trimming: job type, job name, company,
                // department, working time and content. The industry label is not among them.
                if (tv_add_experience_requirements.getText().toString().trim().equals("")
                        || tv_add_job_name.getText().toString().trim().equals("")
                        || tv_add_specific_location.getText().toString().trim().equals("")
                        || tv_add_department.getText().toString().trim().equals("")
                        || tv_add_type.getText().toString().trim().equals("")
                        || tv_add_workcontent_name.getText().toString().trim().equals("")) {
                    Alert.show(mContext, "请填写完整资料！！！");
                } else {
                    if (from == 1) {
                        // Edit mode sends the whole resume, not just this entry, as JSON from
                        // LocalVars.gson in a PUT to BASE_URL + "/spjob/Resume". Only onSuccess is
                        // overridden here, so close runs only on a success callback.
                        LocalVars.AsyncHttp.put(GartaTroSetting.BASE_URL + "/spjob/Resume", LocalVars.gson.toJson(resume),
                                new JsonHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        close();
                                    }
                                });
                    } else if (from == 2) {
                        // Add mode works only in memory: the entry is appended to
                        // SeekAddResumeActivity's list, and the list is set back on that resume
                        // before closing. Nothing is sent from this branch.
                        resume = LocalVars.applicantInfo.getResume();
                        List<WorkExperience> workList = SeekAddResumeActivity
                                .getInstance().resume.getWorkExperiences();
                        workList.add(workExperience);
                        SeekAddResumeActivity.getInstance().resume
                                .setWorkExperiences(workList);
                        close();
                    } else {
                        // Any other from value, such as 0 when the extra is missing, gets the same
                        // alert as missing data and saves nothing.
                        Alert.show(mContext, "请填写完整资料！！！");
                    }
                }
            }
        });


        // Each stepper updates its int and its label together. The time panel's OK handler later
        // reads the label text, not the int.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beginYear = beginYear + 1;
                tv_begin.setText(beginYear + "");
            }
        });

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beginYear = beginYear - 1;
                tv_begin.setText(beginYear + "");
            }
        });

        end_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endYear = endYear + 1;
                tv_end.setText(endYear + "");
            }
        });

        end_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endYear = endYear - 1;
                tv_end.setText(endYear + "");
            }
        });

        // Checked hides the end-year row, matching the open-ended branch of the time OK handler.
        // It also clears visibility_Flag without hiding any panel, so an open panel stays visible
        // and the next row tap opens a panel.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    layout_sjd_end.setVisibility(View.GONE);
                } else {
                    layout_sjd_end.setVisibility(View.VISIBLE);
                }
                visibility_Flag = false;
            }
        });
        // The back title only ends the activity; nothing is saved or sent.
        poistion_add_left_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * 编辑时根据resume中的工作经历填充界面
     */
    @Override
    public void afterOnCreate() {
        // Needs initContentView to have set workExperience and initView to have bound the labels.
        // The stored job-type and industry keys are turned into display text by
        // SongUtil.getJobName and getHangYe.
        if (from == 1) {
            resume = SeekAddResumeActivity.getInstance().resume;
            tv_add_experience_requirements.setText(SongUtil.getJobName(workExperience.getfK_JobType()));
            tv_add_com_type.setText(SongUtil.getHangYe(workExperience.getfK_Industry()));
            tv_add_job_name.setText(workExperience.getJobName());
            tv_add_specific_location.setText(workExperience.getCompanyName());
            tv_add_department.setText(workExperience.getDepartment());
            // The end date counts as open when it is -1 (the value the switch-on OK handler
            // stores), 0, or -8 * 3600 * 1000 = -28,800,000 ms. That product fits in an int
            // without overflow.
            if ((workExperience.getEndDate() == -8 * 3600 * 1000) || (workExperience.getEndDate() == 0) || (workExperience.getEndDate() == -1)) {
                // Edit-mode labels use "<year>-至今" or the begin year, a dash and the end as
                // yyyy-MM. This differs from the 年 format that the time panel writes.
                tv_add_type.setText(SongUtil.toString(new Date(workExperience.getBeginDate()), "yyyy") + "-" + "至今");
            } else {
                tv_add_type.setText(((SongUtil.toString(new Date(workExperience.getBeginDate()), "yyyy") + "-")) + (SongUtil.toString(new Date(workExperience.getEndDate()), "yyyy-MM")));
            }
            tv_add_workcontent_name.setText(workExperience.getJobContent());
        }
    }

    /**
     * Created during activity construction, so the Handler uses the UI thread's looper. Message 0
     * resets tv_add_type's text, message 1 dismisses mPopWin if it is set, and other codes are
     * ignored. Returning false lets the Handler's own handleMessage run as well.
     */
    public Handler hander = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 重置分类文字

                    tv_add_type.setText("全部分类");
                    break;
                case 1:// 选择分类后弹窗消失
                    if (mPopWin != null) {
                        mPopWin.dismiss();
                    }
                    break;

            }
            return false;
        }
    });

    /**
     * Sets the whole window's alpha, where 1 is fully opaque and 0 is fully transparent. The
     * attributes must be reapplied with setAttributes for the change to take effect.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


}
