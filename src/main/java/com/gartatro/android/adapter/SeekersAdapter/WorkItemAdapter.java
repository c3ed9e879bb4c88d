/*
 * Shows work-experience entries for an adapter built with a SeekAddResumeActivity. setList
 * replaces the list, and getView shows each entry's company name and a date range. The list starts
 * as an empty ArrayList, so the adapter reports zero rows until setList is called. An end date
 * equal to one of three sentinel values shows the begin year followed by -至今 instead of an end.
 */
package com.gartatro.android.adapter.SeekersAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekAddResumeActivity;
import com.gartatro.android.bean.resume.WorkExperience;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WorkItemAdapter extends BaseAdapter {
	private LayoutInflater layoutInflater;
	/**
	 * Starts empty rather than null, so getCount returns 0 before setList runs. setList swaps in
	 * the caller's list.
	 */
	private List<WorkExperience> listwork = new ArrayList<WorkExperience>();
	/**
	 * The Context this adapter was built with.
	 */
	private Context context;
	private SeekAddResumeActivity seekAddResumeActivity;
	public Integer id;

	public WorkItemAdapter(Context context,SeekAddResumeActivity o) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.seekAddResumeActivity = o;

	}

	public void setList(List<WorkExperience> list) {
		this.listwork = list;

	}
	public int getCount() {
		return listwork.size();
	}

	public Object getItem(int position) {
		return listwork.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;

		// Only a fresh row needs inflation and lookups; recycled rows bring their holder in the
		// tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.work_item,
					parent, false);
			holder = new ViewHolder();

			// The view with id school holds the company name in this layout.
			holder.school = (TextView) convertView
					.findViewById(R.id.school);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		
		// Binding is skipped when the list is null or empty.
		if (listwork != null && listwork.size() > 0) {
			holder.school.setText(listwork.get(position).getCompanyName());
			// An end date of -28800000, 0 or -1 is shown as ongoing. Any other value appends the
			// end as yyyy-MM, for example 2016-2019-07.
			if((listwork.get(position).getEndDate())==-28800000
					||(listwork.get(position).getEndDate())==0||(listwork.get(position).getEndDate())==-1)
			{
				holder.time.setText(SongUtil.toString(new Date(listwork.get(position).getBeginDate()), "yyyy")+"-至今");
			}else{
				
			    holder.time.setText(SongUtil.toString(new Date(listwork.get(position).getBeginDate()), "yyyy")+"-"+SongUtil.toString(new Date(listwork.get(position).getEndDate()),"yyyy-MM"));
			}	
		}
		

		return convertView;
	}

	/**
	 * Caches the two text views of a row for reuse through the view's tag.
	 */
	private final class ViewHolder {
		public TextView time;
		public TextView school;
		
	}

}
