/*
 * Lists work-experience entries. setAllJob stores the list, and getView fills each row with a date
 * range, company, department, job type, job name and job content from the entry at that position.
 * An end date equal to one of three sentinel values marks an ongoing job, and the row then shows
 * the begin year followed by -至今. getCount reads the stored list directly, so setAllJob must be
 * called first.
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
import com.gartatro.android.bean.resume.WorkExperience;
import com.gartatro.android.util.SongUtil;

import java.util.Date;
import java.util.List;

public class SeekerHomePageJobAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Indexed by position in getCount, getItem and getView, and replaced wholesale by setAllJob.
	 */
	private List<WorkExperience> allJob;
	/**
	 * The Context this adapter was built with.
	 */
	private Context context;
	private SeekerHomepageActivity seekerHomepageActivity;
	public SeekerHomePageJobAdapter(Context context,SeekerHomepageActivity m) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context=context;
		seekerHomepageActivity=m;
	}
	public void setAllJob(List<WorkExperience> allJob) {
		this.allJob=allJob;
		
	}
	public int getCount() {
		return allJob.size();
	}

	public Object getItem(int position) {
		return allJob.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// First use of a row inflates the layout and caches its six text views in a ViewHolder set
		// as the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.seeker_homepage_job_item_layout, parent, false);
			holder = new ViewHolder();

			holder.shijian = (TextView) convertView.findViewById(R.id.gongzuoshijian);
			holder.gongsimingzi = (TextView) convertView.findViewById(R.id.gongsimingzi);
			holder.bumen= (TextView) convertView.findViewById(R.id.zhiweibumen);
			holder.zhiweileixing = (TextView) convertView.findViewById(R.id.zhiweileixin);
			holder.zhiwei = (TextView) convertView.findViewById(R.id.zhiweimingcheng);
			holder.gongzuoneirong = (TextView) convertView.findViewById(R.id.hangyeleibie_1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Binding is skipped when the list is null or empty.
		if(allJob!=null&&allJob.size()>0)
		{
			// An end date of -28800000, 0 or -1 is read as no end. Otherwise the row shows the
			// begin year, a dash and the end as yyyy-MM, for example 2018-2020-03.
			if((allJob.get(position).getEndDate())==-28800000
					||(allJob.get(position).getEndDate())==0||(allJob.get(position).getEndDate())==-1)
			{
			   holder.shijian.setText(SongUtil.toString(new Date(allJob.get(position).getBeginDate()), "yyyy")+"-至今");
				
			}else{
				holder.shijian.setText(SongUtil.toString(new Date(allJob.get(position).getBeginDate()), "yyyy")+"-"+SongUtil.toString(new Date(allJob.get(position).getEndDate()),"yyyy-MM"));
			}

			holder.gongsimingzi.setText(allJob.get(position).getCompanyName());
			holder.bumen.setText(allJob.get(position).getDepartment());
			// The job type key is mapped to a display name through SongUtil.getJobName.
			holder.zhiweileixing.setText(SongUtil.getJobName(allJob.get(position).getfK_JobType()));
			holder.zhiwei.setText(allJob.get(position).getJobName());
			holder.gongzuoneirong.setText(allJob.get(position).getJobContent());
		}
		return convertView;
	}

	public final class ViewHolder {
		public TextView shijian;
		public TextView gongsimingzi;
		public TextView bumen;
		public TextView zhiweileixing;
		public TextView zhiwei;
		public TextView gongzuoneirong;
	}
}
