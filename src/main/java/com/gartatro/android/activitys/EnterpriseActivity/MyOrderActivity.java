/*
 * Shows BeenHired records fetched from the recruiter beenHired endpoint in a list drawn by
 * MyOrderAdapter. initView must run before initListener and afterOnCreate, because both use the
 * adapter and the listener also uses the check box that initView looks up. A select-all check box
 * rewrites every value in isCheckedMap and refreshes the list, and a text view opens
 * ContactsActivity.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.adapter.MyOrderAdapter;
import com.gartatro.android.bean.order.BeenHired;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderActivity extends BaseActivity {

    private ListView delOrderListView;
    private MyOrderAdapter myOrderAdapter;
    private TextView allderive;

    private List<BeenHired> hiredList = new ArrayList<BeenHired>();

    /**
     * 控制listview中的checkbox的全选和全清
     */
    public Map<String, Boolean> isCheckedMap;
    /**
     * 控制多选的checkbox
     */
    private CheckBox orderAllCheckBox;

    @Override
    public void initContentView() {
        setContentView(R.layout.setting_my_order_layout);
    }

    @Override
    public void initView() {
        delOrderListView = (ListView) findViewById(R.id.order_listview);

        /** listview的多选 */
        isCheckedMap = new HashMap<String, Boolean>();

        myOrderAdapter = new MyOrderAdapter(this, (MyOrderActivity) mContext);
        // The adapter is given hiredList itself. The request later appends to this same
        // list and only notifies, so the list is never replaced.
        myOrderAdapter.setOrder(hiredList);
        delOrderListView.setAdapter(myOrderAdapter);
        orderAllCheckBox = (CheckBox) findViewById(R.id.orderallcheckBox);
        allderive = (TextView) findViewById(R.id.allderive);
    }

    @Override
    public void initListener() {
        orderAllCheckBox.setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Only the values of existing keys are replaced while iterating, and a put
                        // on an existing HashMap key leaves the map's structure unchanged, so the
                        // iterator does not throw ConcurrentModificationException.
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
                        myOrderAdapter.notifyDataSetChanged();
                    }
                });
        allderive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump(ContactsActivity.class);
            }
        });

    }

    @Override
    public void afterOnCreate() {
        RequestParams p = new RequestParams();
        // The request has no parameters, and hiredList is not cleared first, so each successful
        // call adds its rows after any already present.
        LocalVars.AsyncHttp.get(GartaTroSetting.BASE_URL + "/spjob/recruiter/beenHired", p, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.w(response.opt("body").toString());
                // A JSON null body prints as the text "null", so this check skips parsing and
                // still refreshes the adapter with the rows already present.
                if (!response.opt("body").toString().equals("null")) {
                    JSONArray hiredArray = response.optJSONArray("body");
                    for (int i = 0; i < hiredArray.length(); i++) {
                        // Each array element is read back as JSON text and parsed by Gson into a
                        // BeenHired, and rows keep the order of the array.
                        BeenHired hired = LocalVars.gson.fromJson(hiredArray.optString(i), BeenHired.class);
                        hiredList.add(hired);
                    }
                }
                myOrderAdapter.notifyDataSetChanged();
            }
        });
    }
}
