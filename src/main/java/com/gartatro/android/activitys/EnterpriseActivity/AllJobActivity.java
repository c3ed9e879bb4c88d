/*
 * Shows a list of job rows built in memory: initView hands the jobs list to the adapter, then
 * afterOnCreate fills that same list with twenty entries and tells the adapter to redraw.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.widget.ListView;

import com.gartatro.android.R;
import com.gartatro.android.adapter.AllJobAdapter;
import com.gartatro.android.bean.MessageBean2;
import com.gartatro.android.frame.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class AllJobActivity extends BaseActivity {

    private ListView allJobList;
    private AllJobAdapter allJobAdapter;
    /**
     * The adapter holds this same list instance, so entries added later appear once
     * notifyDataSetChanged is called.
     */
    private List<MessageBean2> jobs = new ArrayList<>();


    @Override
    public void initContentView() {
        setContentView(R.layout.activity_individual_homepage2_all_layout);
    }

    @Override
    public void initView() {
        allJobList = (ListView) findViewById(R.id.all_job);
        allJobAdapter = new AllJobAdapter(mContext);
        allJobAdapter.setAllJobLiat(jobs);
        allJobList.setAdapter(allJobAdapter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void afterOnCreate() {
        for (int i = 0; i < 20; i++) {
            // Entry i gets the title suffix i + 1, so rows are numbered 1 to 20, and it also
            // receives i as its last argument.
            jobs.add(new MessageBean2(R.drawable.per02, "android开发" + (i + 1), "熟练使用AS进行app开发!", "180", "无经验要求", "苏州", "研究生", "8:00-18:00", "示例科技有限公司", i));
        }
        allJobAdapter.notifyDataSetChanged();
    }
}
