/*
 * Renders a list of SentResume records as rows of seek_has_resume_item_layout. Each row describes
 * the job the resume was sent to: its name, description, daily salary, experience and education
 * requirements, city, working hours, company and the recruiter's avatar. setData supplies the list
 * and getView reads from it on every bind. Every value is reached through SentResume.getJob(), and
 * the company and avatar go further through the job's recruiter. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.gartatro.android.adapter.SeekersAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekMyApplicationActivity;
import com.gartatro.android.bean.resume.SentResume;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.SongUtil;

import java.util.Date;
import java.util.List;

public class SeekHasResumeAdapter extends BaseAdapter {
	private List<SentResume> datas;
	private LayoutInflater inflater;
	private Context context;
	private SeekMyApplicationActivity skmaa;

	public SeekHasResumeAdapter(SeekMyApplicationActivity skmaa,
			Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.skmaa = skmaa;
	}

	/**
	 * Stores the list by reference. It must be non-null before the list view first calls getCount,
	 * which reads its size without a check.
	 */
	public void setData(List<SentResume> datas) {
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

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		if (convertView == null) {
			// Inflating with the parent and attachToRoot set to false gives the row layout params
			// from the parent without adding it, since the list view adds rows itself.
			convertView = inflater.inflate(R.layout.seek_has_resume_item_layout,
					parent, false);

			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.img_position_manage_item);
			holder.t1 = (TextView) convertView
					.findViewById(R.id.name_position_manage_item);
			holder.t2 = (TextView) convertView
					.findViewById(R.id.chat_position_manage_item);
			holder.t4 = (TextView) convertView
					.findViewById(R.id.menoy1_msg_item);
			holder.t5 = (TextView) convertView
					.findViewById(R.id.site_msg_item);
			holder.t6 = (TextView) convertView
					.findViewById(R.id.job_msg_item);
			holder.t7 = (TextView) convertView
					.findViewById(R.id.eduaction_msg_item);
			holder.t8 = (TextView) convertView
					.findViewById(R.id.work_time);
			holder.t9 = (TextView) convertView.findViewById(R.id.company_name);
			holder.cBox = (CheckBox) convertView.findViewById(R.id.checkBox_psm_list);

			holder.del = (Button) convertView.findViewById(R.id.del2);
			holder.update = (Button) convertView.findViewById(R.id.update2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Nothing is bound for a null or empty list. Otherwise every field comes from the
		// SentResume at this position.
		if (null != this.datas && this.datas.size() > 0) {

			holder.t1.setText(datas.get(position).getJob().getJobName());
			holder.t2.setText(datas.get(position).getJob().getJobDescription());
			// The salary is concatenated with the "/天" suffix, so a salary of 120 displays as
			// "120/天".
			holder.t4.setText(datas.get(position).getJob().getSalary() + "/天");
			// BaseConstants describe helpers turn the job's codes into display text: the minimum
			// experience goes into t5 (site_msg_item) and the minimum education into t6
			// (job_msg_item).
			holder.t5.setText(BaseConstants.WorkExperience.describe(this.datas.get(position).getJob().getMinExperience()));
			holder.t6.setText(BaseConstants.EducationMap.describe(this.datas.get(position).getJob().getMinEducation()));
			holder.t7.setText(this.datas.get(position).getJob().getCity());
			// The begin and end times are epoch milliseconds wrapped in Date objects and formatted
			// as hours and minutes, for example "09:00 - 18:00".
			holder.t8.setText(SongUtil.toString(new Date(this.datas.get(position).getJob().getBeginTime()), "HH:mm") + " - " + SongUtil.toString(new Date(this.datas.get(position).getJob().getEndTime()), "HH:mm"));
			holder.t9
					.setText(datas.get(position).getJob().getRecruiter().getCompany());
			// Concatenating the avatar URL with an empty string means a null URL reaches
			// SongUtil.loadImg as the text "null" rather than as a null reference.
			SongUtil.loadImg(datas.get(position).getJob().getRecruiter().getUser().getAvatarUrl() + "", holder.image, true);
			}

		return convertView;
	}

	/**
	 * Holds one row's views. It is created once per inflated row and reused through the view tag.
	 */
	public final class ViewHolder {
		public ImageView image;
		public TextView t1;
		public CheckBox cBox;
		public Button del;
		public Button update;

		public TextView t2;
		public TextView t3;
		public TextView t4;
		public TextView t5;
		public TextView t6;
		public TextView t7;
		public TextView t8;
		public TextView t9;
		public String status;
	}

}
