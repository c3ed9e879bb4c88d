/*
 * Binds a list of SentResume records to rows showing the applicant's avatar, name, salary, city,
 * work type, education and signature, each with a selection checkbox. The adapter does not keep
 * the checkbox state. It lives in the isCheckedMap of the ReceivedResumeActivity passed to the
 * constructor, keyed by each record's sent-resume id, so the activity must hold an entry for every
 * id before rows are drawn. Tapping a row opens SeekerHomepageActivity for that applicant, and
 * tapping the luyong view opens MyOrderActivity. setResume must supply the list before the list
 * view asks for rows.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.MyOrderActivity;
import com.gartatro.android.activitys.EnterpriseActivity.ReceivedResumeActivity;
import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;
import com.gartatro.android.bean.resume.SentResume;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.SongUtil;

import java.util.List;

public class ReceivedResumeAdapter extends BaseAdapter {

    /**
     * Backing list read by every adapter method. getCount dereferences it, so it must be set
     * before the adapter is attached to a list view.
     */
    public List<SentResume> resumes;
    private LayoutInflater layoutInflater;
    public Integer id;

    /**
     * Replaces the list reference without telling the list view, so the caller has to trigger a
     * refresh for the new rows to appear.
     */
    public void setResume (List<SentResume> resumes) { this.resumes = resumes; }
    /**
     * Activity that holds the checked state of every row in its isCheckedMap, so the state
     * outlives any recycled row view.
     */
    private ReceivedResumeActivity resumeActivity;
    /**
     * The context this adapter was built with; its rows start activities from it.
     */
    private Context context;

    /**
     * The inflater comes from the given context, and rows later start activities from that same
     * context.
     */
    public ReceivedResumeAdapter(Context context,ReceivedResumeActivity re) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.resumeActivity = re;
    }

    @Override
    public int getCount() {
        return resumes.size();
    }
    @Override
    public Object getItem(int position) {
        return resumes.get(position);
    }
    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id stays valid only until the list changes.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means a fresh row. Otherwise the holder stored in its tag is reused
        // and only the data binding further down runs again.
        ViewHolder rholder = null;
        if(convertView==null){
            convertView = layoutInflater.inflate(R.layout.setting_received_resume_item_layout,parent,false);
            rholder = new ViewHolder();
            // The tag is set before the lookups, but it holds the same holder object that the
            // lookups then fill.
            convertView.setTag(rholder);
            rholder.imageView = (ImageView) convertView.findViewById(R.id.img_resume_manage_item);
            rholder.resumeName = (TextView) convertView.findViewById(R.id.name_resume_item);
            rholder.resumeMoeny = (TextView) convertView.findViewById(R.id.money_resume_item);
            rholder.resumePosition = (TextView) convertView.findViewById(R.id.position_resume_item);
            rholder.resumeSite = (TextView) convertView.findViewById(R.id.site_resume_item);
            rholder.resumeJob = (TextView) convertView.findViewById(R.id.job_resume_item);
            rholder.resumeEduaction = (TextView) convertView.findViewById(R.id.education_resume_item);
            rholder.resumeSignature = (TextView) convertView.findViewById(R.id.signature);
            rholder.resumecheckBox = (CheckBox) convertView.findViewById(R.id.checkBox_resume_list);
            rholder.resumeGender = (TextView) convertView.findViewById(R.id.gender_resume_item);
            rholder.tuijianzhishu = (TextView) convertView.findViewById(R.id.tuijianzhishu);
            rholder.xinyongdengji = (TextView) convertView.findViewById(R.id.xinyongdengji);
            rholder.luyong = (TextView) convertView.findViewById(R.id.luyong_resume_item);
        }else{
            rholder = (ViewHolder) convertView.getTag();
        }
      if(resumes != null && resumes.size() > 0) {
          final SentResume item = resumes.get(position);
          // The sent-resume id, not the position, keys the checked map, so a check mark stays with
          // its record when rows are recycled or reordered.
          final String id = item.getSentResumeId();
          SongUtil.loadImg(""+resumes.get(position).getApplicant().getUser().getAvatarUrl(),rholder.imageView,true);
          rholder.resumeName.setText((resumes.get(position).getApplicant().getUser().getUserName()));
          rholder.resumeMoeny.setText(resumes.get(position).getJob().getSalary()+"/元");
          rholder.resumeSite.setText(resumes.get(position).getApplicant().getCity());
          // When the applicant has no resume, the work type falls back to 1 before
          // BaseConstants.WorkType turns it into text.
          rholder.resumeJob.setText(BaseConstants.WorkType.describe(resumes.get(position).getApplicant().getResume() == null ? 1:resumes.get(position).getApplicant().getResume().getWorkType()));
          rholder.resumeEduaction.setText(BaseConstants.EducationMap.describe(resumes.get(position).getApplicant().getEducation()));
          rholder.resumeSignature.setText(resumes.get(position).getApplicant().getSignature());
          // a recycled row still holds the listener of its previous item
          rholder.resumecheckBox.setOnCheckedChangeListener(null);
          // Clearing the listener first keeps this setChecked from writing the new state under the
          // previous item's id. The Boolean read here is unboxed, so the map needs an entry for
          // this id.
          rholder.resumecheckBox.setChecked(resumeActivity.isCheckedMap.get(id));
          // Set again on every bind so the captured position matches the item now in this row. The
          // homepage receives type 2 and the applicant's id.
          convertView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent intent = new Intent();
                  intent.putExtra("type", 2 );
                  intent.putExtra("jobApplicantId",resumes.get(position).getApplicant().getApplicantId());
                  intent.setClass(context, SeekerHomepageActivity.class);
                  context.startActivity(intent);
              }
          });
          // Each toggle writes straight into the activity's map, which is where the checked state
          // survives scrolling.
          rholder.resumecheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                  if(isChecked){
                      resumeActivity.isCheckedMap.put(id,true);
                  }else{
                      resumeActivity.isCheckedMap.put(id,false);
                  }

              }
          });
          // Opens MyOrderActivity with no extras, whichever row was tapped.
          rholder.luyong.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  Intent intent = new Intent();
                  intent.setClass(context, MyOrderActivity.class);
                  context.startActivity(intent);
              }
          });
      }
        return convertView;
    }
    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    public final class ViewHolder{
        public ImageView imageView;
        public TextView resumeName;
        public TextView resumeMoeny;
        public TextView resumePosition;
        public TextView resumeSite;
        public TextView resumeJob;
        public TextView resumeEduaction;
        public TextView resumeSignature;
        public CheckBox resumecheckBox;
        public TextView resumeGender;
        public TextView tuijianzhishu;
        public TextView xinyongdengji;
        public TextView luyong;

    }
}
