/*
 * Binds the recruiter's posted Job list into rows showing name, description, salary, experience
 * and education labels, city, working hours, company and the current recruiter's avatar. A row's
 * delete button sends an HTTP DELETE to BASE_URL + "/spjob/Job" with the job's id. Only when the
 * response's "body" field is the string "true" does it ask MyReleaseActivity to drop the job and
 * show a success alert. setData must be given a non-null list before the adapter is shown, and the
 * caller refreshes the view.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.activitys.EnterpriseActivity.MyReleaseActivity;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * @function 职位管理xml内适配器
 */
public class PositionManageAdapter extends BaseAdapter {
	private MyReleaseActivity mra;
	private LayoutInflater inflater;
	/**
	 * The context this adapter was built with; the delete confirmation uses it.
	 */
	private Context context;
	private List<Job> datas;
	/**
	 * Stores the list by reference; getCount fails until this has been called with a non-null
	 * list.
	 */
	public void setData(List<Job> datas){
		this.datas = datas;
	}
	/**
	 * @describe 构造函数
	 * @param m
	 * @param context
	 */
	public PositionManageAdapter(MyReleaseActivity m, Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		mra=m;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// New rows inflate the layout and cache their child views in a ViewHolder; recycled rows
		// read it back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.information_position_manage_item_layout, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView)convertView.findViewById(R.id.img_position_manage_item);
			holder.t1 = (TextView) convertView.findViewById(R.id.name_position_manage_item);
			holder.t2 = (TextView) convertView.findViewById(R.id.chat_position_manage_item);
			holder.t4 = (TextView) convertView.findViewById(R.id.menoy1_msg_item);
			holder.t5 = (TextView) convertView.findViewById(R.id.site_msg_item);
			holder.t6 = (TextView) convertView.findViewById(R.id.job_msg_item);
			holder.t7 = (TextView) convertView.findViewById(R.id.eduaction_msg_item);
			holder.t8 = (TextView) convertView.findViewById(R.id.work_time);
			holder.t9 = (TextView) convertView.findViewById(R.id.company_name);
			holder.cBox=(CheckBox) convertView.findViewById(R.id.checkBox_psm_list);
			holder.del=(Button) convertView.findViewById(R.id.del);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (datas!=null && datas.size()>0) {
				// Captured so the delete callback can find this job again by identity after the
				// request returns.
				final Job item = datas.get(position);
				holder.t1.setText(datas.get(position).getJobName());
				holder.t2.setText("职位描述：" + datas.get(position).getJobDescription());
				// The salary is shown with a yuan suffix, for example 3000 becomes "3000元".
				holder.t4.setText(datas.get(position).getSalary()+ "元");
				// Minimum experience and education are numeric codes turned into labels by the
				// BaseConstants maps.
				holder.t5.setText(BaseConstants.WorkExperience.describe(datas.get(position).getMinExperience()));
				holder.t6.setText(BaseConstants.EducationMap.describe(datas.get(position).getMinEducation()));
				holder.t7.setText(datas.get(position).getCity());
				// Begin and end times are millisecond timestamps formatted in the device's time
				// zone, for example 9:00 and 18:00 give "09:00-18:00".
				holder.t8.setText(SongUtil.toString(new Date(datas.get(position).getBeginTime()), "HH:mm")+"-"+SongUtil.toString(new Date(datas.get(position).getEndTime()), "HH:mm"));
				holder.t9.setText(datas.get(position).getRecruiter().getCompany());
				// The avatar comes from the logged-in recruiter in LocalVars, not from the job, so
				// every row shows the same image.
				SongUtil.loadImg(""+LocalVars.recruiterInfo.getUser().getAvatarUrl(), holder.image, true);
				holder.image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}

				});
				
				// Replaced on each bind, so a recycled row never deletes the job it showed before.
				holder.del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
			
					String url="/spjob/Job";
					RequestParams params = new RequestParams();
					params.put("id", datas.get(position).getJobId());
					// The request is asynchronous; only onSuccess is overridden, so the list
					// changes only after a successful response.
					LocalVars.AsyncHttp.delete(GartaTroSetting.BASE_URL+url, params, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode,Header[] headers, JSONObject response) {
							try {
								// getString throws if "body" is absent; the catch below then only
								// prints the error and the row stays.
								if (response.getString("body").equals("true")) {
									// Removes the deleted job where it is now, so rows removed
									// while the request was in flight do not shift it.
									mra.del(datas.indexOf(item));
									Alert.show(context, "删除成功");
								}
								
							} catch (Exception e) {
									e.printStackTrace();
							}
						}
					});
			
					
					}
				});
					
		}
		return convertView;	
	
	
		
	}

	public final class ViewHolder {
		public TextView t1, t2, t3, t4, t5, t6, t7, t8,t9;
	    public RelativeLayout tiaozhuan;
		public ImageView image;
		public CheckBox cBox;
		public Button update,del;
		public String status;
	}
}
