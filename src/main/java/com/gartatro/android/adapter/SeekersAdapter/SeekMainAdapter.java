/*
 * Displays a list of Job objects as rows of seek_homepage_list_item_layout, the same layout and
 * bindings that SeekInterestedAdapter uses. The list is passed to the constructor instead of a
 * setter. getView fills each recycled row with the company, work type, job name, salary,
 * requirements, city, star ratings, hours and avatar. Tapping a row starts
 * IndividualHomepage2Activity with type 2 and the job id.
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

public class SeekMainAdapter extends BaseAdapter {
	private List<Job> mJobs = null;
	private Context mContext;
	private LayoutInflater mLayoutInflater;

	/**
	 * The list is stored by reference and there is no setter. To change the rows, modify this same
	 * list and then call notifyDataSetChanged.
	 */
	public SeekMainAdapter(List<Job> list, Context context) {  
		this.mJobs = list;
		this.mContext = context;	
		mLayoutInflater = LayoutInflater.from(mContext);	
	}

	@Override
	public int getCount() {
		// Reads mJobs without a null check, so the list passed to the constructor must be
		// non-null.
		return this.mJobs.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mJobs.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// With no recycled view, the layout is inflated and all its views are cached in a
		// ViewHolder set as the tag. With a recycled view, that holder is read back.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.seek_homepage_list_item_layout, parent, false);

			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.img_msg_item);
			holder.t1 = (TextView) convertView.findViewById(R.id.name_msg_item);
			holder.t2 = (TextView) convertView
					.findViewById(R.id.location_msg_item);
			holder.t3 = (TextView) convertView
					.findViewById(R.id.post_msg_item);
			holder.t4 = (TextView) convertView
					.findViewById(R.id.menoy1_msg_item);
			holder.t5 = (TextView) convertView.findViewById(R.id.site_msg_item);
			holder.t6 = (TextView) convertView.findViewById(R.id.job_msg_item);
			holder.t7 = (TextView) convertView
					.findViewById(R.id.eduaction_msg_item);
			holder.t8 = (TextView) convertView
					.findViewById(R.id.content2_msg_item);
			holder.t9 = (TextView) convertView
					.findViewById(R.id.recommend_msg_item);
			holder.t10 = (TextView) convertView
					.findViewById(R.id.credit_msg_item);
			holder.t11 = (TextView) convertView.findViewById(R.id.time);
			holder.tvtype = (TextView) convertView.findViewById(R.id.tvtype);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An empty or null list leaves the row unbound. Otherwise the job at this position
		// supplies every field.
		if (null != mJobs && mJobs.size() > 0) {

			holder.t1.setText(mJobs.get(position).getRecruiter().getCompany());
			// The work type description is wrapped in parentheses, and the salary below gets the
			// "元/天" suffix, for example "200元/天".
			holder.tvtype.setText("("
					+ BaseConstants.WorkType.describe(this.mJobs
							.get(position).getWorkType()) + ")");

			holder.t3.setText(mJobs.get(position).getJobName());
			holder.t4.setText(mJobs.get(position).getSalary() + "元/天");
			holder.t5.setText(BaseConstants.WorkExperience.describe(this.mJobs
					.get(position).getMinExperience()));
			holder.t6.setText(BaseConstants.EducationMap.describe(this.mJobs
					.get(position).getMinEducation()));
			holder.t7.setText(this.mJobs.get(position).getCity());
			holder.t8.setText("要求:" + this.mJobs.get(position).getJobDescription());
			// The recruiter's recommendation range and credit range are both converted to star
			// text by SongUtil.getStar.
			holder.t9.setText(SongUtil.getStar(mJobs.get(position)
					.getRecruiter().getRecommendRange()));
			holder.t10.setText(SongUtil.getStar(mJobs.get(position)
					.getRecruiter().getCreditRange()));
			// The job's begin and end times are epoch milliseconds, shown as "HH:mm - HH:mm".
			holder.t11.setText(SongUtil.toString(
					new Date(this.mJobs.get(position).getBeginTime()), "HH:mm")
					+ " - "
					+ SongUtil.toString(
							new Date(this.mJobs.get(position).getEndTime()),
							"HH:mm"));

			SongUtil.loadImg(mJobs.get(position).getRecruiter().getUser()
					.getAvatarUrl()
					+ "", holder.image, true);
			
			// Each bind replaces the row's click listener. The listener captures the current
			// position, so a recycled row starts the activity for the job it now displays.
			convertView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					int type = 2;
					Intent intent = new Intent();
					intent.putExtra("type", type);
					// The extra named "recruiterId" carries the value of getJobId for the tapped
					// job, and it is sent together with type 2.
					intent.putExtra("recruiterId",mJobs.get(position).getJobId());
					intent.setClass(mContext, IndividualHomepage2Activity.class);
					mContext.startActivity(intent);
				}
				
			});
		}

		return convertView;
	}

	/**
	 * Per-row view cache stored as the view tag. t9 and t10 show the star ratings and t11 the
	 * working hours.
	 */
	public final class ViewHolder {
		public ImageView image;
		// 企业名
		public TextView t1;
		public TextView tvEmployment;
		public TextView tvItem_money;
		// 类型(全职兼职)
		public TextView tvtype;

		public TextView t2;
		// 职位
		public TextView t3;
		// 薪水
		public TextView t4;
		// 经验
		public TextView t5;
		// 学历
		public TextView t6;
		// 城市
		public TextView t7;
		// 职位要求
		public TextView t8;
		public TextView t9;
		public TextView t10;
		public TextView t11;
	}

}
