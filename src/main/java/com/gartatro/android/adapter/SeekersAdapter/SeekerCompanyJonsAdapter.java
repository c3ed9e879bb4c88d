/*
 * Shows a list of Job records as rows, and a click on a row opens IndividualHomepage2Activity.
 * setJobs supplies the list, and getView inflates or reuses a row layout and fills it from the job
 * at that position. Each row shows the recruiter's avatar and company, the job name, the salary,
 * the experience and education levels mapped through BaseConstants, the city, the description and
 * a begin-to-end time. getCount reads the stored list directly, so setJobs has to run before the
 * list asks for a count.
 */
package com.gartatro.android.adapter.SeekersAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.IndividualHomepage2Activity;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.SongUtil;

import java.util.Date;
import java.util.List;

public class SeekerCompanyJonsAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Set by setJobs. The row click listener reads this field when the click happens, not when the
	 * row was bound, so it indexes whatever list is stored at that moment.
	 */
	public List<Job> jobs;
	/**
	 * The Context this adapter was built with. Row clicks start activities from it.
	 */
	private Context context;

	public SeekerCompanyJonsAdapter(Context context) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;

	}

	public void setJobs(List<Job> jobs) {
		this.jobs = jobs;
	}

	public int getCount() {
		return jobs.size();
	}

	public Object getItem(int position) {
		return jobs.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// With no recycled row, the layout is inflated and every child view is looked up once and
		// kept in a ViewHolder set as the tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(
					R.layout.company_jobs_item_layout, parent, false);
			holder = new ViewHolder();

			holder.zhaopian = (ImageView) convertView
					.findViewById(R.id.img_msg_item);
			holder.mingzi = (TextView) convertView
					.findViewById(R.id.name_msg_item);
			holder.zhiwei = (TextView) convertView
					.findViewById(R.id.post_msg_item);
			holder.qian = (TextView) convertView
					.findViewById(R.id.menoy1_msg_item);
			holder.jingyan = (TextView) convertView
					.findViewById(R.id.site_msg_item);
			holder.xueli = (TextView) convertView
					.findViewById(R.id.job_msg_item);
			holder.dizhi = (TextView) convertView
					.findViewById(R.id.eduaction_msg_item);
			holder.gongzupyaoqiu = (TextView) convertView
					.findViewById(R.id.content2_msg_item);
			
			holder.time = (TextView) convertView.findViewById(R.id.time);
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Fields are filled only when the list is non-null and non-empty. The click listener below
		// is attached in either case.
		if (jobs != null && jobs.size() > 0) {

			// The avatar URL is made a String by concatenation, so a null URL arrives as the text
			// null rather than a null argument.
			SongUtil.loadImg(
					jobs.get(position).getRecruiter().getUser().getAvatarUrl()
							+ "", holder.zhaopian, true);
			holder.mingzi.setText(jobs.get(position).getRecruiter()
					.getCompany());
			holder.zhiwei.setText(jobs.get(position).getJobName());
			// The salary is shown with the suffix 元/天 appended.
			holder.qian.setText(jobs.get(position).getSalary()+"元/天");
			// Experience and education are stored as codes and turned into display text by the
			// describe methods of BaseConstants.
			holder.jingyan.setText(BaseConstants.WorkExperience.describe(jobs.get(position).getMinExperience()));
			holder.xueli.setText(BaseConstants.EducationMap.describe(jobs.get(position).getMinEducation()));
			holder.dizhi.setText(jobs.get(position).getCity());
			// A null description is shown as (无) so the field is never left blank.
			holder.gongzupyaoqiu.setText(
					jobs.get(position).getJobDescription()==null?
					"(无)":jobs.get(position).getJobDescription());
			// Begin and end times are wrapped in Dates and formatted as HH:mm, giving a range such
			// as 09:00 - 17:00.
			holder.time.setText(SongUtil.toString(new Date(jobs.get(position).getBeginTime()), "HH:mm")+" - "+
						SongUtil.toString(new Date(jobs.get(position).getEndTime()), "HH:mm"));
		
		

		}
		
			// position is final so this anonymous listener can capture it. On click, the listener
			// sends type 2 and the job's id under the key recruiterId to
			// IndividualHomepage2Activity.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent();
					intent.putExtra("type", 2);
					intent.putExtra("recruiterId",jobs.get(position).getJobId());
					intent.setClass(context, IndividualHomepage2Activity.class);
					context.startActivity(intent);
						

				}
				
			});
		
		return convertView;
	}

	/**
	 * Holds one row's child views, cached in the view's tag for reuse.
	 */
	public final class ViewHolder {
		public ImageView zhaopian;
		public TextView mingzi;
		public TextView zhiwei;
		public TextView qian;
		public TextView jingyan;
		public TextView xueli;
		public TextView dizhi;
		public TextView gongzupyaoqiu;
		public TextView time;
		
	}
}
