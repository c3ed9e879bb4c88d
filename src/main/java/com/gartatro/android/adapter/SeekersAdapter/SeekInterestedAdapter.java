/*
 * Shows a list of Job objects as rows of seek_homepage_list_item_layout. Each row lists the
 * company, work type, job name, daily salary, experience and education requirements, city,
 * description, the recruiter's recommendation and credit stars, working hours and avatar. setData
 * supplies the list and getView binds each row through a recycled ViewHolder. Tapping a row starts
 * IndividualHomepage2Activity with a type extra of 2 and the job's id under the "recruiterId" key.
 * The context given to the constructor is used both to inflate rows and to start that activity.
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

public class SeekInterestedAdapter extends BaseAdapter {
	private List<Job> datas;
	private LayoutInflater inflater;
	private Context mContext;

	public SeekInterestedAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		mContext = context;
	}

	/**
	 * Replaces the list reference without copying it. The list view only asks for new rows once
	 * notifyDataSetChanged is called after this.
	 */
	public void setData(List<Job> datas) {
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return this.datas.size();
	}

	@Override
	public Object getItem(int position) {
		return this.datas.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(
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

		if (null != this.datas && this.datas.size() > 0) {

			holder.t1.setText(datas.get(position).getRecruiter().getCompany());
			// The work type code is turned into text by BaseConstants.WorkType and wrapped in
			// parentheses.
			holder.tvtype.setText("("
					+ BaseConstants.WorkType.describe(this.datas.get(position)
							.getWorkType()) + ")");

			holder.t3.setText(datas.get(position).getJobName());
			// The salary gets the "元/天" suffix, so 150 shows as "150元/天".
			holder.t4.setText(datas.get(position).getSalary() + "元/天");
			holder.t5.setText(BaseConstants.WorkExperience.describe(this.datas
					.get(position).getMinExperience()));
			holder.t6.setText(BaseConstants.EducationMap.describe(this.datas
					.get(position).getMinEducation()));
			holder.t7.setText(this.datas.get(position).getCity());
			// The job description is shown after the fixed "要求:" prefix.
			holder.t8.setText("要求:"
					+ this.datas.get(position).getJobDescription());
			// SongUtil.getStar turns the recruiter's recommendation range here, and the credit
			// range below, into display text.
			holder.t9.setText(SongUtil.getStar(datas.get(position)
					.getRecruiter().getRecommendRange()));
			holder.t10.setText(SongUtil.getStar(datas.get(position)
					.getRecruiter().getCreditRange()));
			// The begin and end times, in epoch milliseconds, are each formatted as "HH:mm" and
			// joined with " - ".
			holder.t11.setText(SongUtil.toString(
					new Date(this.datas.get(position).getBeginTime()), "HH:mm")
					+ " - "
					+ SongUtil.toString(
							new Date(this.datas.get(position).getEndTime()),
							"HH:mm"));

			SongUtil.loadImg(datas.get(position).getRecruiter().getUser()
					.getAvatarUrl()
					+ "", holder.image, true);
			
			// A new listener is set on every bind and replaces the one from the row's previous
			// position. It captures the final position parameter, so a recycled row opens the job
			// it currently shows. The list itself is read at click time, so if setData has swapped
			// the list since the bind, the job at that position in the new list is used.
			convertView.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					int type = 2;
					Intent intent = new Intent();
					intent.putExtra("type", type);
					intent.putExtra("recruiterId", datas.get(position).getJobId());
					intent.setClass(mContext, IndividualHomepage2Activity.class);
					mContext.startActivity(intent);
				}
				
			});
		}

		return convertView;
	}

	/**
	 * Caches one row's views so recycled rows skip findViewById. t9 and t10 receive the star text
	 * for recommendation and credit, and t11 the working hours.
	 */
	public final class ViewHolder {
		public ImageView image;
		// 公司
		public TextView t1;
		public TextView tvEmployment;
		public TextView tvItem_money;
		// 类型(全职兼职)
		public TextView tvtype;

		public TextView t2;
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
