/*
 * Shows one of three lists on the job seeker's application screen, chosen by the intent extra
 * type: the seeker's own resume, the resumes sent to jobs, or the sent resumes marked as hired.
 * initContentView reads type. initView looks up the views, attaches adapters to the static msgPtm
 * and the instance msgHrt lists and, for types 2 and 3, requests /spjob/sentResume to fill msgHrt.
 * afterOnCreate and onRestart both request /spjob/applicant, store the result in
 * LocalVars.applicantInfo and put its resume, when it has a non-empty id, into msgPtm and
 * isCheckedMap. The select-all box rewrites isCheckedMap, and a tap on a row opens a detail screen
 * for the matching list entry.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.activitys.EnterpriseActivity.IndividualHomepage2Activity;
import com.gartatro.android.adapter.SeekersAdapter.SeekHasResumeAdapter;
import com.gartatro.android.adapter.SeekersAdapter.SeekMyResumeAdapter;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.bean.resume.Resume;
import com.gartatro.android.bean.resume.SentResume;
import com.gartatro.android.controllers.SeekerMainCtrl;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.ui.UnderlineSeekMyApplication;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SeekMyApplicationActivity extends BaseActivity{

    /**
     * Static, so every instance and getById see the same list. afterOnCreate and onRestart clear
     * it, then add the fetched applicant's resume when it has a non-empty id.
     */
    public static List<Resume> msgPtm = new ArrayList<Resume>();
    /**
     * Static map from resume id to its checked state. initView replaces it with an empty map, the
     * applicant responses add each shown resume as false, and the select-all box rewrites every
     * value.
     */
    public static Map<String, Boolean> isCheckedMap;
    public int msgFlag = 1;
    @InjectView(R.id.my_release_left_title)
    public TextView leftbtn;
    @InjectView(R.id.checkBox_all)
    public CheckBox checkAll;
    public RelativeLayout bottom;
    @InjectView(R.id.trash)
    public TextView trash;
    @InjectView(R.id.add)
    public RelativeLayout add;
    @InjectView(R.id.lbl_main)
    public TextView lbl_main;
    public RelativeLayout positionManage;
    public RelativeLayout hasRecruitment;
    public RelativeLayout beInterested;
    public RelativeLayout successful_candidates;
    public CheckBox checkBoxPsmList;
    public SeekHasResumeAdapter seekHasResumeAdapter;
    public SeekMyResumeAdapter seekMyResumeAdapter;
    public UnderlineSeekMyApplication ul2;
    public ListView ptm_list;
    public ListView hrt_list;
    public ListView success_list;
    private PopupWindow pop;

    /**
     * Chooses the list shown: 1 the own resume, 2 all sent resumes, 3 only sent resumes with
     * isHired 1. Any other value, such as the default 0, leaves all three lists hidden.
     */
    private int type=0;

    /**
     * Backs the adapters of both hrt_list and success_list. The type 2 or type 3 request clears it
     * and refills it.
     */
    public List<SentResume> msgHrt = new ArrayList<SentResume>();
    /**
     * Set to 1 by afterOnCreate's response when the applicant has a resume with a non-empty id;
     * onRestart does not touch it.
     */
    public int flag_gone = 0;

    @Override
    public void initContentView() {
        setContentView(R.layout.seek_activity_my_application);
        SeekerMainCtrl.getInstance().init2(this);
        ul2 = new UnderlineSeekMyApplication(mContext);
        ul2.invalidate();

        // 要显示的列表类型
        type = getIntent().getExtras() != null ? getIntent().getExtras().getInt("type", 0) : 0;
    }

    @Override
    public void initView() {
        // Opens SeekAddResumeActivity with type 1; the button is hidden once a resume exists.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(SeekAddResumeActivity.class, new JumpIntentParam("type", 1));
            }
        });

        // Recreated on each initView, dropping earlier checked states; the applicant handlers put
        // into this map.
        isCheckedMap = new HashMap<String, Boolean>();

        bottom=(RelativeLayout)findViewById(R.id.bottom);
        positionManage = (RelativeLayout) findViewById(R.id.positionManage);
        hasRecruitment = (RelativeLayout) findViewById(R.id.hasRecruitment);
        beInterested = (RelativeLayout) findViewById(R.id.beInterested);
        successful_candidates = (RelativeLayout) findViewById(R.id.successful_candidates);
        checkBoxPsmList = (CheckBox)findViewById(R.id.checkBox_psm_list);

        ptm_list = (ListView) findViewById(R.id.ptm_list);
        seekMyResumeAdapter = new SeekMyResumeAdapter(this, mContext);
        seekMyResumeAdapter.setData(msgPtm);
        ptm_list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        ptm_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes msgPtm directly, so the adapter's rows must follow msgPtm's
                // order. The resume id is passed as jobApplicantId together with type 1.
                jump(SeekerHomepageActivity.class,
                        new JumpIntentParam("type", 1),
                        new JumpIntentParam("jobApplicantId", msgPtm.get(position).getResumeId())
                );

            }
        });
        ptm_list.setAdapter(seekMyResumeAdapter);
        // All three lists start hidden; the type branches below make at most one of them visible.
        ptm_list.setVisibility(View.GONE);

        hrt_list = (ListView) findViewById(R.id.hrt_list);
        seekHasResumeAdapter = new SeekHasResumeAdapter(this, mContext);
        seekHasResumeAdapter.setData(msgHrt);
        hrt_list.setAdapter(seekHasResumeAdapter);
        hrt_list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        hrt_list.setVisibility(View.GONE);

        success_list = (ListView) findViewById(R.id.successful_candidates_list);
        // The field is reassigned here, so the later notify calls reach the success_list adapter,
        // unless type 2 takes hrt_list's adapter back. Both adapters read the same msgHrt list.
        seekHasResumeAdapter = new SeekHasResumeAdapter(this, mContext);
        seekHasResumeAdapter.setData(msgHrt);
        success_list.setAdapter(seekHasResumeAdapter);
        success_list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        success_list.setVisibility(View.GONE);

        SeekerMainCtrl.getInstance().changeXHX_skmaa(msgFlag, positionManage, 1);
        seekMyResumeAdapter.setData(msgPtm);
        seekMyResumeAdapter.notifyDataSetChanged();

        if(type==1){
            seekMyResumeAdapter.setData(msgPtm);
            ptm_list.setVisibility(View.VISIBLE);
            hrt_list.setVisibility(View.GONE);
            success_list.setVisibility(View.GONE);
            lbl_main.setText("我的简历");

            // Uses whatever applicant info LocalVars holds at this point. afterOnCreate's request
            // later replaces it, and hides the button again if a resume id is present.
            if(LocalVars.applicantInfo.getResume() != null
                    && LocalVars.applicantInfo.getResume().getResumeId() != null
                    && !"".equals(LocalVars.applicantInfo.getResume().getResumeId())){
                add.setVisibility(View.INVISIBLE);
            }else{
                add.setVisibility(View.VISIBLE);
            }
            seekMyResumeAdapter.notifyDataSetChanged();
        }
        if(type==2){
            add.setVisibility( View.GONE);
            ptm_list.setVisibility(View.GONE);
            hrt_list.setVisibility(View.VISIBLE);
            success_list.setVisibility(View.GONE);
            lbl_main.setText("已投简历");
            // Takes hrt_list's adapter back into the field, so the clear and notify calls below,
            // and those in the response, redraw the visible list.
            seekHasResumeAdapter = (SeekHasResumeAdapter) hrt_list.getAdapter();

            SongUtil.showLoading(mContext);
            // Empties the shared list and redraws before the request, so rows from an earlier load
            // do not stay on screen while waiting.
            msgHrt.clear();
            seekHasResumeAdapter.notifyDataSetChanged();
            RequestParams p = new RequestParams();
            LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/sentResume",
                    p,
                    new JsonHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            Log.w(response.toString());
                            try {
                                // getString throws if body is missing, and getJSONArray below
                                // throws if it is no array; both end in the catch. A JSON null
                                // body reads as the text null and adds no rows.
                                if (response.getString("body").equals("null")) {

                                } else {

                                    JSONArray sentArray = response.getJSONArray("body");
                                    for (int i = 0; i < sentArray.length(); i++) {
                                        // Each element is read as text and parsed into a
                                        // SentResume with the shared Gson instance.
                                        SentResume sentResume = LocalVars.gson.fromJson(sentArray.getString(i), SentResume.class);
                                        // An entry without its job, recruiter or user (such as a
                                        // deleted job) cannot be shown, and is skipped.
                                        if (sentResume.getJob() == null || sentResume.getJob().getRecruiter() == null || sentResume.getJob().getRecruiter().getUser() == null) {
                                            continue;
                                        }
                                        Log.w(sentResume.getJob().getRecruiter().getUser().getAvatarUrl());
                                        msgHrt.add(sentResume);
                                    }
                                    seekHasResumeAdapter.notifyDataSetChanged();
                                    SongUtil.hideLoading();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Runs after the try, so the loading indicator also closes when
                            // parsing fails or the body is null.
                            SongUtil.hideLoading();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            SongUtil.hideLoading();
                        }
                    });
        }
        // Sends the same request as type 2, but only hired entries are kept.
        if(type==3){

            ptm_list.setVisibility(View.GONE);
            hrt_list.setVisibility(View.GONE);
            success_list.setVisibility(View.VISIBLE);
            lbl_main.setText("应聘成功");
            add.setVisibility( View.GONE);

            SongUtil.showLoading(mContext);
            msgHrt.clear();
            seekHasResumeAdapter.notifyDataSetChanged();
            RequestParams p = new RequestParams();
            LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/sentResume",
                    p,
                    new JsonHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            Log.w(response.toString());
                            try {
                                if (response.getString("body").equals("null")) {

                                } else {

                                    JSONArray sentArray = response.getJSONArray("body");
                                    for (int i = 0; i < sentArray.length(); i++) {
                                        SentResume sentResume = LocalVars.gson.fromJson(sentArray.getString(i), SentResume.class);
                                        if (sentResume.getJob() == null || sentResume.getJob().getRecruiter() == null || sentResume.getJob().getRecruiter().getUser() == null) {
                                            continue;
                                        }
                                        // Entries that pass the null checks are kept only when
                                        // isHired returns exactly 1; 0 or any other value leaves
                                        // them out of the successful list.
                                        if(sentResume.isHired()==1){
                                            msgHrt.add(sentResume);
                                        }

                                    }
                                    seekHasResumeAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SongUtil.hideLoading();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            SongUtil.hideLoading();
                        }
                    });

        }


    }

    @Override
    public void initListener() {

        // position indexes msgHrt, which holds every kept entry in type 2 and only hired ones in
        // type 3, matching what each list shows. The tapped entry's job id goes to
        // IndividualHomepage2Activity with type 2.
        hrt_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(String.format("onClickFrontView %d", position));
                jump(IndividualHomepage2Activity.class, new JumpIntentParam("type", 2), new JumpIntentParam("recruiterId",msgHrt.get(position).getJob().getJobId()));
            }
        });


        // Same navigation as hrt_list, reading the same msgHrt list.
        success_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(String.format("onClickFrontView %d", position));
                jump(IndividualHomepage2Activity.class,new JumpIntentParam("type", 2), new JumpIntentParam("recruiterId",msgHrt.get(position).getJob().getJobId()));
            }
        });

        beInterested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeekerMainCtrl.getInstance().changeXHX_skmaa(msgFlag, beInterested, 3);
            }
        });

        leftbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SeekMyApplicationActivity.this.onBackPressed();
            }
        });

        // Writes a new value only for keys that already exist, which HashMap does not treat as a
        // structural change, so writing while iterating the key set is allowed. Only the
        // own-resume adapter is redrawn.
        checkAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Set<String> set = isCheckedMap.keySet();
                Iterator<String> iterator = set.iterator();
                if (isChecked) {
                    while (iterator.hasNext()) {
                        String keyId = iterator.next();
                        isCheckedMap.put(keyId, true);
                    }
                } else {
                    while (iterator.hasNext()) {
                        String keyId = iterator.next();
                        isCheckedMap.put(keyId, false);
                    }
                }
                seekMyResumeAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the static list before the request, so a resume from an earlier load is not shown
     * twice when the response adds it again.
     */
    @Override
    public void afterOnCreate() {
        msgPtm.clear();
        RequestParams p = new RequestParams();
        LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/applicant",
                p,
                new JsonHttpResponseHandler() {
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // Replaces the app-wide applicant info that other screens read, such as
                        // the wallet screen.
                        LocalVars.applicantInfo = LocalVars.gson.fromJson(response.opt("body").toString(), Applicant.class);
                        // Only a resume with a non-null, non-empty id is added; otherwise msgPtm
                        // stays empty and the add button keeps its current visibility.
                        if(LocalVars.applicantInfo.getResume() != null
                                && LocalVars.applicantInfo.getResume().getResumeId() != null
                                && !"".equals(LocalVars.applicantInfo.getResume().getResumeId())){
                            msgPtm.add(LocalVars.applicantInfo.getResume());
                            isCheckedMap.put(LocalVars.applicantInfo.getResume().getResumeId(), false);
                            add.setVisibility(View.INVISIBLE);

                            flag_gone = 1;
                        }
                        seekMyResumeAdapter.notifyDataSetChanged();

                    }
                });
        // Runs right after the request is sent, so the list first redraws empty; the handler
        // notifies again once data arrives.
        seekMyResumeAdapter.notifyDataSetChanged();
    }

    /**
     * Repeats afterOnCreate's refresh when the activity becomes visible again after being stopped,
     * but does not set flag_gone. The base onRestart is called after the request is sent.
     */
    @Override
    public void onRestart() {

        msgPtm.clear();
        RequestParams p = new RequestParams();

        LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/applicant",
                p,
                new JsonHttpResponseHandler() {
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        LocalVars.applicantInfo = LocalVars.gson.fromJson(response.opt("body").toString(), Applicant.class);
                        if(LocalVars.applicantInfo.getResume() != null
                                && LocalVars.applicantInfo.getResume().getResumeId() != null
                                && !"".equals(LocalVars.applicantInfo.getResume().getResumeId())) {
                            msgPtm.add(LocalVars.applicantInfo.getResume());
                            isCheckedMap.put(LocalVars.applicantInfo.getResume().getResumeId(), false);
                            add.setVisibility(View.INVISIBLE);
                        }
                        seekMyResumeAdapter.notifyDataSetChanged();
                    }
                });
        super.onRestart();
    }

    /**
     * Searches the static msgPtm one entry at a time by resume id. Returns the first match, or
     * null when none matches or the list is empty.
     */
    public static Resume getById(String id) {
        Resume j = null;
        for (int i = 0; i < SeekMyApplicationActivity.msgPtm.size(); i++) {
            if (msgPtm.get(i).getResumeId().equals(id)) {
                j = msgPtm.get(i);
                break;
            }
        }
        return j;
    }

}
