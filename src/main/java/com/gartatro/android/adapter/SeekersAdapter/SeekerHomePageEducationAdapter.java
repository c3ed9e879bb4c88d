/*
 * Lists education entries. setAllEducation stores the list, and getView fills each row with a date
 * range, school, education level and major from the entry at that position. An end date equal to
 * one of three sentinel values is treated as open, and the row then shows the begin year followed
 * by -至今. The constructor keeps the given Context and SeekerHomepageActivity alongside the
 * inflater.
 */
package com.gartatro.android.adapter.SeekersAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;
import com.gartatro.android.bean.resume.EducationExperience;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.SongUtil;

import java.util.Date;
import java.util.List;

public class SeekerHomePageEducationAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Must be set through setAllEducation before getCount is called, since it is read and indexed
	 * directly.
	 */
	private List<EducationExperience> allEducation;
	/**
	 * The Context this adapter was built with.
	 */
	private Context context;
	private SeekerHomepageActivity seekerHomepageActivity;
	public SeekerHomePageEducationAdapter(Context context,SeekerHomepageActivity m) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context=context;
		seekerHomepageActivity=m;
	}
	public void setAllEducation(List<EducationExperience> allEducation) {
		this.allEducation=allEducation;
		
	}
	public int getCount() {
		return allEducation.size();
	}

	public Object getItem(int position) {
		return allEducation.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Inflated and looked up only when no recycled row is given; the holder is kept in the
		// view's tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.seeker_homepage_education_item_layout, parent, false);
			holder = new ViewHolder();

			holder.shijian = (TextView) convertView.findViewById(R.id.jiaoyushijian);
			holder.xuexiao = (TextView) convertView.findViewById(R.id.xuexiao);
			holder.xueli = (TextView) convertView.findViewById(R.id.xueli);
			holder.xilie= (TextView) convertView.findViewById(R.id.xilie);
			holder.kemu = (TextView) convertView.findViewById(R.id.kemu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Binding is skipped when the list is null or empty.
		if(allEducation!=null&&allEducation.size()>0)
		{
			// An end date of -28800000, 0 or -1 counts as open-ended. Any other value is formatted
			// as yyyy-MM after the begin year. For example, a start in 2015 and an end in June
			// 2019 read 2015-2019-06.
			if((allEducation.get(position).getEndDate())==-28800000
					||(allEducation.get(position).getEndDate())==0||(allEducation.get(position).getEndDate())==-1)
			{
			   holder.shijian.setText(SongUtil.toString(new Date(allEducation.get(position).getBeginDate()), "yyyy")+"-至今");
				
			}else{
				holder.shijian.setText(SongUtil.toString(new Date(allEducation.get(position).getBeginDate()), "yyyy")+"-"+SongUtil.toString(new Date(allEducation.get(position).getEndDate()),"yyyy-MM"));
			}

			holder.xuexiao.setText(allEducation.get(position).getSchool());
			// The stored education code is turned into text through
			// BaseConstants.EducationMap.describe.
			holder.xueli.setText(BaseConstants.EducationMap.describe(allEducation.get(position).getEducation()));
			holder.xilie.setText(allEducation.get(position).getMajor());
		}
	
	
		return convertView;
	}

	public final class ViewHolder {
		public TextView shijian;
		public TextView xuexiao;
		public TextView xueli;
		public TextView xilie;
		public TextView kemu;
	}
}
