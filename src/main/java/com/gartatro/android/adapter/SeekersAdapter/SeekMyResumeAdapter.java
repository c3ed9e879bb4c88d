/*
 * Lists the user's Resume objects as rows of seek_my_resume_item_layout, with a checkbox on each
 * row for selecting resumes. Only the expected job name, self-introduction and job area come from
 * each Resume. Sex, education, experience, user name and avatar come from the global
 * LocalVars.applicantInfo, so every row shows the same values for those. Checkbox state lives in
 * the static SeekMyApplicationActivity.isCheckedMap, keyed by resume id, which keeps it apart from
 * the recycled row views.
 */
package com.gartatro.android.adapter.SeekersAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekMyApplicationActivity;
import com.gartatro.android.bean.resume.Resume;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import java.util.List;

public class SeekMyResumeAdapter extends BaseAdapter {
	private List<Resume> datas;
	private LayoutInflater inflater;
	private Context context;
	private SeekMyApplicationActivity skmaa;

	public SeekMyResumeAdapter(SeekMyApplicationActivity skmaa,
			Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.skmaa = skmaa;
	}

	/**
	 * Keeps the list by reference. It must be non-null before getCount is first called, since
	 * getCount reads its size directly.
	 */
	public void setData(List<Resume> datas) {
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
			// A fresh row is inflated and its views, including the checkbox and three buttons, are
			// cached in a ViewHolder set as the tag. A recycled row reuses that holder.
			convertView = inflater.inflate(R.layout.seek_my_resume_item_layout,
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
			holder.t9 = (TextView) convertView.findViewById(R.id.company_name);
			holder.tv_default = (TextView) convertView.findViewById(R.id.tv_default);
			holder.cBox = (CheckBox) convertView.findViewById(R.id.checkBox_psm_list);

			holder.del = (Button) convertView.findViewById(R.id.del);
			holder.update = (Button) convertView.findViewById(R.id.update);
			holder.btn_edit = (Button) convertView.findViewById(R.id.btn_edit);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (null != this.datas && this.datas.size() > 0) {
			// item and id are final so the checkbox listener created below can capture them. The
			// listener records state against the resume bound at this position.
			final Resume item = datas.get(position);

			final String id = item.getResumeId();
			holder.t1.setText(datas.get(position).getExpectedJobName());
			holder.t2.setText(datas.get(position).getSelfIntroduction());
			// These values come from LocalVars.applicantInfo rather than from the Resume, so
			// applicantInfo and its user and resume must be populated before the list is shown.
			holder.t4.setText(BaseConstants.SexMap.describe(LocalVars.applicantInfo.getSex()));
			holder.t5.setText(BaseConstants.EducationMap.describe(LocalVars.applicantInfo.getEducation()));
			holder.t6.setText(datas.get(position).getJobArea());
			holder.t7.setText(BaseConstants.WorkExperience.describe(LocalVars.applicantInfo.getResume().getExperience()));
			holder.t9
					.setText(LocalVars.applicantInfo.getUser()
							.getUserName());
			holder.t7.setText(BaseConstants.WorkExperience.describe(LocalVars.applicantInfo.getResume().getExperience()));
			SongUtil.loadImg(LocalVars.applicantInfo.getUser().getAvatarUrl() + "", holder.image, true);
			
			// Each check or uncheck stores true or false under this resume's id, so the map holds
			// an entry for every resume the user has toggled. A resume with no entry shows as
			// unchecked, because the read below uses Boolean.TRUE.equals on a possibly null value.
			holder.cBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						SeekMyApplicationActivity.isCheckedMap.put(id, true);
					} else {
						SeekMyApplicationActivity.isCheckedMap.put(id, false);
					}
				}
			});
			// Set after the listener, so a recycled row shows this resume's state and records it
			// under this resume's id.
			holder.cBox.setChecked(Boolean.TRUE.equals(SeekMyApplicationActivity.isCheckedMap.get(id)));
		}

		return convertView;
	}

	/**
	 * Per-row view cache stored as the view tag, holding the checkbox, the del, update and
	 * btn_edit buttons, and the text fields.
	 */
	public final class ViewHolder {
		public ImageView image;
		public TextView t1;
		public CheckBox cBox;
		public Button del;
		public Button update;
		public TextView tv_default;
		public Button btn_edit;

		public TextView t2;
		public TextView t4;
		public TextView t5;
		public TextView t6;
		public TextView t7;
		public TextView t9;
		public String status;
	}

}
