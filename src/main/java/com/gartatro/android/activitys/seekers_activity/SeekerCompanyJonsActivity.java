/*
 * Lists the jobs of one user, whose id comes in the intent extra userID. initView attaches the
 * adapter to the jobs list. afterOnCreate sends that id to /spjob/job. On success it parses each
 * body element into a Job with Gson, appends it to the same list and notifies the adapter. A JSON
 * null body adds nothing.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.widget.ListView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.adapter.SeekersAdapter.SeekerCompanyJonsAdapter;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SeekerCompanyJonsActivity extends BaseActivity{
    private ListView jobslistView;
    private SeekerCompanyJonsAdapter seekerCompanyJonsAdapter;
    /**
     * Filled by the response handler; initView hands this same list to the adapter, which is
     * redrawn after the appends.
     */
    private List<Job> jobs=new ArrayList<Job>();
    @Override
    public void initContentView() {
        setContentView(R.layout.company_jobs_layout);

    }

    @Override
    public void initView() {
        jobslistView=(ListView)findViewById(R.id.jobs);
        seekerCompanyJonsAdapter=new SeekerCompanyJonsAdapter(mContext);
        seekerCompanyJonsAdapter.setJobs(jobs);
        jobslistView.setAdapter(seekerCompanyJonsAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void afterOnCreate() {
        RequestParams req = new RequestParams();
        // With no extras the parameter value is null; with extras but no userID key it is the
        // empty string.
        req.put("userID",
                getIntent().getExtras() == null ? null : getIntent().getExtras().getString("userID", ""));
        LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/job",
                req,
                new JsonHttpResponseHandler() {

                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                        try {
                            // getString throws when body is absent, and getJSONArray throws when
                            // it is no array; both reach the catch. A JSON null body reads as the
                            // text null and adds nothing.
                            if (response.getString("body").equals("null")) {

                            } else {

                                JSONArray jobArray = response
                                        .getJSONArray("body");
                                // Jobs are appended without clearing first, so each response adds
                                // to what the list already holds.
                                for (int i = 0; i < jobArray.length(); i++) {
                                    Job job =LocalVars.gson.fromJson(
                                            jobArray.getString(i), Job.class);
                                    jobs.add(job);
                                }
                                seekerCompanyJonsAdapter.notifyDataSetChanged();
                                SongUtil.hideLoading();
                            }
                        } catch (Exception e) {
                            // A parse failure ends the loop. Jobs added so far stay in the list,
                            // and the adapter is told of them.
                            e.printStackTrace();
                            seekerCompanyJonsAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
