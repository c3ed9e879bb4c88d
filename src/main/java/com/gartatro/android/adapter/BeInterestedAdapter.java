/*
 * Shows applicants as list rows, each with an avatar, name, expected job, sex, work type,
 * education, city, self-introduction and two star ratings. Coded fields are turned into text
 * through BaseConstants describe helpers, and the ranges through SongUtil.getStar. The list comes
 * from setData and must be set before the list view asks for its count. Every Applicant needs a
 * non-null getUser and getResume, because getView reads through both. Tapping a row opens
 * SeekerHomepageActivity for that applicant.
 */
package com.gartatro.android.adapter;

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
import com.gartatro.android.activitys.EnterpriseActivity.SettingInterestedInActivity;
import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.SongUtil;

import java.util.List;

public class BeInterestedAdapter extends BaseAdapter {

    /**
     * Null until setData is called, and getCount reads it unguarded.
     */
    private List<Applicant> datas;

    private LayoutInflater inflater;

    private SettingInterestedInActivity settingInterestedInActivity;

    /**
     * The context this adapter was built with; the click handlers of every row start activities
     * from it.
     */
    private Context context;

    public BeInterestedAdapter(Context context, SettingInterestedInActivity m) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.settingInterestedInActivity = m;
    }

    /**
     * Stores the reference, not a copy. After changing the list, callers must call
     * notifyDataSetChanged.
     */
    public void setData(List<Applicant> datas) {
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
        // New rows are inflated and their views looked up once. Recycled rows reuse the holder
        // stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.information_beinterested_item_layout, parent, false);
            holder = new ViewHolder();
            // Setting the tag before the holder's fields are filled still works, because the tag
            // holds this same holder object, which the lines below fill.
            convertView.setTag(holder);

            holder.image = (ImageView) convertView.findViewById(R.id.img_msg_item);
            holder.textViewName = (TextView) convertView.findViewById(R.id.name_msg_item);
            holder.textViewPost = (TextView) convertView.findViewById(R.id.post_msg_item);
            holder.textViewMenoy = (TextView) convertView.findViewById(R.id.menoy1_msg_item);
            holder.textViewSite = (TextView) convertView.findViewById(R.id.site_msg_item);
            holder.textViewJob = (TextView) convertView.findViewById(R.id.job_msg_item);
            holder.textViewEduaction = (TextView) convertView.findViewById(R.id.eduaction_msg_item);
            holder.textViewContent = (TextView) convertView.findViewById(R.id.content2_msg_item);
            holder.textViewRecommend = (TextView) convertView.findViewById(R.id.recommend_msg_item);
            holder.textViewCredit = (TextView) convertView.findViewById(R.id.credit_msg_item);
            holder.del = (Button) convertView.findViewById(R.id.del3);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Views are bound only when data exists. With an empty list the row keeps its previous
        // content.
        if (datas != null && datas.size() > 0) {
            // The avatar URL is joined with "", so a null URL reaches loadImg as the string
            // "null".
            SongUtil.loadImg(""+datas.get(position).getUser().getAvatarUrl(), holder.image,true);
            holder.textViewName.setText(datas.get(position).getUser().getUserName());
            holder.textViewPost.setText(datas.get(position).getResume().getExpectedJobName());
            // Holder fields are bound by layout slot, not by their names. textViewMenoy shows sex,
            // textViewSite shows work type, textViewJob shows education and textViewEduaction
            // shows city.
            holder.textViewMenoy.setText(BaseConstants.SexMap.describe(datas.get(position).getSex()));
            holder.textViewSite.setText(BaseConstants.WorkType.describe(datas.get(position).getResume().getWorkType()));
            holder.textViewJob.setText(BaseConstants.EducationMap.describe(datas.get(position).getEducation()));
            holder.textViewEduaction.setText(datas.get(position).getCity());
            holder.textViewContent.setText(datas.get(position).getResume().getSelfIntroduction());
            // Both rating ranges go through SongUtil.getStar, and the text it returns is shown as
            // is.
            holder.textViewRecommend.setText(SongUtil.getStar(datas.get(position).getRecommendRange()));
            holder.textViewCredit.setText(SongUtil.getStar(datas.get(position).getCreditRange()));
            // The listener captures position and reads datas only at click time. If the list
            // changes before the click without a rebind, the same index may point to a different
            // applicant.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    // "type" and "jobApplicantId" are the extra keys that SeekerHomepageActivity
                    // receives. Renaming either key here would break what that activity reads.
                    intent.putExtra("type",2);
                    intent.putExtra("jobApplicantId",datas.get(position).getApplicantId());
                    intent.setClass(context,SeekerHomepageActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    public final class ViewHolder {
        public ImageView image;
        public TextView textViewName;
        public TextView textViewPost;
        public TextView textViewMenoy;
        public TextView textViewSite;
        public TextView textViewJob;
        public TextView textViewContent;
        public TextView textViewEduaction;
        public TextView textViewRecommend;
        public TextView textViewCredit;
        public Button del;

    }
}
