/*
 * Binds Applicant records to rows that carry two alternative view groups in one inflated layout.
 * The t_-prefixed views are shown when the resume's work type is 1, and the plain views for any
 * other type. Each bind hides one group and fills the other with name, expected job, sex, work
 * type, education, area, self-introduction, star ratings, pay and avatar. It then rebuilds up to
 * three job-type tags from the resume's expected job types. Tapping any row opens
 * SeekerHomepageActivity for that applicant. Every bound applicant must have a resume and a user.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;
import com.gartatro.android.bean.applicant.Applicant;
import com.gartatro.android.util.BaseConstants;
import com.gartatro.android.util.SongUtil;

import java.util.List;

public class SeenMeAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor with no setter, so later changes show only through
     * the caller's own list object followed by a refresh.
     */
    private List<Applicant> mApplicants = null;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * The inflater is derived from the same context that later builds the tag views and starts the
     * homepage activity.
     */
    public SeenMeAdapter(List<Applicant> applicants, Context context) {
        this.mApplicants = applicants;
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Requires a non-null list; a null list fails here before getView is ever called.
        return mApplicants.size();
    }

    @Override
    public Object getItem(int position) {
        return mApplicants.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Both view groups are looked up once per inflated row, because a recycled row may later
        // be bound to either work type.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.homepage_list_item_layout, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.img_msg_item);
            holder.t1 = (TextView) convertView.findViewById(R.id.name_msg_item);
            holder.t3 = (TextView) convertView.findViewById(R.id.post_msg_item);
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

            holder.t11 = (TextView) convertView.findViewById(R.id.xinzi);
            holder.t12 = (TextView) convertView.findViewById(R.id.jy);

            holder.timage = (ImageView) convertView
                    .findViewById(R.id.t_img_msg_item);
            holder.tt1 = (TextView) convertView
                    .findViewById(R.id.t_name_msg_item);
            holder.tt3 = (TextView) convertView
                    .findViewById(R.id.t_post_msg_item);
            holder.tt4 = (TextView) convertView
                    .findViewById(R.id.t_menoy1_msg_item);
            holder.tt5 = (TextView) convertView
                    .findViewById(R.id.t_site_msg_item);
            holder.tt6 = (TextView) convertView
                    .findViewById(R.id.t_job_msg_item);
            holder.tt7 = (TextView) convertView
                    .findViewById(R.id.t_eduaction_msg_item);
            holder.tt8 = (TextView) convertView
                    .findViewById(R.id.t_content2_msg_item);
            holder.tt9 = (TextView) convertView
                    .findViewById(R.id.t_recommend_msg_item);
            holder.tt10 = (TextView) convertView
                    .findViewById(R.id.t_credit_msg_item);

            holder.tt11 = (TextView) convertView.findViewById(R.id.t_xinzi);
            holder.tt12 = (TextView) convertView.findViewById(R.id.t_qm);

            // 兼职的根布局
            holder.t_top = (RelativeLayout) convertView
                    .findViewById(R.id.t_top);
            holder.t_content = (RelativeLayout) convertView
                    .findViewById(R.id.t_content);
            holder.t_relativeLayout4 = (RelativeLayout) convertView
                    .findViewById(R.id.t_relativeLayout4);
            // 全职的根布局
            holder.top = (RelativeLayout) convertView.findViewById(R.id.top);
            holder.content = (RelativeLayout) convertView
                    .findViewById(R.id.content);
            holder.relativeLayout4 = (RelativeLayout) convertView
                    .findViewById(R.id.relativeLayout4);
            // 全職的意向崗位
            holder.other1 = (LinearLayout) convertView
                    .findViewById(R.id.other1);
            // 兼職的意向崗位
            holder.other2 = (LinearLayout) convertView
                    .findViewById(R.id.other2);

            // The tag is set after all lookups, so reused rows get the fully filled holder.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mApplicants != null && mApplicants.size() > 0) {
            // Work type 1 selects the t_ group, and any other value, including an unknown code,
            // selects the plain group. getResume must not return null here.
            if (mApplicants.get(position).getResume().getWorkType() == 1) {
                // Both groups get their visibility set on each bind because a recycled row may
                // still show the group of its previous item.
                holder.t_top.setVisibility(View.VISIBLE);
                holder.t_content.setVisibility(View.VISIBLE);
                holder.t_relativeLayout4.setVisibility(View.VISIBLE);

                holder.top.setVisibility(View.GONE);
                holder.content.setVisibility(View.GONE);
                holder.relativeLayout4.setVisibility(View.GONE);

                holder.tt1.setText(mApplicants.get(position).getName());
                holder.tt3.setText(mApplicants.get(position).getResume().getExpectedJobName());
                holder.tt4.setText(BaseConstants.SexMap
                        .describe(mApplicants.get(position).getSex()));
                // A char plus a String is string concatenation, so the text is the described work
                // type in parentheses rather than a numeric sum.
                holder.tt5.setText('(' + BaseConstants.WorkType.describe(mApplicants.get(position).getResume().getWorkType())+ ')');

                holder.tt6.setText(BaseConstants.EducationMap
                        .describe(mApplicants.get(position).getEducation()));
                holder.tt7.setText(mApplicants.get(position).getResume().getJobArea());

                holder.tt8.setText(mApplicants.get(position).getResume().getSelfIntroduction());
                // Recommendation and credit ranges become star strings through SongUtil.getStar.
                holder.tt9.setText(SongUtil.getStar(mApplicants.get(position).getRecommendRange()));
                holder.tt10.setText(SongUtil.getStar(mApplicants.get(position).getCreditRange()));


                // A positive expected salary is shown per day, otherwise the expected wage is
                // shown per hour. For example, salary 200 gives "￥200元/天", while salary 0 with
                // wage 15 gives "￥15元/时".
                if (mApplicants.get(position).getResume().getExpectedSalary() > 0) {
                    holder.tt11.setText("￥"+ mApplicants.get(position).getResume().getExpectedSalary() +"元/天");
                } else {
                    holder.tt11.setText("￥"+ mApplicants.get(position).getResume().getExpectedWage()+"元/时");
                }

                // The ternary turns a null self-introduction into an empty string, so the label
                // never shows the text "null" after its prefix.
                holder.tt12.setText("签名："+ (mApplicants.get(position).getResume().getSelfIntroduction() == null ? "" : mApplicants.get(position).getResume().getSelfIntroduction()));
                // Concatenating with "" turns a null avatar URL into the text "null" before it
                // reaches loadImg.
                final String headUrl = "" + mApplicants.get(position).getUser().getAvatarUrl();
                SongUtil.loadImg(headUrl, holder.timage,true);
                // Tags from the previous bind are removed first; without this a recycled row would
                // pile up tags on every scroll.
                holder.other2.removeAllViews();
                if (mApplicants.get(position).getResume()
                        .getExpectedJobTypes() != null) {
                    // At most three job types are read. With five ids, only indexes 0 to 2 are
                    // visited; with two ids, both are.
                    for (int i = 0; i < (mApplicants.get(position).getResume().getExpectedJobTypes().length > 3 ? 3 : mApplicants.get(position).getResume().getExpectedJobTypes().length ); i++) {
                        String jobTypeId = mApplicants.get(position).getResume()
                                .getExpectedJobTypes()[i];
                        String jobName = SongUtil.getJobName(jobTypeId);
                        // An id whose name lookup returns an empty string produces no tag, so a
                        // row can show fewer than three tags even when three or more ids exist.
                        // getJobName must not return null.
                        if (!jobName.equals("")) {
                            TextView textView = new TextView(mContext);
                            textView.setTextColor(mContext.getResources().getColor(R.color.white));
                            textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.radius2));
                            textView.setText("  " + jobName + "  ");
                            // The single-argument setTextSize reads its value as scaled pixels,
                            // and the value passed is the dp2px result for 6.
                            textView.setTextSize(SongUtil.dp2px(6));
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            // Margins of 2 dp left and right and 1 dp top and bottom, converted to
                            // pixels, space the tags inside their container.
                            lp.setMargins(SongUtil.dp2px(2),SongUtil.dp2px(1),SongUtil.dp2px(2),SongUtil.dp2px(1));
                            textView.setLayoutParams(lp);
                            holder.other2.addView(textView);
                        }
                    }
                }
            } else {
                // Mirror of the branch above: the t_ group is hidden and the plain group is shown
                // and filled.
                holder.t_top.setVisibility(View.GONE);
                holder.t_content.setVisibility(View.GONE);
                holder.t_relativeLayout4.setVisibility(View.GONE);

                holder.top.setVisibility(View.VISIBLE);
                holder.content.setVisibility(View.VISIBLE);
                holder.relativeLayout4.setVisibility(View.VISIBLE);
                holder.t1.setText(mApplicants.get(position).getName());
                holder.t3.setText(mApplicants.get(position).getResume().getExpectedJobName());
                holder.t4.setText(BaseConstants.SexMap.describe(mApplicants.get(position).getSex()));
                holder.t5.setText('(' + BaseConstants.WorkType.describe(mApplicants.get(position).getResume().getWorkType()) + ')');
                holder.t7.setText(mApplicants.get(position).getResume().getJobArea());
                holder.t6.setText(BaseConstants.EducationMap.describe(mApplicants.get(position).getEducation()));

                holder.t7.setText(mApplicants.get(position).getResume().getJobArea());
                holder.t8.setText(mApplicants.get(position).getResume().getSelfIntroduction());
                holder.t9.setText(SongUtil.getStar(mApplicants.get(position).getRecommendRange()));
                holder.t10.setText(SongUtil.getStar(mApplicants.get(position).getCreditRange()));

                if (mApplicants.get(position).getResume().getExpectedSalary() > 0) {
                    holder.t11.setText("￥"+mApplicants.get(position).getResume().getExpectedSalary()+"元/天");
                } else {
                    holder.t11.setText("￥"+mApplicants.get(position).getResume().getExpectedWage()+"元/时");
                }

                // In this group the twelfth text shows work experience, where the t_ group shows
                // the signature line instead.
                holder.t12.setText(BaseConstants.WorkExperience.describe(mApplicants.get(position).getResume()
                        .getExperience()));

                final String headUrl = "" + mApplicants.get(position)
                        .getUser().getAvatarUrl();

                SongUtil.loadImg(headUrl, holder.image,true);
                // Cleared for the same reason as other2, this time for the plain group's tag
                // container.
                holder.other1.removeAllViews();
                if (mApplicants.get(position).getResume()
                        .getExpectedJobTypes() != null) {
                    // The same three-item cap as in the t_ branch applies here.
                    for (int i = 0; i < (mApplicants.get(position).getResume().getExpectedJobTypes().length > 3 ? 3 : mApplicants.get(position).getResume().getExpectedJobTypes().length ); i++) {
                        String jobTypeId = mApplicants.get(position).getResume().getExpectedJobTypes()[i];
                        String jobName = SongUtil.getJobName(jobTypeId);
                        if (!jobName.equals("")) {
                            TextView textView = new TextView(mContext);
                            textView.setTextColor(mContext.getResources().getColor(R.color.white));
                            textView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.radius2));
                            textView.setText("  " + jobName + "  ");
                            textView.setTextSize(SongUtil.dp2px(6));
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                            );
                            lp.setMargins(SongUtil.dp2px(2),SongUtil.dp2px(1),SongUtil.dp2px(2),SongUtil.dp2px(1));
                            textView.setLayoutParams(lp);
                            holder.other1.addView(textView);
                        }
                    }
                }
            }
            // Set on every bind so the captured position matches the item now in this row. The
            // homepage receives type 2 and the applicant's id.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2 );
                    intent.putExtra("jobApplicantId",mApplicants.get(position).getApplicantId());
                    intent.setClass(mContext, SeekerHomepageActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * One holder keeps the views of both groups. Fields named t1 to t12, image and the unprefixed
     * layouts belong to the plain group; tt1 to tt12, timage and the t_ layouts belong to the
     * other.
     */
    public final class ViewHolder {

        public RelativeLayout top, t_top, relativeLayout4, t_relativeLayout4,
                content, t_content;
        public LinearLayout other1, other2;
        public ImageView image;
        public TextView t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11,
                t12;
        public ImageView timage;
        public TextView tt1, tt2, tt3, tt4, tt5, tt6, tt7, tt8, tt9, tt10,
                tt11, tt12;

    }

}
