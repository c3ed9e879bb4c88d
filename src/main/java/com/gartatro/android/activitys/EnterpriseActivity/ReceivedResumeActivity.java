/*
 * Lists received resumes that are not yet hired, with each row's checkbox tracked in isCheckedMap
 * and keyed by sent-resume id. The select-all checkbox sets every tracked id to one value. The
 * delete and hire buttons collect the checked ids into an array and ask for confirmation. On
 * confirm, the array is sent as JSON to the delete endpoint (PUT) or the hire endpoint (PATCH).
 * afterOnCreate fetches the list and writes into resumeList and isCheckedMap, so initView must
 * already have created them.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.adapter.ReceivedResumeAdapter;
import com.gartatro.android.bean.resume.SentResume;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.frame.net.NetCenter;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.util.Alert;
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

/**
 * 
 * @ClassName: ReceivedResumeActivity
 * @Description: 收到的简历
 */
public class ReceivedResumeActivity extends BaseActivity {

	private CheckBox resumeallCheckBox;
	private TextView resumeaddTextView;

	private List<SentResume> resumeList = new ArrayList<SentResume>();
	/**
	 * Keys are sent-resume ids of the listed rows; every value is a non-null Boolean, so unboxing
	 * it in the button handlers cannot fail.
	 */
	public Map<String, Boolean> isCheckedMap;
	private ReceivedResumeAdapter resumeAdapter;

	private ListView resumeListView;
	private TextView resumedeleteTextView;

	/**
	 * Held in a field rather than a local so the confirm listener created later can read it; it is
	 * set back to null after the request is sent.
	 */
	private String[] hireIds;

	private String[] deleteIds;

	@Override
	public void initContentView() {
		setContentView(R.layout.setting_received_resume_layout);
	};

	@Override
	public void initView() {

		isCheckedMap = new HashMap<String, Boolean>();

		resumeListView = (ListView) findViewById(R.id.rslistview);
		resumedeleteTextView = (TextView) findViewById(R.id.delete);

		resumeAdapter = new ReceivedResumeAdapter(this,
				(ReceivedResumeActivity) mContext);
		// Later additions and removals in resumeList reach the screen through
		// notifyDataSetChanged.
		resumeAdapter.setResume(resumeList);
		resumeListView.setAdapter(resumeAdapter);

		resumeallCheckBox = (CheckBox) findViewById(R.id.allcheckBox);
		resumeaddTextView = (TextView) findViewById(R.id.resume_add_my_order);

	}

