/*
 * Shows the recruiter's address book. initView binds the adapter to contList. afterOnCreate
 * fetches the contacts from the server, converts each element of the response's body array into a
 * Contact with the shared Gson, and refreshes the list.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import android.widget.ListView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.adapter.ContactsAadapter;
import com.gartatro.android.bean.applicant.Contact;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.net.NetCenter;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.util.LocalVars;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ContactsActivity extends BaseActivity {
	public ListView contactsListView;
	private ContactsAadapter contactsAadapter;
	/**
	 * Handed to the adapter by reference, so contacts added in the response handler show up after
	 * notifyDataSetChanged.
	 */
	private List<Contact> contList = new ArrayList<Contact>();

	@Override
	public void initContentView() {
		setContentView(R.layout.setting_my_order_contacts_layout);
	}

	@Override
	public void initView() {
		contactsListView = (ListView) findViewById(R.id.contacts_listview);
		contactsAadapter = new ContactsAadapter(this,
				(ContactsActivity) mContext);
		contactsAadapter.setContactss(contList);
		contactsListView.setAdapter(contactsAadapter);
	}

	@Override
	public void initListener() {
	}

	@Override
	public void afterOnCreate() {
		NetCenter.get(GartaTroSetting.BASE_URL
				+ "/spjob/Recruiter/Addressbooks",
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						// A body of JSON null reads as the string "null" and leaves the list
						// unchanged.
						if (!response.optString("body").equals("null")) {
							JSONArray ja = response.optJSONArray("body");
							for (int i = 0; i < ja.length(); i++) {
								// optString yields each array element as JSON text for Gson to
								// parse into a Contact.
								Contact ct = LocalVars.gson.fromJson(
										ja.optString(i), Contact.class);
								contList.add(ct);
							}
							contactsAadapter.notifyDataSetChanged();
						}
					}

				});
	}
}
