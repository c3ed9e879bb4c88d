/*
 * Binds a list of EducationExperience entries to rows of the education_item layout, each showing a
 * school and a date range. setList must supply a non-null list before the list view first asks for
 * rows, because getCount reads its size without a check. getView reuses rows through a ViewHolder
 * stored as the view tag and formats dates with SongUtil.toString.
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
import com.gartatro.android.bean.resume.EducationExperience;
import com.gartatro.android.util.SongUtil;

import java.util.Date;
import java.util.List;

public class EducationItemAdapter extends BaseAdapter {

	public Integer id;
	private LayoutInflater layoutInflater;
	private Context context;
	private List<EducationExperience> listeducation;
	private SeekAddResumeActivity seekAddResumeActivity;

	public EducationItemAdapter(Context context,
			SeekAddResumeActivity seekAddResumeActivity) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.seekAddResumeActivity = seekAddResumeActivity;
	}

	/**
	 * Keeps the caller's list by reference, so changes the caller makes to it later show up the
	 * next time rows are requested, for example after notifyDataSetChanged.
	 */
	public void setList(List<EducationExperience> listeducation) {
		this.listeducation = listeducation;
	}

	@Override
	public int getCount() {
		return this.listeducation.size();
	}

	@Override
	public Object getItem(int position) {
		return this.listeducation.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the row id, so ids are not stable when entries are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// A null convertView means there is no recycled row, so the layout is inflated and its two
		// TextViews are cached in a ViewHolder set as the tag. Recycled rows read that holder back
		// instead of calling findViewById again.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.education_item,
					parent, false);

			holder = new ViewHolder();
			holder.school = (TextView) convertView.findViewById(R.id.school);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (null != this.listeducation && this.listeducation.size() > 0) {

			holder.school.setText(listeducation.get(position).getSchool());
			// An end date equal to -28800000, 0 or -1 takes the else branch, which shows only the
			// begin year followed by "-至今". Any other end date prints the begin year and the end
			// year-month, for example "2015-2019-06".
			if (listeducation.get(position).getEndDate() != -28800000
					&& listeducation.get(position).getEndDate() != 0
					&& listeducation.get(position).getEndDate() != -1) {
				holder.time.setText(SongUtil.toString(new Date(listeducation
						.get(position).getBeginDate()), "yyyy")
						+ "-"
						+ SongUtil.toString(
								new Date(listeducation.get(position)
										.getEndDate()), "yyyy-MM"));
			} else {
				holder.time.setText(SongUtil.toString(new Date(listeducation
						.get(position).getBeginDate()), "yyyy")
						+ "-至今");
			}
		}

		return convertView;
	}

	private final class ViewHolder {
		public TextView school;
		public TextView time;
	}

}
