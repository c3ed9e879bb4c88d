/*
 * Shows the jobs returned by the /spjob/job/interest endpoint in the gxq list. initView creates
 * the adapter, hands it the jobs list and attaches it to gxq. afterOnCreate sends the request, and
 * its success handler parses each element of the response body into a Job with the shared Gson
 * instance, appends it to that list and then redraws the adapter. Only onSuccess is overridden
 * here.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.widget.ListView;

import butterknife.InjectView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.adapter.SeekersAdapter.SeekInterestedAdapter;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.util.LocalVars;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class SeekInterestedActivity extends BaseActivity {
    @InjectView(R.id.ganxq)
    public ListView gxq;

    private SeekInterestedAdapter interestedAdapter;

    private List<Job> jobs;

    @Override
    public void initContentView() {
        setContentView(R.layout.seek_interested_activity);
    }

    @Override
    public void initView() {
        interestedAdapter = new SeekInterestedAdapter(mContext);
        jobs = new ArrayList<Job>();
        // The success handler appends to this jobs list and calls notifyDataSetChanged; it never
        // calls setData again.
        interestedAdapter.setData(jobs);
        gxq.setAdapter(interestedAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void afterOnCreate() {
        LocalVars.AsyncHttp.get(
                GartaTroSetting.BASE_URL + "/spjob/job/interest",
                new JsonHttpResponseHandler() {
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        // optString turns a JSON null body into the text "null", and only that
                        // case skips parsing. A body that is no array adds no rows.
                        if (!response.optString("body").equals("null")){
                            JSONArray ja = response.optJSONArray("body");
                            for (int i = 0; ja != null && i < ja.length(); i++) {
                                // Each element is turned back into JSON text and parsed by Gson. A
                                // JSON null element becomes the text null, which Gson turns into a
                                // null Job that is still appended.
                                Job j = LocalVars.gson.fromJson(
                                        ja.opt(i).toString(), Job.class);
                                jobs.add(j);
                            }
                            interestedAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }
}