	@Override
	public void initListener() {
		resumeallCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Only values are replaced, never keys added or removed, so iterating the
						// key set while putting is allowed.
						Set<String> keys = isCheckedMap.keySet();
						Iterator<String> it = keys.iterator();
						if (isChecked) {
							while (it.hasNext()) {
								String keyId = it.next();
								isCheckedMap.put(keyId, true);
							}
						} else {
							while (it.hasNext()) {
								String keyId = it.next();
								isCheckedMap.put(keyId, false);
							}
						}
						resumeAdapter.notifyDataSetChanged();
					}
				});
		resumedeleteTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> checkedIds = new ArrayList<String>();
				Set<String> keys = isCheckedMap.keySet();
				for (String key : keys) {
					if (isCheckedMap.get(key))
						checkedIds.add(key);
				}
				// Copies the checked ids into an array, for example ["a", "c"] when a and c of
				// three keys are checked; key order follows the HashMap.
				deleteIds = new String[checkedIds.size()];
				for (int i = 0; i < checkedIds.size(); i++) {
					deleteIds[i] = checkedIds.get(i);
				}
				// An empty selection shows a prompt and opens no dialog.
				if (deleteIds.length <= 0) {
					Alert.show(mContext, "请选择简历");
				} else {
					Alert.showMyAlert(mContext, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The checked resumes leave the list and the map once the deletion is confirmed.
							for (String sentResumeId : deleteIds) {
								isCheckedMap.remove(sentResumeId);
								for (int j = 0; j < resumeList.size(); j++) {
									if (resumeList.get(j).getSentResumeId()
											.equals(sentResumeId)) {
										resumeList.remove(j);
									}
								}
							}
							// The body is the id array as JSON; the local removal above does not
							// wait for the response.
							NetCenter.put(GartaTroSetting.BASE_URL
									+ "/spjob/SentResume/delete",
									LocalVars.gson.toJson(deleteIds),
									new JsonHttpResponseHandler() {
										@Override
										public void onSuccess(int statusCode,
												Header[] headers,
												JSONObject response) {
											Log.w(response.toString());
											Alert.show(mContext, "提醒", "删除成功!");
											resumeAdapter.notifyDataSetChanged();
										}
									});
							// toJson has already turned the ids into the request body, so clearing
							// the field does not change what is sent.
							deleteIds = null;
							resumeAdapter.notifyDataSetChanged();
							MyAlert.myAlert.close();
						}
					}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MyAlert.myAlert.close();
						}
					}, new JumpIntentParam("type", "2"), new JumpIntentParam(
							"content", "是否删除所选简历"));
				}
			}
		});
		resumeaddTextView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				List<String> checkedIds = new ArrayList<String>();
				Set<String> keys = isCheckedMap.keySet();
				for (String key : keys) {
					if (isCheckedMap.get(key) == true)
						checkedIds.add(key);
				}
				hireIds = new String[checkedIds.size()];
				for (int i = 0; i < checkedIds.size(); i++) {
					hireIds[i] = checkedIds.get(i);
				}
				if (hireIds.length <= 0) {
					Alert.show(mContext, "请选择简历");
				} else {
					Alert.showMyAlert(mContext, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// On confirm the ids go to the hire endpoint; the hired rows stay in
							// resumeList and isCheckedMap here.
							NetCenter.patch(GartaTroSetting.BASE_URL
									+ "/spjob/SentResume/hire",
									LocalVars.gson.toJson(hireIds),
									new JsonHttpResponseHandler() {
										@Override
										public void onSuccess(int statusCode,
												Header[] headers,
												JSONObject response) {
											Log.w(response.toString());
											Alert.showMyAlert(
													ReceivedResumeActivity.this,
													"提醒", "添加成功!");
										}
									});
							hireIds = null;
							MyAlert.myAlert.close();
						}
					}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							MyAlert.myAlert.close();
						}
					}, new JumpIntentParam("type", "2"), new JumpIntentParam(
							"title", "提醒"), new JumpIntentParam("content",
							"是否确认添加？"));
				}
			}
		});
	}

	// 确认键按钮
	@Override
	public void okBtn() {
		// The confirm button opens MyOrderActivity.
		jump(MyOrderActivity.class);
	}

	@Override
	public void afterOnCreate() {

		RequestParams p = new RequestParams();
		// Fetches with empty request params.
		NetCenter.get(GartaTroSetting.BASE_URL + "/spjob/sentResume",
				p, new JsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						Log.w(response.toString());
						try {
							// org.json's getString turns a JSON null into the string "null", so
							// this catches an empty body and stops after hiding the loading
							// indicator.
							if (response.getString("body").equals("null")) {
								SongUtil.hideLoading();
								return;
							}

							JSONArray resumeArray = response.getJSONArray("body");
							for (int i = 0; i < resumeArray.length(); i++) {
								// Each array element is read back as a JSON string and parsed into
								// a SentResume by Gson.
								SentResume resume = LocalVars.gson.fromJson(
										resumeArray.getString(i),
										SentResume.class);
								// 只显示尚未录用的简历
								if (resume.isHired() == 0) {
									resumeList.add(resume);
									// Each shown resume starts unchecked, which makes it reachable
									// by select-all and the button handlers.
									isCheckedMap.put(resume.getSentResumeId(),
											false);
								}

							}
							resumeAdapter.notifyDataSetChanged();
							SongUtil.hideLoading();

						} catch (Exception e) {
							e.printStackTrace();

						}
						// Runs after the try block on both normal and caught paths, so the
						// indicator is hidden even after an error.
						SongUtil.hideLoading();
					}
				});

	}
}
