/*
 * Fetches applicants from the interest endpoint and shows them through BeInterestedAdapter, which
 * is bound to msgInterested in initView before afterOnCreate fills the list. The screen registers
 * no listeners of its own.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.widget.ListView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.adapter.BeInterestedAdapter;
import com.gartatro.android.bean.applicant.Applicant;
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

public class SettingInterestedInActivity extends BaseActivity {
	public List<Applicant> msgInterested = new ArrayList<Applicant>();
	private BeInterestedAdapter beInterestedAdapter;
	private ListView bInterested_list;

	@Override
	public void initContentView() {
		setContentView(R.layout.setting_interested_in_layout);
	}

	@Override
	public void initView() {
		bInterested_list = (ListView) findViewById(R.id.sys_list);
		// The adapter receives both the context and this activity.
		beInterestedAdapter = new BeInterestedAdapter(mContext, this);
		beInterestedAdapter.setData(msgInterested);
		bInterested_list.setAdapter(beInterestedAdapter);
	}

	@Override
	public void initListener() {

	}

	@Override
	public void afterOnCreate() {
		RequestParams rp = new RequestParams();
		// Sends a GET with empty params; the list is filled only inside onSuccess.
		NetCenter.get(GartaTroSetting.BASE_URL
				+ "/spjob/applicant/Interest", rp,
				new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.w(response.toString());
						try {
							// A JSON null body reads as the string "null" through getString, so
							// the list stays empty and the loading indicator is hidden.
							if (response.getString("body").equals("null")) {
								SongUtil.hideLoading();
								return;
							}

							JSONArray applicantArray = response.getJSONArray("body");
							for (int i = 0; i < applicantArray.length(); i++) {
								// Each element is taken as a JSON string and parsed into an
								// Applicant by Gson, then appended in server order.
								Applicant applicant = LocalVars.gson.fromJson(
										applicantArray.getString(i), Applicant.class);
								msgInterested.add(applicant);
							}
							beInterestedAdapter.notifyDataSetChanged();
							SongUtil.hideLoading();
						} catch (Exception e) {
							// On a parse error the exception is printed and applicants parsed
							// before it remain in msgInterested.
							e.printStackTrace();
						}
					}
				});

	}
}
