/*
 * Lets the user pick at most four job types from the list in LocalVars.getJoblist(), keeping the
 * chosen ids in changeId. changeOrder toggles an id in that list and isChange reports whether an
 * id is in it; the adapter is handed this activity along with the job list. The save button, the
 * back view and the back key all end in returnSelectedIds. That method puts the ids, in the order
 * they were picked, into a String array under "ids" on the launching intent, sets result code 1
 * and closes.
 */
package com.gartatro.android.activitys.seekers_activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.gartatro.android.R;
import com.gartatro.android.adapter.OtherJobTypeAdapter;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 其他职位类型
 */
public class OtherActivity extends BaseActivity {
    public RelativeLayout lbl_save;
    public ArrayList<HashMap<String, Object>> itemList;
    public ListView rootList;
    private OtherJobTypeAdapter jobTypeAdapter;
    /**
     * Ids picked so far, in click order; changeOrder adds an id only when it is absent, so the
     * list never holds duplicates.
     */
    private List<String> changeId = new ArrayList<>();

    @Override
    public void initContentView() {
        setContentView(R.layout.other_jop_type);
    }

    @Override
    public void initView() {
        lbl_save = (RelativeLayout) this.findViewById(R.id.lbl_save);
    }

    @Override
    public void initListener() {
        lbl_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelectedIds();
            }
        });
    }

    @Override
    public void afterOnCreate() {
        rootList = (ListView) this.findViewById(R.id.other_job_type);
        jobTypeAdapter = new OtherJobTypeAdapter(mContext,LocalVars.getJoblist(),this);
        rootList.setAdapter(jobTypeAdapter);
        jobTypeAdapter.notifyDataSetChanged();
    }

    public void changeOrder(String id){
        Log.w("id:"+id);
        // an already selected id can always be deselected, even at the limit
        if(isChange(id)){
            changeId.remove(id);
        }else if(changeId.size()>3){
            Alert.show(mContext,"最多只能选择4个职位");
        }else{
            changeId.add(id);
        }
    }

    public boolean isChange(String id){
        boolean b = false;
        if(changeId.contains(id)){
            b = true;
        }
        return b;
    }

    @Override
    public void backBase(View v){
        returnSelectedIds();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press, so holding back does not return the
        // result again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnSelectedIds();
        }
        return false;
    }

    private void returnSelectedIds(){
        Intent intent=getIntent();
        // An empty selection yields an empty array, not null, so the caller always gets an "ids"
        // extra.
        String[] ids=new String[changeId.size()];
        for(int i=0;i<changeId.size();i++){
            ids[i]=changeId.get(i);
        }
        intent.putExtra("ids",ids);
        // Result code 1 is set whether or not anything was picked.
        this.setResult(1,intent);
        this.close();
    }
}
