/*
 * Shows one row per Contact, with its job name as a header that folds a nested ListView open or
 * shut. A click on the header flips the nested list between VISIBLE and GONE and swaps the "+" and
 * "—" marker beside it. Every bind builds a new OtherJobTypeAadapter2 over the sub types in
 * LocalVars.getJoblist() at the same position. The Contact list and that global job list must
 * therefore line up by index. Once the adapter is attached, the nested list's height is set from
 * its children through SongUtil.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.OtherActivity;
import com.gartatro.android.bean.applicant.Contact;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import java.util.List;

public class OtherJobTypeAadapter extends BaseAdapter{
	private LayoutInflater layoutInflater;
	public Integer id;
	/**
	 * What the last header click did: 1 collapsed a list, 0 expanded one. Each row folds open or
	 * shut from its own nested list's visibility, not from this value.
	 */
	public int flag=0;
	private List<Contact> contactss;
	/**
	 * Holds only the child adapter built by the latest bind; each getView overwrites it.
	 */
	private OtherJobTypeAadapter2 subTypeAdapter;
	private Context context;
	private OtherActivity otherActivity;
	
	public OtherJobTypeAadapter(Context context,OtherActivity otherActivity) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.otherActivity = otherActivity;
	}
	/**
	 * 设置为此适配器设置数据
	 * @param list
	 */
	public void setContactss(List<Contact> list){
		// Must be called before the adapter is shown, because getCount reads this list's size.
		this.contactss=list;
	}
	@Override
	public int getCount() {
		return this.contactss.size();
	}

	@Override
	public Object getItem(int position) {
		return this.contactss.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder cholder;
		if(convertView==null){
			convertView=layoutInflater.inflate(R.layout.other_job_type_item,parent,false);
			cholder=new ViewHolder();
			cholder.contactsname=(TextView) convertView.findViewById(R.id.zhiwei_item1);
			cholder.jiajianhao=(TextView) convertView.findViewById(R.id.jiajianhao);
			cholder.swip_center_item=(ListView) convertView.findViewById(R.id.contacts_listview);
			convertView.setTag(cholder);
		}else {
			cholder=(ViewHolder) convertView.getTag();		
		}
		if (contactss!=null && contactss.size()>0) {
				cholder.contactsname.setText(contactss.get(position).getJobName());				
				// A new listener is set on each bind; it captures this row's holder and position,
				// so it toggles only this row's nested list.
				cholder.contactsname.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Anything not VISIBLE, GONE or INVISIBLE, counts as folded, so the first
						// click on a fresh row opens it.
						if(cholder.swip_center_item.getVisibility()!=View.VISIBLE){
							cholder.swip_center_item.setVisibility(View.VISIBLE);
							cholder.jiajianhao.setText("— ");	
							cholder.contactsname.setText(contactss.get(position).getJobName());
							flag=0;
							
						}else{
							cholder.swip_center_item.setVisibility(View.GONE);
							cholder.jiajianhao.setText("+ ");
							cholder.contactsname.setText(contactss.get(position).getJobName());
							flag=1;
							
						}
					}
				});
				// A fresh child adapter is built on every bind, given this row's position as
				// parentPosition and the sub types of the job type at that position, as
				// OtherJobTypeAdapter hands them.
				subTypeAdapter = new OtherJobTypeAadapter2(context, otherActivity, position);
				// Reads the global job list at this row's position; if that list holds fewer
				// entries than contactss, get throws for the trailing rows.
				subTypeAdapter.setJobTypes(LocalVars.getJoblist().get(position).getSubJobTypes());
				cholder.swip_center_item.setAdapter(subTypeAdapter);
				subTypeAdapter.notifyDataSetChanged();
		// Runs after setAdapter and notifyDataSetChanged, so the height is taken from the current
		// sub types.
		SongUtil.setListViewHeightBasedOnChildren(cholder.swip_center_item);
		}
		return convertView;
	}
	public final class ViewHolder{		
		public TextView contactsname,jiajianhao;
		public ListView swip_center_item;
	}

}
