/*
 * Lists the current user's jobs, fetched from the server, in a list that allows several rows to be
 * checked. initView binds the adapter to the static msgPtm list. afterOnCreate clears that list
 * and requests the jobs for LocalVars.userId. It then parses each element of the response's body
 * array into a Job with the shared Gson, refreshes the adapter and hides the loading indicator.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.widget.ListView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.adapter.ChooseJobAdapter;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.net.NetCenter;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChooseJobActivity extends BaseActivity {

    private ListView ptm_list;
    private ChooseJobAdapter chooseJobAdapter;
    /**
     * Static, so the list outlives any one activity instance and other classes can reach it;
     * afterOnCreate clears it before each load.
     */
    public static List<Job> msgPtm = new ArrayList<Job>();

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_choose_job_layout);
    }

    @Override
    public void initView() {
        ptm_list = (ListView) findViewById(R.id.ptm_list);
        chooseJobAdapter = new ChooseJobAdapter(mContext,this);
        chooseJobAdapter.setData(msgPtm);
        ptm_list.setAdapter(chooseJobAdapter);
        // CHOICE_MODE_MULTIPLE_MODAL lets several rows be checked at once through the list's modal
        // action mode.
        ptm_list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void afterOnCreate() {
        RequestParams rp = new RequestParams();
        // Cleared before the request so that reopening the screen does not append to jobs from an
        // earlier load.
        msgPtm.clear();
        rp.put("userID", LocalVars.userId);
        NetCenter.get(GartaTroSetting.BASE_URL + "/spjob/job", rp,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.w(response.toString());
                        try {
                            // A body sent as JSON null reads back as the string "null"; in that
                            // case nothing is parsed and the handler does nothing more.
                            if (!response.getString("body").equals("null")) {
                                JSONArray jobArray = response
                                        .getJSONArray("body");
                                for (int i = 0; i < jobArray.length(); i++) {
                                    // Each element is read back as JSON text and turned into a Job
                                    // by the shared Gson instance.
                                    Job job = LocalVars.gson.fromJson(
                                            jobArray.getString(i), Job.class);
                                    msgPtm.add(job);
                                }
                                chooseJobAdapter.notifyDataSetChanged();
                                SongUtil.hideLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            chooseJobAdapter.notifyDataSetChanged();
                            SongUtil.hideLoading();
                        }
                    }

                });

    }
}
