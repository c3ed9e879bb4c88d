/*
 * Lets a recruiter edit, or create from scratch, a company profile (contact name, company name,
 * website, address, description, industry and scale) plus an avatar photo, then sends it to the
 * server. initView fills each row label and its hidden edit panel from LocalVars.recruiterInfo
 * when that is set. initListener wires each row to open its panel, and the panel's OK copies the
 * text into a company_* field. The finish button PUTs the edited profile, reloads it with a GET
 * and, when imgPath holds a picture, uploads it as a resource; edit_exit checks every field first
 * and creates a new profile. Photos come from the camera or gallery through onActivityResult, pass
 * through Crop, and the cropped path ends up in imgPath.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.bean.recruiter.RecruiterInfo;
import com.gartatro.android.bean.user.User;
import com.gartatro.android.controllers.MainCtrl;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.crop.Crop;
import com.gartatro.android.frame.net.NetCenter;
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

public class EditDataActivity extends BaseActivity {

    private Button xiayibu;

    /**
     * Each item has a row layout (edit_company_*) that is tapped and a panel layout (*_window)
     * that holds its editor; edit_exit is the row that submits a new profile.
     */
    public RelativeLayout edit_company_hrname, edit_company_name, edit_company_www,
                           edit_company_address, edit_company_info, edit_company_nature,edit_company_scale,
                           hrname_window, company_name_window, www_window,
                           address_window, info_window, nature_window,scale_window,edit_exit;
    /**
     * Editors inside the panels; a panel's OK copies its editor's text to the row label and to the
     * matching company_* field.
     */
    private EditText edit_hrname_window, edit_company_name_window, edit_www_window
            ,edit_address_window,edit_info_window,edit_nature_window,edit_scale_window;
    /**
     * Row labels that show the value each item will be saved with.
     */
    private TextView tv_edit_company_info, tv_edit_company_name, tv_edit_company_hrname,
                     tv_edit_company_address, tv_edit_company_www,tv_edit_company_scale;
	//获取tv_edit_company_nature控件
	public TextView tv_edit_company_nature;
    /**
     * One OK and one cancel button per panel; their listeners are set inside the row's click
     * handler, not in initListener directly.
     */
    private Button btn_hrname_ok, btn_name_cancel, btn_company_name_ok, btn_company_name_cancel,
                   btn_www_ok, btn_www_cancel,btn_address_ok, btn_address_cancel,
                   btn_info_ok, btn_info_cancel, btn_nature_ok, btn_nature_cancel, btn_scale_ok, btn_scale_cancel;

	/**
	 * Scale choices inside the scale panel; each one only sets type to a number from 1 to 4.
	 */
	private RadioButton radioButton,radioButton2,radioButton3,radioButton4;

	// 获取Layout控件
	public LinearLayout layout;
	public FrameLayout flChild;

	public ListView rootList;
	public ListView childList;

	public ArrayList<HashMap<String, Object>> itemList;


    /**
     * Filled by EditDataActivity$$ViewInjector; fBtn starts the update save, and fBtn2 is shown in
     * its place while that save's requests run.
     */
    @InjectView(R.id.finish)
    public Button fBtn;
    @InjectView(R.id.finish2)
    public Button fBtn2;
    @InjectView(R.id.back)
    public TextView back;

    //  record company info data
    public String company_hrname;
    /**
     * The company_* fields hold the values that both save paths send: seeded from
     * LocalVars.recruiterInfo in initView and replaced, trimmed, by each panel's OK.
     */
    public String company_name;
    public String company_www;
    public String company_address;
    public String company_info;
    public String company_nature;
    /**
     * 0 counts as unset in edit_exit's check; the radio buttons give 1 to 4.
     */
    public int company_scale;
    /**
     * Read from the optional "isnew" extra; 0 when the intent carries no extras or no such key.
     */
    private int isNew=0;

	//公司类型
	public Handler hander = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// what 0 puts the all-categories text back on the industry label; what 1 dismisses
			// mPopWin when one has been set.
			switch (msg.what) {
				case 0:
					tv_edit_company_nature.setText("全部分类");
					break;
				case 1:
					if(mPopWin != null){
						mPopWin.dismiss();
					}
					break;
			}
			// Returning false lets the Handler's own handleMessage run as well, and that method
			// has no body here.
			return false;
		}
	});

    /**
     * One flag shared by every panel that toggles, true while the last toggled panel is open.
     */
    private Boolean visibility_Flag=false;
    /**
     * Reused by each finish-button save; every field it sends is overwritten before the PUT.
     */
    private RecruiterInfo recruiter=new RecruiterInfo();
    /**
     * Upload progress wheel, hidden until a photo upload begins.
     */
    private ProgressWheel pwTwo;

    //调取相册+拍照功能
    private ImageView mImageButton_photo;
	/**
	 * Local path of the avatar to upload. photo() sets it to the camera's target file, the gallery
	 * pick to the picked file, and a crop result to the cropped file; null or empty means no new
	 * photo.
	 */
	public String imgPath;
	/**
	 * Pending scale choice from the radio buttons; starts at 1 and is copied into company_scale
	 * only by the scale panel's OK.
	 */
	private int type=1;
	/**
	 * A new chooser is built on every photo tap; itemsOnClick dismisses it.
	 */
	SelectPicPopupWindow menuWindow;

	private Handler mHandler=new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// what 1, sent by the photo tap, builds the chooser with itemsOnClick and shows it at
			// the bottom centre, using mImageButton_photo as the parent view.
			switch (msg.what){
				case 1:
					menuWindow = new SelectPicPopupWindow(EditDataActivity.this,itemsOnClick);
					menuWindow.showAtLocation(mImageButton_photo, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					break;
				default:
					break;
			}
			return false;
		}
	});

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_edit_data);
        // Passes this activity to the MainCtrl singleton right after the layout is set.
        MainCtrl.getInstance().initea(this);
        // getExtras() is null when the intent has no extras, so the ternary avoids calling getInt
        // on null and falls back to 0.
        isNew= getIntent().getExtras()!=null? getIntent().getExtras().getInt("isnew",0) : 0;

    }

    @Override
    public void initView() {
       // Views are looked up item by item, in the order row, label, panel, editor, OK, cancel; a
       // missing id gives null here and fails at the first use in initListener.
       mImageButton_photo =  (ImageView) findViewById(R.id.camera);
	   edit_company_hrname = (RelativeLayout) findViewById(R.id.edit_company_hrname);
       tv_edit_company_hrname = (TextView) findViewById(R.id.tv_edit_company_hrname);
       hrname_window = (RelativeLayout) findViewById(R.id.hrname_window);
	   edit_hrname_window = (EditText) findViewById(R.id.edit_hrname_window);
       btn_hrname_ok = (Button) findViewById(R.id.btn_hrname_ok);
       btn_name_cancel = (Button) findViewById(R.id.btn_name_cancel);

	   edit_company_name = (RelativeLayout) findViewById(R.id.edit_company_name);
	   tv_edit_company_name = (TextView) findViewById(R.id.tv_edit_company_name);
       company_name_window = (RelativeLayout) findViewById(R.id.company_name_window);
       edit_company_name_window = (EditText) findViewById(R.id.edit_company_name_window);
       btn_company_name_ok = (Button) findViewById(R.id.btn_company_name_ok);
       btn_company_name_cancel = (Button) findViewById(R.id.btn_company_name_cancel);

	   edit_company_www = (RelativeLayout) findViewById(R.id.edit_company_www);
	   tv_edit_company_www = (TextView) findViewById(R.id.tv_edit_company_www);
       www_window = (RelativeLayout) findViewById(R.id.www_window);
       edit_www_window = (EditText) findViewById(R.id.edit_www_window);
       btn_www_ok = (Button) findViewById(R.id.btn_www_ok);
       btn_www_cancel = (Button) findViewById(R.id.btn_www_cancel);

	   edit_company_address = (RelativeLayout) findViewById(R.id.edit_company_address);
	   tv_edit_company_address = (TextView) findViewById(R.id.tv_edit_company_address);
       address_window = (RelativeLayout) findViewById(R.id.address_window);
       edit_address_window = (EditText) findViewById(R.id.edit_address_window);
       btn_address_ok = (Button) findViewById(R.id.btn_address_ok);
       btn_address_cancel = (Button) findViewById(R.id.btn_address_cancel);

	   edit_company_info = (RelativeLayout) findViewById(R.id.edit_company_info);
	   tv_edit_company_info = (TextView) findViewById(R.id.tv_edit_company_info);
       info_window = (RelativeLayout) findViewById(R.id.info_window);
       edit_info_window = (EditText) findViewById(R.id.edit_info_window);
       btn_info_ok = (Button) findViewById(R.id.btn_info_ok);
       btn_info_cancel = (Button) findViewById(R.id.btn_info_cancel);

	   edit_company_nature = (RelativeLayout) findViewById(R.id.edit_company_nature);
	   tv_edit_company_nature = (TextView) findViewById(R.id.tv_edit_company_nature);
       nature_window = (RelativeLayout) findViewById(R.id.nature_window);
       edit_nature_window = (EditText) findViewById(R.id.edit_nature_window);
       btn_nature_ok = (Button) findViewById(R.id.btn_nature_ok);
       btn_nature_cancel = (Button) findViewById(R.id.btn_nature_cancel);

	   edit_company_scale = (RelativeLayout) findViewById(R.id.edit_company_scale);
	   tv_edit_company_scale = (TextView) findViewById(R.id.tv_edit_company_scale);
       scale_window = (RelativeLayout) findViewById(R.id.scale_window);
       edit_scale_window = (EditText) findViewById(R.id.edit_scale_window);
       btn_scale_ok = (Button) findViewById(R.id.btn_scale_ok);
       btn_scale_cancel = (Button) findViewById(R.id.btn_scale_cancel);

       // Row that runs the create-profile submit in initListener.
       edit_exit = (RelativeLayout) findViewById(R.id.edit_exit);

        //单选
        radioButton=(RadioButton)findViewById(R.id.radioButton);
		// The four scale choices; each one gets its own click listener in initListener.
		radioButton2=(RadioButton)findViewById(R.id.radioButton2);
		radioButton3=(RadioButton)findViewById(R.id.radioButton3);
        radioButton4=(RadioButton)findViewById(R.id.radioButton4);

        pwTwo= (ProgressWheel) findViewById(R.id.progress_bar_two);
        // Kept hidden until an upload resets it and shows it.
        pwTwo.setVisibility(View.GONE);

        // Button whose click listener in initListener hands this same class to jump.
        xiayibu = (Button) findViewById(R.id.edit_exit2);

        // With no cached profile, the labels stay as the layout sets them, the company_* strings
        // stay null and company_scale stays 0, so edit_exit reports incomplete data until every
        // panel is confirmed and a photo is chosen.
        if (LocalVars.recruiterInfo!=null){
            tv_edit_company_hrname.setText(LocalVars.recruiterInfo.getName());
            // Each editor is preset with the same text as its label, so a panel opens showing the
            // current value.
            edit_hrname_window.setText(LocalVars.recruiterInfo.getName());

            tv_edit_company_name.setText(LocalVars.recruiterInfo.getCompany());
            edit_company_name_window.setText(LocalVars.recruiterInfo.getCompany());

            tv_edit_company_www.setText(LocalVars.recruiterInfo.getWebSite());
            edit_www_window.setText(LocalVars.recruiterInfo.getWebSite());

            tv_edit_company_address.setText(LocalVars.recruiterInfo.getAddress());
            edit_address_window.setText(LocalVars.recruiterInfo.getAddress());

			// The description goes to the label and the editor alike, as the other text items do.
			tv_edit_company_info.setText(LocalVars.recruiterInfo.getCompanyDescription());
			edit_info_window.setText(LocalVars.recruiterInfo.getCompanyDescription());

	        // Industry and scale have no text editor filled here: the label shows the stored
	        // industry key after SongUtil.getHangYe, and the scale number after
	        // CompanyScaleMap.describe.
	        tv_edit_company_nature.setText(SongUtil.getHangYe(LocalVars.recruiterInfo.getfK_Industry()));

			tv_edit_company_scale.setText(BaseConstants.CompanyScaleMap.describe(LocalVars.recruiterInfo.getCompanyScale()));

            // Seeds the values to send, so an item that is never reopened is sent again as it was
            // loaded.
            company_hrname=LocalVars.recruiterInfo.getName();
            company_name=LocalVars.recruiterInfo.getCompany();
            company_www=LocalVars.recruiterInfo.getWebSite();
            company_address=LocalVars.recruiterInfo.getAddress();
            company_info=LocalVars.recruiterInfo.getCompanyDescription();
			company_nature=LocalVars.recruiterInfo.getfK_Industry();
			company_scale=LocalVars.recruiterInfo.getCompanyScale();

            // Shows the current avatar, but imgPath stays unset, so saving without a new photo
            // skips the upload.
            SongUtil.loadImg(LocalVars.recruiterInfo.getUser().getAvatarUrl(),mImageButton_photo,true);
        }


    }

    @Override
    public void initListener() {
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back text view closes the screen without sending anything.
                close();
            }
        });

		// 点击某行，显示或消失column_window
        edit_company_hrname.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // Hides the keyboard, opens or closes this panel by the shared flag, then hides
                // the other six panels.
                SongUtil.hideKeyBoard(edit_company_hrname,mContext);
                // The flag is shared across rows. With the website panel open the flag is true, so
                // a tap here hides this already hidden panel and sets the flag false, while the
                // lines below close the website panel; a second tap is needed to open this one.
                if(visibility_Flag==true)
                {
                    hrname_window.setVisibility(View.GONE);
                    visibility_Flag=false;
                }
                else
                {
                    hrname_window.setVisibility(View.VISIBLE);
                    visibility_Flag=true;
                }
				company_name_window.setVisibility(View.GONE);
                www_window.setVisibility(View.GONE);
                address_window.setVisibility(View.GONE);
                info_window.setVisibility(View.GONE);
                nature_window.setVisibility(View.GONE);
                scale_window.setVisibility(View.GONE);

                // 确定后，text发生改变并且column_window消失
				btn_hrname_ok.setOnClickListener(new OnClickListener() {
					// Set again on every row tap, replacing the previous listener, so this button
					// has no listener from this class until its row has been tapped once.
					@Override
					public void onClick(View v) {
						// Label gets the raw editor text, but the stored value is trimmed; for
						// example "  abc " shows as typed and is saved as "abc".
						tv_edit_company_hrname.setText(edit_hrname_window.getText().toString());
                        company_hrname = tv_edit_company_hrname.getText().toString().trim();
						hrname_window.setVisibility(View.GONE);
                        visibility_Flag = false;
					}
				});
                // 取消，column_window消失
				btn_name_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancel only hides the panel; the label, company_hrname and the text left
						// in the editor stay as they were.
						hrname_window.setVisibility(View.GONE);
                        visibility_Flag = false;
					}
				});
			}
		});
		edit_company_name.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // Same toggle as the contact row, here for the company name panel.
                SongUtil.hideKeyBoard(edit_company_hrname,mContext);
                if(visibility_Flag==true)
                {
                    company_name_window.setVisibility(View.GONE);
                    visibility_Flag=false;
                }
                else
                {
                    company_name_window.setVisibility(View.VISIBLE);
                    visibility_Flag=true;
                }
				hrname_window.setVisibility(View.GONE);
                www_window.setVisibility(View.GONE);
                address_window.setVisibility(View.GONE);
                info_window.setVisibility(View.GONE);
                nature_window.setVisibility(View.GONE);
                scale_window.setVisibility(View.GONE);
				btn_company_name_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The trimmed text goes to company_name, which both save paths send.
						tv_edit_company_name.setText(edit_company_name_window.getText().toString());
                        company_name = tv_edit_company_name.getText().toString().trim();
						company_name_window.setVisibility(View.GONE);
                        visibility_Flag = false;
					}
				});
				btn_company_name_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						company_name_window.setVisibility(View.GONE);
                        visibility_Flag = false;
					}
				});
			}
		});
		edit_company_www.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // Same toggle, here for the website panel.
                SongUtil.hideKeyBoard(edit_company_hrname,mContext);
                if(visibility_Flag==true)
                {
                    www_window.setVisibility(View.GONE);
                    visibility_Flag=false;
                }
                else
                {
                    www_window.setVisibility(View.VISIBLE);
                    visibility_Flag=true;
                }
				hrname_window.setVisibility(View.GONE);
				company_name_window.setVisibility(View.GONE);
                address_window.setVisibility(View.GONE);
                info_window.setVisibility(View.GONE);
                nature_window.setVisibility(View.GONE);
                scale_window.setVisibility(View.GONE);
				btn_www_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Any text is accepted, including empty; only edit_exit rejects an empty
						// value.
						tv_edit_company_www.setText(edit_www_window.getText().toString());
                        company_www = tv_edit_company_www.getText().toString().trim();
						www_window.setVisibility(View.GONE);
                        visibility_Flag = false;
					}
				});
				btn_www_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						www_window.setVisibility(View.GONE);
                        visibility_Flag = false;
					}
				});
			}
		});
		edit_company_address.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // Same toggle, here for the address panel.
                SongUtil.hideKeyBoard(edit_company_hrname,mContext);
                if(visibility_Flag==true)
                {
                    address_window.setVisibility(View.GONE);
                    visibility_Flag=false;
                }
                else
                {
                    address_window.setVisibility(View.VISIBLE);
                    visibility_Flag=true;
                }
				hrname_window.setVisibility(View.GONE);
                company_name_window.setVisibility(View.GONE);
                www_window.setVisibility(View.GONE);
                info_window.setVisibility(View.GONE);
                nature_window.setVisibility(View.GONE);
                scale_window.setVisibility(View.GONE);
				btn_address_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The trimmed address goes to company_address for both save paths.
						tv_edit_company_address.setText(edit_address_window.getText().toString());
                        company_address = tv_edit_company_address.getText().toString().trim();
						address_window.setVisibility(View.GONE);
                        visibility_Flag = false;
					}
				});
				btn_address_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						address_window.setVisibility(View.GONE);
                        visibility_Flag = false;
					}
				});
			}
		});
		edit_company_info.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // Same toggle, here for the description panel.
                SongUtil.hideKeyBoard(edit_company_hrname,mContext);
                if(visibility_Flag==true)
                {
                    info_window.setVisibility(View.GONE);
                    visibility_Flag=false;
                }
                else
                {
                    info_window.setVisibility(View.VISIBLE);
                    visibility_Flag=true;
                }
				hrname_window.setVisibility(View.GONE);
                company_name_window.setVisibility(View.GONE);
                www_window.setVisibility(View.GONE);
                address_window.setVisibility(View.GONE);
                nature_window.setVisibility(View.GONE);
                scale_window.setVisibility(View.GONE);
				btn_info_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The description is stored trimmed, as the other text items are.
						tv_edit_company_info.setText(edit_info_window.getText().toString());
                        company_info = tv_edit_company_info.getText().toString().trim();
						info_window.setVisibility(View.GONE);
                        visibility_Flag = false;
					}
				});
				btn_info_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						info_window.setVisibility(View.GONE);
                        visibility_Flag = false;
					}
				});
			}
		});
		edit_company_nature.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // Industry has no toggle: the row hides all seven panels, its own included, and
                // leaves visibility_Flag as it is.
                SongUtil.hideKeyBoard(edit_company_hrname,mContext);
				hrname_window.setVisibility(View.GONE);
				company_name_window.setVisibility(View.GONE);
                www_window.setVisibility(View.GONE);
                address_window.setVisibility(View.GONE);
                info_window.setVisibility(View.GONE);
                nature_window.setVisibility(View.GONE);
				scale_window.setVisibility(View.GONE);
                // The industry choice comes from a popup that MainCtrl shows, sized from the
                // stored screen size: twice its width and half its height.
                MainCtrl.getInstance().showPopupWindow_type(LocalVars.wWidth*2 , LocalVars.wHeight/2);
			}
		});
		edit_company_scale.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                // Same toggle, here for the scale panel.
                SongUtil.hideKeyBoard(edit_company_hrname,mContext);
                if(visibility_Flag==true)
                {
                    scale_window.setVisibility(View.GONE);
                    visibility_Flag=false;
                }
                else
                {
                    scale_window.setVisibility(View.VISIBLE);
                    visibility_Flag=true;
                }
				hrname_window.setVisibility(View.GONE);
				company_name_window.setVisibility(View.GONE);
                www_window.setVisibility(View.GONE);
                address_window.setVisibility(View.GONE);
                info_window.setVisibility(View.GONE);
                nature_window.setVisibility(View.GONE);
				btn_scale_ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Stores the last radio choice rather than text. After radioButton3, type
						// is 3, so the label shows CompanyScaleMap.describe(3) and company_scale
						// becomes 3; with no radio tap, type is still 1.
						tv_edit_company_scale.setText(BaseConstants.CompanyScaleMap.describe(type));
						company_scale=type;
						scale_window.setVisibility(View.GONE);
						visibility_Flag = false;
					}
				});
				btn_scale_cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cancel keeps company_scale, while type keeps the last choice for the
						// next OK.
						scale_window.setVisibility(View.GONE);
						visibility_Flag = false;
					}
				});
			}
		});
        mImageButton_photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                SongUtil.hideKeyBoard(edit_company_hrname,mContext);
                // The chooser is built and shown in mHandler's case 1 rather than in this handler.
                mHandler.sendEmptyMessage(1);
            }
        });
        fBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                SongUtil.hideKeyBoard(edit_company_hrname, mContext);
                // fBtn2 stands in for fBtn while the request chain runs, which blocks a second
                // save. The success and failure paths below swap the two back.
                fBtn.setVisibility(View.GONE);
                // Swapped before the try, so each exit path below has to swap them back.
                fBtn2.setVisibility(View.VISIBLE);

                try {

                    // Needs LocalVars.recruiterInfo. Any exception before the request is queued
                    // ends in the catch below, and no request is sent.
                    User user=new User();
                    user.setUserId(LocalVars.userId);
                    // The avatar URL sent is the loaded one; a new photo replaces it only after
                    // the resource upload further down.
                    user.setAvatarUrl(LocalVars.recruiterInfo.getUser().getAvatarUrl());

                    // Keeping the loaded recruiter id is what sets this PUT apart from
                    // edit_exit's, which sends none.
                    recruiter.setRecruiterId(LocalVars.recruiterInfo.getRecruiterId());
                    recruiter.setUser(user);

                    recruiter.setCompany(company_name);
                    recruiter.setAddress(company_address);
                    recruiter.setCompanyDescription(company_info);
                    recruiter.setWebSite(company_www);
                    recruiter.setName(company_hrname);
                    recruiter.setCompanyScale(company_scale);
                    recruiter.setfK_Industry(company_nature);

                    // The body is recruiter serialised by Gson. Any successful reply leads to a
                    // GET that reads the profile back.
                    LocalVars.AsyncHttp.put(GartaTroSetting.BASE_URL + "/spjob/recruiter", LocalVars.gson.toJson(recruiter), new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            Log.w(response.toString());

                            LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/recruiter", new JsonHttpResponseHandler() {
                                @Override
                                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                    // Reached when the GET fails after the PUT succeeded, so the
                                    // server may hold the edits while LocalVars.recruiterInfo
                                    // still has the old profile.
                                    Alert.show(mContext, "更新失败");
                                    fBtn.setVisibility(View.VISIBLE);
                                    fBtn2.setVisibility(View.GONE);
                                }

                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    // Replaces the shared cached profile with the GET reply's
                                    // body, so any code reading LocalVars.recruiterInfo sees the
                                    // saved data.
                                    LocalVars.recruiterInfo = LocalVars.gson.fromJson(response.opt("body").toString(), RecruiterInfo.class);

                                    RequestParams requestParams = new RequestParams();

                                    // A photo goes up only when imgPath was set by a camera or
                                    // gallery pick on this screen; otherwise the save finishes in
                                    // the else branch.
                                    if (imgPath != null && !"".equals(imgPath)) {
                                        try {
                                            requestParams.put("file", new File(imgPath), "multipart/form-data");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // The multipart body also carries type set to 1 on every
                                        // upload from this screen.
                                        requestParams.put("type", 1);

                                        pwTwo.resetCount();
                                        // Reset and shown before the POST, so onProgress has a
                                        // visible wheel to update.
                                        pwTwo.setVisibility(View.VISIBLE);

                                        LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/resource", requestParams, new JsonHttpResponseHandler() {

                                            @Override
                                            public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
                                                Log.w(response.toString());

                                                // Only the avatar URL of the newly loaded profile
                                                // changes; it is taken from body.resourceUrl of the
                                                // upload reply, and optString gives an empty string
                                                // when that key is absent.
                                                User u=LocalVars.recruiterInfo.getUser();
                                                u.setAvatarUrl(response.optJSONObject("body").optString("resourceUrl"));
                                                LocalVars.recruiterInfo.setUser(u);

                                                Alert.show(mContext,"更新成功");
                                                fBtn.setVisibility(View.VISIBLE);
                                                fBtn2.setVisibility(View.GONE);

                                                // initImToken on the MainActivity instance runs on
                                                // both success paths, before close.
                                                MainActivity.instance.initImToken();

                                                // The community SDK portrait update runs on a thread
                                                // of its own, given the result of
                                                // SongUtil.returnBitmap on the uploaded resource
                                                // URL; its listener only logs the returned icon URL.
                                                new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        // 获得CommunitySDK单例，然后上传用户头像
                                                        CommunitySDK sdk = CommunityFactory.getCommSDK(mContext);

                                                        sdk.updateUserProtrait(SongUtil.returnBitmap(response.optJSONObject("body").optString("resourceUrl")),new Listeners.SimpleFetchListener<PortraitUploadResponse>() {
                                                            @Override
                                                            public void onComplete(PortraitUploadResponse portraitUploadResponse) {

                                                                // 上传完成，输出头像url
                                                                Log.w(portraitUploadResponse.mIconUrl);
                                                            }
                                                        });
                                                    }
                                                }).start();

                                                // close runs right after the thread starts and does
                                                // not wait for the portrait update.
                                                close();
                                            }

                                            @Override
                                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                                // Upload failure: the profile text is already saved
                                                // and read back, and only the photo did not go up.
                                                // The wheel hides, the buttons swap back and the
                                                // screen stays open.
                                                Alert.show(mContext, "更新失败");
                                                pwTwo.setVisibility(View.GONE);
                                                fBtn.setVisibility(View.VISIBLE);
                                                fBtn2.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onProgress(long bytesWritten, long totalSize) {
                                                // The longs become doubles through string
                                                // concatenation and parseDouble; for example 3000 of
                                                // 12000 bytes gives floor(0.25 * 100) = 25.
                                                int press=(int)Math.floor(Double.parseDouble(""+bytesWritten)/Double.parseDouble(""+totalSize)*100);
                                                pwTwo.setProgress(press);
                                                // The wheel hides itself once the count reaches 100.
                                                if(press==100){
                                                    pwTwo.setVisibility(View.GONE);
                                                }

                                            }
                                        });
                                    }
                                   else {
                                        // No new photo: the save ends here with the success alert,
                                        // the token call and close.
                                        Alert.show(mContext,"更新成功");
                                        fBtn.setVisibility(View.VISIBLE);
                                        fBtn2.setVisibility(View.GONE);

                                        MainActivity.instance.initImToken();

                                        close();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            // PUT failure: nothing is read back, the buttons swap back and the
                            // screen stays open with the edits still in place.
                            Alert.show(mContext, "更新失败");
                            fBtn.setVisibility(View.VISIBLE);
                            fBtn2.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    // Puts fBtn back so the screen is not left showing only fBtn2.
                    Alert.show(mContext, "更新失败");
                    fBtn.setVisibility(View.VISIBLE);
                    fBtn2.setVisibility(View.GONE);
                }
            }
        });
        edit_exit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                SongUtil.hideKeyBoard(edit_company_hrname, mContext);

                // Every string must be non-null and non-empty, company_scale must be non-zero, and
                // a photo path must be set. The null tests come first, so equals is never called
                // on null; for example, a form with all text filled in but scale 0 gets the
                // complete-the-form alert.
                if (imgPath == null || company_hrname == null || company_name == null || company_www == null || company_address == null || company_info == null || company_nature == null || company_scale == 0 ||
                        imgPath.equals("") || company_hrname.equals("") || company_name.equals("") || company_www.equals("") || company_address.equals("") || company_info.equals("") || company_nature.equals("") || company_scale == 0) {
                    Alert.show(mContext, "请填写完整信息");
                } else {

                    try {
                        // newRecruiter carries no recruiter id, so the PUT is sent as a new
                        // record.
                        final RecruiterInfo newRecruiter = new RecruiterInfo();
                        User user = new User();
                        // Only the user id is set on the user; the avatar comes from the upload
                        // that follows.
                        user.setUserId(LocalVars.userId);
                        newRecruiter.setUser(user);

                        newRecruiter.setCompany(company_name);
                        newRecruiter.setAddress(company_address);
                        newRecruiter.setCompanyDescription(company_info);
                        newRecruiter.setWebSite(company_www);
                        newRecruiter.setName(company_hrname);
                        newRecruiter.setfK_Industry(company_nature);
                        // Fields come from the same company_* values the finish path sends.
                        newRecruiter.setCompanyScale(company_scale);

                        LocalVars.AsyncHttp.put(GartaTroSetting.BASE_URL + "/spjob/recruiter", LocalVars.gson.toJson(newRecruiter), new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                Log.w(response.toString());
                                // The upload starts only when the reply's body reads as the string
                                // true; any other body leaves the screen as it is.
                                if (response.opt("body").toString().equals("true")) {

                                    RequestParams requestParams = new RequestParams();
                                    try {
                                        // imgPath is known to be non-empty here because of the
                                        // check above.
                                        requestParams.put("file", new File(imgPath), "multipart/form-data");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Same type value as the finish path's upload.
                                    requestParams.put("type", 1);

                                    pwTwo.resetCount();
                                    // Reset and shown before the POST so the progress callback has
                                    // a wheel to draw on.
                                    pwTwo.setVisibility(View.VISIBLE);

                                    LocalVars.AsyncHttp.post(GartaTroSetting.BASE_URL + "/spjob/resource", requestParams, new JsonHttpResponseHandler() {

                                        @Override
                                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                            Log.w(response.toString());
                                            // Loads the new profile into LocalVars.recruiterInfo,
                                            // as the later-edit path does, then opens the main
                                            // screen before this one closes, so the user lands
                                            // there rather than on the previous screen.
                                            LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/recruiter", new JsonHttpResponseHandler() {
                                                @Override
                                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                                    LocalVars.recruiterInfo = LocalVars.gson.fromJson(response.opt("body").toString(), RecruiterInfo.class);
                                                    jump(MainActivity.class);
                                                    close();
                                                }
                                            });
                                        }

                                        @Override
                                        public void onProgress(long bytesWritten, long totalSize) {
                                            // Same progress arithmetic as the finish path's
                                            // upload, e.g. 6000 of 8000 bytes gives 75.
                                            int press = (int) Math.floor(Double.parseDouble("" + bytesWritten) / Double.parseDouble("" + totalSize) * 100);
                                            pwTwo.setProgress(press);
                                            if (press == 100) {
                                                pwTwo.setVisibility(View.GONE);
                                            }

                                        }
                                    });
                                }

                            }
                        });
                    } catch (Exception e) {
                    }

                }
            }
        });
        xiayibu.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hands this same class to jump.
                jump(EditDataActivity.class);

            }
        });

        radioButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each radio button only sets type; nothing is stored until the scale panel's OK.
                type=1;

            }
        });

        radioButton2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                type=2;

            }
        });

        radioButton3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                type=3;

            }
        });

        radioButton4.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                type=4;

            }
        });
    }

    /**
     * Nothing runs after creation; setup is done in initContentView, initView and initListener.
     */
    @Override
    public void afterOnCreate() {

    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Three request codes: 1111 from photo(), 2222 from the gallery pick, and
		// Crop.REQUEST_CROP from both crop starts.
		switch (requestCode) {
			//拍照
			case 1111:
				// Camera case: a crop starts only when external storage is mounted and a file
				// exists at the path photo() chose; otherwise nothing happens. The cropped file
				// gets a new random name under the cache folder, with its width set to the stored
				// screen width.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)
						&& imgPath != null && new File(imgPath).exists()) {

					// Crop result id 7001 marks a camera source. The result comes back under
					// request Crop.REQUEST_CROP with this id as the result code.
					new Crop(Uri.fromFile(new File(imgPath)), 7001)
							.output(Uri.fromFile(new File(LocalVars.filePath+"/cache/"+SongUtil.getUUID()+".jpg")))
							.withWidth(LocalVars.wWidth).start(EditDataActivity.this);
				}
				break;

			//相册
			case 2222:
				if (data != null && !"".equals(data)) {
					// Content URI of the picked picture.
					Uri uri = data.getData();
					ContentResolver cr = getContentResolver();
					// The file path is the _data column of the provider's full column set. No
					// cursor or no row (a picture the gallery can't give) picks nothing.
					Cursor cursor = cr.query(uri, null, null, null, null);

					if (cursor == null || !cursor.moveToFirst()) {
						if (cursor != null) {
							cursor.close();
						}
						break;
					}
					// Overwrites imgPath with the gallery file's path; a provider without that
					// column makes getColumnIndexOrThrow throw.
					imgPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					cursor.close();

					// A crop starts only for a path that exists on disk; its output is a new
					// random file under the cache folder, as in the camera case.
					if (new File(imgPath).exists()) {
						new Crop(Uri.fromFile(new File(imgPath)), 7002)
								.output(Uri.fromFile(new File(LocalVars.filePath+"/cache/zhen"+SongUtil.getUUID()+".jpg")))
								.withWidth(LocalVars.wWidth).start(EditDataActivity.this);
					}
				}
				break;

			case Crop.REQUEST_CROP:
				// The crop id given at start comes back as resultCode, so 7001 and 7002 separate
				// camera and gallery results, which are then handled alike.
				switch (resultCode) {
					case 7001:
						if (data != null) {
							// The corpUrl extra holds the cropped file path, and it replaces
							// imgPath only when non-empty, so an empty result keeps the uncropped
							// source as imgPath.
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
							// Same handling as 7001, for a picture that came from the gallery.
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

	//弹出窗口
	private View.OnClickListener itemsOnClick = new View.OnClickListener(){

		@Override
		public void onClick(View v) {

			// The chooser is dismissed first, whichever of its buttons was hit.
			menuWindow.dismiss();
			switch (v.getId()) {
				case R.id.btn_take_photo:
					// The camera path sets imgPath before the capture starts.
					photo();
					break;
				case R.id.btn_pick_photo:
					try {
						// Opens the image picker on external storage; if starting it throws, the
						// error is logged and nothing else happens.
						Intent i = new Intent(
								Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(i, 2222);
					} catch (Exception e) {
						Log.e(e.toString());
					}
					break;
				default:
					break;
			}
		}

	};

	//拍照
	public void photo(){
		// Makes sure the img folder exists, then points imgPath at a new random .jpg there before
		// the camera starts, so case 1111 in onActivityResult knows which file to check.
		String dirPath=LocalVars.filePath+"/img";
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		imgPath=dirPath + "/"+SongUtil.getUUID()+".jpg";

		Intent openCameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		// 指定照片保存路径
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imgPath)));
		openCameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

		// The capture result arrives in onActivityResult under 1111.
		startActivityForResult(openCameraIntent, 1111);
	}

	/************************************************************************************
	 *
	 *
	 * -------------------------------------弹窗方法---------------------------------
	 *
	 *
	 ************************************************************************************/
	public PopupWindow mPopWin;

	/**
	 * Sets the alpha of this activity's whole window: 1 is fully opaque and lower values let what
	 * lies behind show through, e.g. 0.5 for half.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

}
