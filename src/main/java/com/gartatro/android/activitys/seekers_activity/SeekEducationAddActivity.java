/*
 * Lets the user enter or edit one education entry of a resume: school, major, education level and
 * a begin/end year range, each picked through a row that opens an inline panel or a popup. The
 * launch extras choose the mode: from=1 edits the entry at educationindex in
 * SeekAddResumeActivity's shared resume, and from=2 appends a new entry to it. initContentView
 * reads those extras, initView binds the widgets, and initListener wires the rows, year steppers
 * and switch so each confirmed panel value goes both to a row label and to educationExperience.
 * afterOnCreate preloads the labels in edit mode. The finish button commits only when all four
 * labels are non-blank.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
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
import com.gartatro.android.bean.resume.EducationExperience;
import com.gartatro.android.bean.resume.Resume;
import com.gartatro.android.controllers.SeekerMainCtrl;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SeekEducationAddActivity extends BaseActivity {
	private Button add;
	private Button minus;
	private Button end_add;
	private Button end_minus;
	private Button finish;
	private TextView tv_begin;
	private TextView tv_end;
	public RelativeLayout add_job_type;
	public RelativeLayout job_type_window;
	public TextView tv_add_type;
	private Button btn_job_type_ok;
	private Button btn_job_type_cancel;
	public RelativeLayout add_job_name;
	public  TextView tv_add_job_name;
	public RelativeLayout name_window;
	private EditText edit_name_window;
	private Button btn_name_ok;
	private Button btn_name_cancel;
	public RelativeLayout add_specific_location;
	public TextView tv_add_specific_location;
	public RelativeLayout location_window;
	private EditText edit_location_window;
	private Button btn_location_ok;
	private Button btn_location_cancel;
	public RelativeLayout add_experience_requirements;
	public TextView tv_add_experience_requirements;
	public LinearLayout layout;
	public LinearLayout category;
	public Resume resume;
	@InjectView(R.id.poistion_add_left_title)
	public TextView poistion_add_left_title;
	private EditText edit_job_type_window;
	private EditText edit_job_type_window2;
	/**
	 * Both steppers start at 2008 and change only by one per tap; the confirm handler reads the
	 * displayed text, not these fields.
	 */
	private int beginYear=2008;
	private int endYear=2008;
	public PopupWindow mPopWin;
	public int flag=-1;
	private Switch mSwitch;
	private RelativeLayout layout_sjd_end;
	public ListView rootList;
	public ListView childList;
	public FrameLayout flChild;
	public ArrayList<HashMap<String, Object>> itemList;
	/**
	 * One flag shared by all three inline panels; it records whether a panel was last opened, not
	 * which one.
	 */
	private Boolean visibility_Flag=false;
	public SeekAddResumeActivity seekAddResumeActivity;
	private int now_year;
	/**
	 * 1 means edit an existing entry, 2 means add a new one; any other value, including the
	 * default 0, makes finish show the incomplete-data alert.
	 */
	public  int from;
	/**
	 * Entry being built: a fresh object in add mode, replaced in afterOnCreate by the resume's own
	 * entry in edit mode, so edits change that entry in place.
	 */
	public EducationExperience educationExperience;
	/**
	 * Position of the edited entry in the resume's education list; only used when from is 1.
	 */
	public int educationindex;
	/**
	 * Lazily created on the first getInstance call and returned on every later call.
	 */
	private static SeekEducationAddActivity instance;
	public static SeekEducationAddActivity getInstance(){
		if(instance==null){
			instance=new SeekEducationAddActivity();
		}
		return instance;
	}
	public void init(SeekAddResumeActivity seekAddResumeActivity) {
		this.seekAddResumeActivity = seekAddResumeActivity;
		this.mContext = seekAddResumeActivity.mContext;
	}
	@Override
	public void initContentView() {
		// A missing extras bundle sets both educationindex and from to 0; otherwise each key
		// defaults to 0 when absent.
		if(getIntent().getExtras()==null){
			educationindex=0;
		}else{
			educationindex=getIntent().getExtras().getInt("educationindex", 0);
		}
		if(getIntent().getExtras()==null){
			from=0;
		}else{
			from=getIntent().getExtras().getInt("from", 0);
		}
		setContentView(R.layout.seek_activity_education_add);
		// Hands this activity to the two shared controllers before any listener uses them, for
		// example the education-level popup opened from SeekerMainCtrl.
		SeekerMainCtrl.getInstance().init(this);
		SeekAddResumeActivity.getInstance().init(this);
		educationExperience=new EducationExperience();
	}

	@Override
	public void initView() {
		Time time=new Time("GMT+8");
        now_year=time.year;
		// Every view initListener and afterOnCreate use is bound here, and the year labels start
		// out showing the initial stepper values.
		tv_add_type=(TextView)findViewById(R.id.tv_add_job_type);
		add_job_type=(RelativeLayout)findViewById(R.id.add_job_type);
		job_type_window=(RelativeLayout)findViewById(R.id.job_type_window);
		btn_job_type_ok=(Button)findViewById(R.id.btn_job_type_ok);
		btn_job_type_cancel=(Button)findViewById(R.id.btn_job_type_cancel);
		add_job_name=(RelativeLayout)findViewById(R.id.add_job_name);
		tv_add_job_name=(TextView)findViewById(R.id.tv_add_job_name);
		name_window=(RelativeLayout)findViewById(R.id.name_window);
		edit_name_window=(EditText)findViewById(R.id.edit_name_window);
		btn_name_ok=(Button)findViewById(R.id.btn_name_ok);
		btn_name_cancel=(Button)findViewById(R.id.btn_name_cancel);
		add_specific_location=(RelativeLayout)findViewById(R.id.add_specific_location);
		tv_add_specific_location=(TextView)findViewById(R.id.tv_add_specific_location);
		location_window=(RelativeLayout)findViewById(R.id.location_window);
		edit_location_window=(EditText)findViewById(R.id.edit_location_window);
		btn_location_ok=(Button)findViewById(R.id.btn_location_ok);
		btn_location_cancel=(Button)findViewById(R.id.btn_location_cancel);
		add_experience_requirements=(RelativeLayout)findViewById(R.id.add_experience_requirements);
		tv_add_experience_requirements=(TextView)findViewById(R.id.tv_add_experience_requirements);
		mSwitch=(Switch)findViewById(R.id.switch_sms_verification);
        layout_sjd_end=(RelativeLayout)findViewById(R.id.layout_sjd_end);
        tv_begin=(TextView)findViewById(R.id.tv_begin);
        tv_begin.setText(""+beginYear);
        add=(Button)findViewById(R.id.add);
    	minus=(Button)findViewById(R.id.minus);
    	tv_end=(TextView)findViewById(R.id.tv_end);
        tv_end.setText(""+endYear);
        end_add=(Button)findViewById(R.id.end_add);
    	end_minus=(Button)findViewById(R.id.end_minus);
    	finish=(Button)findViewById(R.id.finish);
	}

	@Override
	public void initListener() {
		add_job_type.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window, mContext);
				// Because the flag is shared, tapping this row while another panel is open hides
				// every panel and clears the flag, so a second tap is needed to open this one.
				if(visibility_Flag==true){
					job_type_window.setVisibility(View.GONE);
					visibility_Flag=false;
				}else{
					job_type_window.setVisibility(View.VISIBLE);
					visibility_Flag=true;
				}
				name_window.setVisibility(View.GONE);
				location_window.setVisibility(View.GONE);
				// The OK and Cancel listeners are set again on each row tap, which replaces the
				// earlier ones; until this row is tapped once, these buttons do nothing.
				btn_job_type_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tv_add_type.setTextColor(getResources().getColor(R.color.title_bg));
						// With the switch on, the end date is stored as -1 and the label shows the
						// begin year as open-ended; otherwise both years are converted by
						// SongUtil.getMillionSeconds, e.g. begin 2008 and end 2012 give a label of
						// 2008 to 2012.
						if(mSwitch.isChecked()){
							tv_add_type.setText(tv_begin.getText().toString()+"年—至今");
							educationExperience.setBeginDate(SongUtil.getMillionSeconds(tv_begin.getText().toString()));
							educationExperience.setEndDate(-1L);
						}else{
							tv_add_type.setText(tv_begin.getText().toString()+"年至"+tv_end.getText().toString()+"年");
							educationExperience.setBeginDate(SongUtil.getMillionSeconds(tv_begin.getText().toString()));
							educationExperience.setEndDate(SongUtil.getMillionSeconds(tv_end.getText().toString()));
						}
						
						job_type_window.setVisibility(View.GONE);
						visibility_Flag=false;
					}
				});
				btn_job_type_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						job_type_window.setVisibility(View.GONE);
						visibility_Flag=false;
					}
				});
			}
		});
		
		add_job_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window, mContext);
				if(visibility_Flag==true){
					name_window.setVisibility(View.GONE);
					visibility_Flag=false;
				}else{
					name_window.setVisibility(View.VISIBLE);
					visibility_Flag=true;
				}
				location_window.setVisibility(View.GONE);
				job_type_window.setVisibility(View.GONE);
				btn_name_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tv_add_job_name.setTextColor(getResources().getColor(R.color.title_bg));
						// The typed text goes to the label and to the entry's school field; an
						// empty text leaves the label blank, so finish will refuse to commit.
						tv_add_job_name.setText(edit_name_window.getText().toString());
						educationExperience.setSchool(edit_name_window.getText().toString());
						name_window.setVisibility(View.GONE);
						visibility_Flag=false;
					}
				});
				btn_name_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						name_window.setVisibility(View.GONE);
						visibility_Flag=false;
					}
				});
			}
		});
		
		add_specific_location.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window, mContext);
				if(visibility_Flag==true){
					location_window.setVisibility(View.GONE);
					visibility_Flag=false;
				}else{
					location_window.setVisibility(View.VISIBLE);
					visibility_Flag=true;
				}
				name_window.setVisibility(View.GONE);
				job_type_window.setVisibility(View.GONE);
				btn_location_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tv_add_specific_location.setTextColor(getResources().getColor(R.color.title_bg));
						tv_add_specific_location.setText(edit_location_window.getText().toString());
						// This panel's text is stored as the entry's major even though the views
						// are named for a location.
						educationExperience.setMajor(edit_location_window.getText().toString());
						location_window.setVisibility(View.GONE);
						visibility_Flag=false;
					}
				});
				btn_location_cancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						location_window.setVisibility(View.GONE);
						visibility_Flag=false;
					}
				});
			}
		});
		add_experience_requirements.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window, mContext);
				// The popup is sized from the stored screen dimensions: twice the width and half
				// the height.
				SeekerMainCtrl.getInstance().showPopupWindow_education_jl(LocalVars.wWidth*2, LocalVars.wHeight/2);
			}
		});
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				beginYear++;
				tv_begin.setText(""+beginYear);
			}
		});
		minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				beginYear--;
				tv_begin.setText(""+beginYear);
			}
		});
		end_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				endYear++;
				tv_end.setText(""+endYear);
			}
		});
		end_minus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				endYear--;
				tv_end.setText(""+endYear);
			}

		});
		mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				SongUtil.hideKeyBoard(edit_name_window, mContext);
				// Hiding the end-year row matches the confirm handler, which ignores the end year
				// while the switch is on.
				if(isChecked){
					layout_sjd_end.setVisibility(View.GONE);
				}else{
					layout_sjd_end.setVisibility(View.VISIBLE);
				}
				visibility_Flag=false; 
			}
		});
		finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SongUtil.hideKeyBoard(edit_name_window, mContext);
				// All four labels must be non-blank after trimming before anything is written to
				// the resume.
				if(!tv_add_job_name.getText().toString().trim().equals("")&&
						!tv_add_specific_location.getText().toString().trim().equals("")&&
						!tv_add_experience_requirements.getText().toString().trim().equals("")&&
						!tv_add_type.getText().toString().trim().equals("")){
						
					if(from==1){
						
						// Removing and then inserting at the same index keeps the entry's
						// position; with educationindex 2 the third entry is replaced.
						resume.getEducationExperiences().remove(educationindex);
						resume.getEducationExperiences().add(educationindex, educationExperience);
						
						close();
					}else if(from==2){
						// The new entry is appended to SeekAddResumeActivity's resume list, and
						// that list is set back on the same resume.
						resume=LocalVars.applicantInfo.getResume();
						List<EducationExperience> educationList=SeekAddResumeActivity.getInstance().resume.getEducationExperiences();
						educationList.add(educationExperience);
						SeekAddResumeActivity.getInstance().resume.setEducationExperiences(educationList);
						close();
					}else{
						Alert.show(mContext, "请填写完整资料！！！");
					}
				}else{
					Alert.show(mContext, "请填写完整资料！！！");
				}
			}
		});
		// The title view only closes the screen and discards the unsaved entry.
		poistion_add_left_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void afterOnCreate() {
		
		// Edit mode fills every label from the stored entry, so finish can commit without the user
		// reopening each panel.
		if(from==1){
			resume=SeekAddResumeActivity.getInstance().resume;
			tv_add_job_name.setText(""+resume.getEducationExperiences().get(educationindex).getSchool());
			tv_add_specific_location.setText(""+resume.getEducationExperiences().get(educationindex).getMajor());
			tv_add_experience_requirements.setText(""+BaseConstants.EducationMap.describe(resume.getEducationExperiences().get(educationindex).getEducation()));
			// An end date of -28800000, 0 or -1 is treated as open-ended; -1 is the value the
			// confirm handler stores when the switch is on.
			if(resume.getEducationExperiences().get(educationindex).getEndDate()==-28800000 || resume.getEducationExperiences().get(educationindex).getEndDate()==0 
					|| resume.getEducationExperiences().get(educationindex).getEndDate()==-1){
				tv_add_type.setText(SongUtil.toString(new Date(resume.getEducationExperiences().get(educationindex).getBeginDate()), "yyyy")+"-至今");
			}else{
				tv_add_type.setText(SongUtil.toString(new Date(resume.getEducationExperiences().get(educationindex).getBeginDate()), "yyyy")+"-"+SongUtil.toString(new Date(resume.getEducationExperiences().get(educationindex).getEndDate()), "yyyy-MM"));
			}
			// From here on, panel edits change the resume's own entry object directly.
			educationExperience=resume.getEducationExperiences().get(educationindex);
		}
	}
	
	public void backgroundAlpha(float bgAlpha) {
	    // getAttributes returns the current window parameters, and setAttributes is needed to
	    // apply the changed alpha.
	    WindowManager.LayoutParams lp = getWindow().getAttributes();
	    lp.alpha = bgAlpha; // 0.0-1.0
	    getWindow().setAttributes(lp);
	}
	/**
	 * Message 0 resets the range label to a fixed text and message 1 dismisses mPopWin if one is
	 * set; returning false lets the Handler's own handleMessage run as well.
	 */
	public Handler hander=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				tv_add_type.setText("全部分类");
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
}
