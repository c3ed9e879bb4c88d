/*
 * Lists Job entries so the user can pick one. Each row shows the job's name, description, salary,
 * minimum experience, minimum education, city, working hours and company name, with the logged-in
 * recruiter's avatar from LocalVars. setData must be called before the list view asks for its
 * count. Tapping a row puts the job's jobId into ChooseJobActivity's own intent, sets result code
 * 1 and calls close on the activity, so the caller receives the chosen id as an activity result.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.ChooseJobActivity;
import com.gartatro.android.bean.job.Job;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.SongUtil;

import java.util.Date;
import java.util.List;

//选择职位时职位列表适配器
public class ChooseJobAdapter extends BaseAdapter {

    /**
     * Null until setData is called, and getCount reads it unguarded.
     */
    private List<Job> datas;

    private LayoutInflater inflater;

    private ChooseJobActivity chooseJobActivity;

    /**
     * The context this adapter was built with.
     */
    private Context context;

    public ChooseJobAdapter(Context context, ChooseJobActivity m) {
        this.inflater = LayoutInflater.from(context);
        this.chooseJobActivity = m;
        this.context = context;
    }

    /**
     * Stores the reference. Call notifyDataSetChanged after replacing or changing the list.
     */
    public void setData(List<Job> datas) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Inflates and looks up views only for new rows. Recycled rows reuse the holder from the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_choose_job_item_layout, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img_position_manage_item);
            holder.t1 = (TextView) convertView.findViewById(R.id.name_position_manage_item);
            holder.t2 = (TextView) convertView.findViewById(R.id.chat_position_manage_item);
            holder.t4 = (TextView) convertView.findViewById(R.id.menoy1_msg_item);
            holder.t5 = (TextView) convertView.findViewById(R.id.site_msg_item);
            holder.t6 = (TextView) convertView.findViewById(R.id.job_msg_item);
            holder.t7 = (TextView) convertView.findViewById(R.id.eduaction_msg_item);
            holder.t8 = (TextView) convertView.findViewById(R.id.work_time);
            holder.t9 = (TextView) convertView.findViewById(R.id.company_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
       
        if (datas != null && datas.size() > 0) {
            holder.t1.setText(datas.get(position).getJobName());
            holder.t2.setText("职位描述：" + datas.get(position).getJobDescription());
            // Concatenating with "" makes the salary a String, so setText shows it as text. An int
            // passed directly would be treated as a string resource id.
            holder.t4.setText("" + datas.get(position).getSalary());
            holder.t5.setText(BaseConstants.WorkExperience.describe(datas.get(position).getMinExperience()));
            holder.t6.setText(BaseConstants.EducationMap.describe(datas.get(position).getMinEducation()));
            holder.t7.setText(datas.get(position).getCity());
            // Begin and end times are millisecond timestamps, formatted with the pattern HH:mm.
            // For example, times at 9:00 and 17:30 show as "09:00-17:30".
            holder.t8.setText(SongUtil.toString(new Date(datas.get(position).getBeginTime()), "HH:mm") + "-" + SongUtil.toString(new Date(datas.get(position).getEndTime()), "HH:mm"));
            // getRecruiter must be non-null for every job, or binding throws.
            holder.t9.setText(datas.get(position).getRecruiter().getCompany());
            // Every row shows the same avatar, taken from LocalVars.recruiterInfo rather than from
            // the job. recruiterInfo must be set before the list is shown.
            SongUtil.loadImg("" + LocalVars.recruiterInfo.getUser().getAvatarUrl(), holder.image, true);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                	 // 返回所选职位并关闭界面
                	 Intent i=chooseJobActivity.getIntent();
              		  // Reuses the intent that started the chooser as the result data, so its
              		  // existing extras go back to the caller along with jobId.
              		  i.putExtra("jobId", datas.get(position).getJobId());	
              		  // Result code 1 is not RESULT_OK (-1), so the caller must test for 1.
              		  chooseJobActivity.setResult(1,i);
              		  // The result is set before close is called, so it is in place when the
              		  // chooser closes.
              		  chooseJobActivity.close();
                }
            });
        }
        return convertView;
    }

    public final class ViewHolder {
        public ImageView image;
        public TextView t1;
        public TextView t2;
        public TextView t3;
        public String status;
        public TextView t4;
        public TextView t5;
        public TextView t6;
        public TextView t7;
        public TextView t8;
        public TextView t9;

    }

}
