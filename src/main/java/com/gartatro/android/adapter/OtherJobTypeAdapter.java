/*
 * Binds a list of JobType given at construction, one other_job_type_item row each, showing the
 * type's name. When a type has sub types, the row's nested ListView gets a new
 * OtherJobTypeAadapter2. Those sub types are read from LocalVars.getJoblist() at the same
 * position, while the null check looks at itemList. The two lists are therefore taken to line up
 * by index.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.OtherActivity;
import com.gartatro.android.bean.job.JobType;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import java.util.List;

public class OtherJobTypeAdapter extends BaseAdapter {
	public ListView childList;
	
	private Context context;
	private OtherActivity otherActivity;
	private List<JobType> itemList;

	public OtherJobTypeAdapter(Context context, List<JobType> item,OtherActivity ot1) {
		this.context = context;
		// Stores the caller's list as is, so getCount and getView see later changes to it.
		this.itemList = item;
		this.otherActivity=ot1;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Datalist data;
		if (convertView == null) {
			data = new Datalist();
			// Inflated with a null root, so the layout's own root LayoutParams are not applied and
			// the ListView assigns defaults.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.other_job_type_item, null);
			// The tag is set before the fields are filled, which works because it is the same
			// Datalist object.
			convertView.setTag(data);
			data.mNameTextView = (TextView) convertView
					.findViewById(R.id.zhiwei_item1);
			
			data.swip_center_item=(ListView) convertView.findViewById(R.id.contacts_listview);
		} else {
			data = (Datalist) convertView.getTag();
		}
		data.mNameTextView.setText(itemList.get(position).getName());
		// The null test is on itemList, but the sub types used below come from the global job list
		// at the same position.
		if (itemList.get(position).getSubJobTypes()!=null) {
			 OtherJobTypeAadapter2 subTypeAdapter = new OtherJobTypeAadapter2(context, otherActivity, position);
			 subTypeAdapter.setJobTypes(LocalVars.getJoblist().get(position).getSubJobTypes());
			 data.swip_center_item.setAdapter(subTypeAdapter);
			 subTypeAdapter.notifyDataSetChanged();
			 // Measured after the adapter is attached, so the height reflects this row's sub
			 // types.
			 SongUtil.setListViewHeightBasedOnChildren(data.swip_center_item);
		} else {
			// A recycled row drops the sub types of the job type it showed before.
			data.swip_center_item.setAdapter(null);
		}
		 		 
		return convertView;
	}

	private class Datalist {
	
		public ImageView mImage;
		public TextView mNameTextView;
		public ImageView iv_my;
		public ListView swip_center_item;

	}
}
