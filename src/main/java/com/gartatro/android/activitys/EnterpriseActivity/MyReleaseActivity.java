/*
 * Lists the jobs returned by the job endpoint for LocalVars.userId in a SwipeListView drawn by
 * PositionManageAdapter. Each response fills both msgPtm and the static isCheckedMap, which is
 * keyed by job id, and the select-all box sets every value in that map before refreshing. Tapping
 * a row opens IndividualHomepage2Activity, and a row leaves msgPtm when it is swiped away or
 * removed through del. The data is fetched in afterOnCreate and again on every onRestart, each
 * time into an emptied list.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.adapter.PositionManageAdapter;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.controllers.MainCtrl;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.frame.ui.swipelistview.BaseSwipeListViewListener;
import com.gartatro.android.frame.ui.swipelistview.SwipeListView;
import com.gartatro.android.ui.UnderlineRelease;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能：用于显示用户发布的职位
 */
public class MyReleaseActivity extends BaseActivity {


    @InjectView(R.id.my_release_left_title)
    public TextView leftbtn;
    @InjectView(R.id.jiaohao)
    public RelativeLayout jiahao;//添加按钮
    @InjectView(R.id.checkBox_all)
    public CheckBox checkAll;//全选按钮
    @InjectView(R.id.trash)
    public TextView trash;//删除按钮

    private String recruiterId;

    private PopupWindow pop;
    public UnderlineRelease ul2;//下划线
    /**
     * Static reference to the most recently created instance, assigned in initContentView before
     * MainCtrl is initialised with it.
     */
    public static MyReleaseActivity myReleaseActivity;

    /**
     * Static, so every instance shares one map; initView replaces it with a new empty map, and
     * each response adds its job ids with the value false.
     */
    public static Map<String, Boolean> isCheckedMap;

    public RelativeLayout positionManage, beInterested, hasRecruitment, bottom;
    public CheckBox checkBoxPsmList;
    public SwipeListView ptm_list;
    public SwipeListView bInterested_list;
    public SwipeListView hrt_list;

    public PositionManageAdapter mmadapter;

