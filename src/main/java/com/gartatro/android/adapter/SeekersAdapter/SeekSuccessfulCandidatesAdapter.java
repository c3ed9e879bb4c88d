/*
 * Backs a list of MessageBean2 records. setData supplies the list. getView inflates or reuses a
 * row, fills its texts and image from the record at that position, and wires the row's pj view to
 * open SeekEvaluationActivity. getCount reads the stored list directly, so setData must run before
 * the list view asks for a count. Rows are recycled through the view's tag, so later calls reuse
 * the holder built when the row was first inflated.
 */
package com.gartatro.android.adapter.SeekersAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekEvaluationActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMyApplicationActivity;
import com.gartatro.android.bean.MessageBean2;
import com.gartatro.android.util.SongUtil;

import java.util.List;

public class SeekSuccessfulCandidatesAdapter extends BaseAdapter{

	/**
	 * Set only through setData; getCount, getItem and getView all index into it by position.
	 */
	private List<MessageBean2> datas;
	private LayoutInflater inflater;
	/**
	 * The Context this adapter was built with. The pj click starts its activity from it.
	 */
	private Context context;
	private SeekMyApplicationActivity skmaa; 
	
	public SeekSuccessfulCandidatesAdapter(SeekMyApplicationActivity m,Context context) {
		this.inflater = LayoutInflater.from(context);

		this.context = context;
		
		skmaa=m;
	}
	public void setData(List<MessageBean2> datas) {
		this.datas = datas;
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot rather than the record when
		// the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row. The layout is then inflated once, and
		// its child views are looked up and cached in a ViewHolder stored as the view's tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.seek_successful_candidates_item_layout, parent, false);		
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.img_position_manage_item);
			holder.com_name = (TextView) convertView.findViewById(R.id.company_name);
			
			holder.tv_position = (TextView) convertView.findViewById(R.id.tv_position);
			holder.tv_agreed_salary = (TextView) convertView.findViewById(R.id.tv_agreed_salary);		
			holder.tv_work_time = (TextView) convertView.findViewById(R.id.tv_work_time);
			holder.del = (Button) convertView.findViewById(R.id.del);
			
			holder.pj = (TextView)convertView.findViewById(R.id.pj);
			
			convertView.setTag(holder);
		}else{
			// A recycled row already carries its ViewHolder in its tag, so the findViewById
			// lookups are skipped.
			holder  = (ViewHolder) convertView.getTag();
		}
		
		// Binding is skipped when the list is null or empty.
		if(datas != null&&datas.size()>0){
			holder.com_name.setText(datas.get(position).getMessageName());
			holder.tv_position.setText(datas.get(position).getPosition());
			holder.tv_agreed_salary.setText(datas.get(position).getAgreedSalary());
			holder.tv_work_time.setText(datas.get(position).getWorkTime());
			// The drawable id is turned into a String by concatenation before it is passed to
			// SongUtil.loadImg.
			SongUtil.loadImg(datas.get(position).getPhotoDrawableId()+"", holder.image, true);
			
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
				
			});
			
			// A new listener is set on every bind, replacing the one a recycled row had. It starts
			// SeekEvaluationActivity from the stored context with an Intent that carries no
			// extras.
			holder.pj.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					Intent intent = new Intent();
					intent.setClass(context, SeekEvaluationActivity.class);
					context.startActivity(intent);
					
				}
				
			});
		}

		return convertView;
	}
	/**
	 * Caches one row's child views so a recycled row needs no repeated lookups.
	 */
	public final class ViewHolder {
		public ImageView image;
		public TextView com_name;
		public TextView tv_position;
		public TextView tv_agreed_salary;
		public TextView tv_work_time;
	
		public Button del;
		public TextView pj;
	}
}
