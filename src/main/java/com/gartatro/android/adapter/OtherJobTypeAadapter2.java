/*
 * Lists the JobType sub types of one parent row, each with a name and a checkbox. The selection
 * lives in OtherActivity. Each bind sets the checkbox from isChange(jobTypeId), and a click
 * reports the same id to changeOrder. The adapter therefore only mirrors the activity's state.
 * setJobTypes must be called before display, and parentPosition records which parent row built
 * this instance.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.OtherActivity;
import com.gartatro.android.bean.job.JobType;
import com.gartatro.android.util.Log;

import java.util.List;

public class OtherJobTypeAadapter2 extends BaseAdapter{
	private LayoutInflater layoutInflater;
	private OtherActivity otherActivity;
	public Integer id;
    private List<JobType> jobTypes;
    private OtherJobTypeAadapter otherJobTypeAadapter;
    private Context context;
    /**
     * The parent row's position as given by the constructor, for example 2 for the third job type
     * in the outer list.
     */
    public int parentPosition;
	public OtherJobTypeAadapter2(Context context,OtherActivity otherActivity,int parentPosition) {
		this.layoutInflater = LayoutInflater.from(context);
		this.context = context;
		this.otherActivity = otherActivity;
		this.parentPosition=parentPosition;
		
	}
	/**
	 * 设置为此适配器设置数据
	 * @param list
	 */
	public void setJobTypes(List<JobType> list){
		// Keeps the given list by reference; nothing is copied.
		this.jobTypes=list;
	}
    @Override
    public int getCount() {
        // jobTypes is null until setJobTypes is called, so the list must be set before this
        // adapter is shown.
        return this.jobTypes.size();
    }
 
    @Override
    public Object getItem(int position) {
        return this.jobTypes.get(position);
    }
 
    @Override
    public long getItemId(int position) {
    	
        return position;
    }
 
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	final ViewHolder cholder;
        if(convertView==null){
        	convertView=layoutInflater.inflate(R.layout.other_job_type_item2,parent,false);
        	cholder=new ViewHolder();
        	cholder.contactsname=(TextView) convertView.findViewById(R.id.contacts_name);
        	cholder.contactsSex=(TextView) convertView.findViewById(R.id.contacts_xingbie);
        	cholder.contactsEducation=(TextView) convertView.findViewById(R.id.contacts_xueli);
        	cholder.contactsWorkType=(TextView) convertView.findViewById(R.id.contacts_jianzhi);
        	cholder.contactsCity=(TextView) convertView.findViewById(R.id.contacts_suzhou);
        	cholder.contactstel=(TextView) convertView.findViewById(R.id.dianhua);
        	cholder.show = (RelativeLayout) convertView.findViewById(R.id.show);
        	cholder.ch = (CheckBox)convertView.findViewById(R.id.ch);
        	convertView.setTag(cholder);  	      
        }else {
			cholder=(ViewHolder) convertView.getTag();		
			
        }
        if (jobTypes!=null && jobTypes.size()>0) {
        	// Concatenating with "" turns a null name into the text "null" rather than throwing.
        	cholder.contactsname.setText(jobTypes.get(position).getName()+"");
        	// Set on every bind because a recycled row's CheckBox still shows the previous item's
        	// state.
        	if (otherActivity.isChange(jobTypes.get(position).getJobTypeId())) {
        		Log.w("选中:"+ position);
				cholder.ch.setChecked(true);
			} else {
				cholder.ch.setChecked(false);
			}
        	// An OnClickListener, not an OnCheckedChangeListener, so the setChecked calls above
        	// never reach changeOrder; only a user tap does.
        	cholder.ch.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The CheckBox has already toggled itself; the activity records the change,
					// and the next bind re-reads it through isChange.
					otherActivity.changeOrder(jobTypes.get(position).getJobTypeId());  

				}
			});
        	
        }
        return convertView;
    }
    public final class ViewHolder{
    	public TextView contactsname,contactsSex,contactsEducation,contactsWorkType,contactsCity,contactstel,gou;
    	public Button delete;
    	public RelativeLayout show;
    	public CheckBox ch;
    }
}