    public int msgFlag = 1;
    /**
     * Never reassigned after construction; the code only clears this same list, appends to it or
     * removes from it.
     */
    public List<Job> msgPtm = new ArrayList<Job>();//存储职位数据的列表


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_received_resume);
        myReleaseActivity = this;
        MainCtrl.getInstance().init2(this);
        //下划线开始
        ul2 = new UnderlineRelease(mContext);
        ul2.invalidate();
        //下划线结束
    }
    @Override
    public void initView() {
        // recruiterId stays null when the intent has no extras or no value under that key.
        recruiterId = getIntent().getExtras() != null ? getIntent().getExtras().getString("recruiterId", null) : null;//获取传输用户的id
        isCheckedMap = new HashMap<String, Boolean>();


        bottom = (RelativeLayout) this.findViewById(R.id.bottom);
        checkBoxPsmList = (CheckBox) this.findViewById(R.id.checkBox_psm_list);//多选按钮
        ptm_list = (SwipeListView) this.findViewById(R.id.ptm_list);

        mmadapter = new PositionManageAdapter(this, mContext);
        mmadapter.setData(msgPtm);
        ptm_list.setChoiceMode(SwipeListView.CHOICE_MODE_MULTIPLE_MODAL);
        ptm_list.setSwipeListViewListener(new BaseSwipeListViewListener() {

                                              @Override
                                              public void onClickFrontView(final int position) {
                                                  super.onClickFrontView(position);
                                                  // The tapped row's job id is sent under the key
                                                  // "recruiterId", together with type 3.
                                                  jump(IndividualHomepage2Activity.class, new JumpIntentParam("type", 3), new JumpIntentParam("recruiterId", msgPtm.get(position).getJobId()));
                                              }

                                              @Override
                                              public void onDismiss(int[] reverseSortedPositions) {
                                                  // The loop removes in the array's order, so the
                                                  // array must be sorted largest first: for [5, 2],
                                                  // index 5 goes first and index 2 still points at the
                                                  // same job, but in the order [2, 5] the second
                                                  // removal would take the row that used to be at 6.
                                                  for (int position : reverseSortedPositions) {
                                                      msgPtm.remove(position);
                                                  }
                                                  mmadapter.notifyDataSetChanged();
                                              }
                                          }

        );
        ptm_list.setAdapter(mmadapter);
    }

    @Override
    public void initListener() {
        leftbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        //设置多选事件
        checkAll.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // As in the order screen, only existing keys are overwritten, so putting
                        // while iterating is allowed; checking sets every listed job to true and
                        // unchecking sets every listed job to false.
                        Iterator<String> iterator = isCheckedMap.keySet().iterator();
                        String keyId;
                        if (isChecked) {
                            while (iterator.hasNext()) {
                                keyId = iterator.next();
                                isCheckedMap.put(keyId, true);
                            }
                        } else {
                            while (iterator.hasNext()) {
                                keyId = iterator.next();
                                isCheckedMap.put(keyId, false);
                            }
                        }
                        mmadapter.notifyDataSetChanged();
                    }
                });
        trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        jiahao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(AddPoistionActivity.class, new JumpIntentParam("fabu", 1));
                SongUtil.hideLoading();
            }
        });

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void afterOnCreate() {
        RequestParams rp = new RequestParams();
        // Clearing first keeps a repeated afterOnCreate from duplicating rows, but the adapter is
        // only refreshed when the response arrives.
        msgPtm.clear();
        // The request is keyed by LocalVars.userId, and the recruiterId read from the intent is
        // not sent.
        rp.put("userID", LocalVars.userId);
        LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/job", rp, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.w(response.toString());
                // Any parse failure, such as a missing body, is printed. Rows already added are
                // kept and shown.
                try {
                    // A JSON null body reads as the text "null". In that case nothing is added,
                    // and neither the refresh nor hideLoading runs.
                    if (!response.getString("body").equals("null")) {
                        JSONArray jobArray = response.getJSONArray("body");
                        for (int i = 0; i < jobArray.length(); i++) {
                            // Each element is read back as JSON text and parsed by Gson into a
                            // Job. Two jobs with the same id share one map entry but add two list
                            // rows.
                            Job job = LocalVars.gson.fromJson(jobArray.getString(i), Job.class);
                            isCheckedMap.put(job.getJobId(), false);
                            msgPtm.add(job);
                        }
                        mmadapter.notifyDataSetChanged();
                        SongUtil.hideLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mmadapter.notifyDataSetChanged();
                    SongUtil.hideLoading();
                }
            }
        });
    }

    /**
     * 删除指定位置的职位并刷新列表
     *
     * @param position 删除单元格的位置
     */
    public void del(int position) {
        // position must be a valid index into msgPtm. The swipe rows are closed after the refresh so
        // that none stays open over a shifted row.
        msgPtm.remove(position);
        mmadapter.notifyDataSetChanged();
        ptm_list.closeOpenedItems();
    }

    /**
     * 刷新列表并关闭已展开的侧滑项
     */
    public void update() {
        // Leaves msgPtm unchanged; it only redraws the rows and closes any swipe row that is open.
        mmadapter.notifyDataSetChanged();
        ptm_list.closeOpenedItems();
    }





    @Override
    public void onRestart() {
        // The list is emptied and the adapter notified before the new request, so the old rows are
        // not shown while it runs. isCheckedMap keeps its old entries, and ids returned again are
        // reset to false.
        msgPtm.clear();
        mmadapter.notifyDataSetChanged();
        super.onRestart();
        RequestParams rp = new RequestParams();
        rp.put("userID", LocalVars.userId);
        // Same request and handling as in afterOnCreate, including the null-body path and the
        // exception path.
        LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/job", rp, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.w(response.toString());
                try {
                    if (!response.getString("body").equals("null")) {
                        JSONArray jobArray = response.getJSONArray("body");
                        for (int i = 0; i < jobArray.length(); i++) {
                            Job job = LocalVars.gson.fromJson(jobArray.getString(i), Job.class);
                            isCheckedMap.put(job.getJobId(), false);
                            msgPtm.add(job);
                        }
                        mmadapter.notifyDataSetChanged();
                        SongUtil.hideLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mmadapter.notifyDataSetChanged();
                    SongUtil.hideLoading();
                }
            }
        });
    }

    /**
     * Linear search over msgPtm that returns the first job whose id equals id, or null when none
     * matches or the list is empty; id is the argument of equals, so a null id matches nothing.
     */
    public Job getById(String id) {

        Job j = null;
        for (int i = 0; i < msgPtm.size(); i++) {
            if (msgPtm.get(i).getJobId().equals(id)) {
                j = msgPtm.get(i);
                break;
            }
        }

        return j;
    }
}
