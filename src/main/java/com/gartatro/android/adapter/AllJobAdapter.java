/*
 * Shows job postings from MessageBean2 items as list rows. Each row view is inflated once and then
 * reused through a ViewHolder kept in its tag. The list is passed in through setAllJobLiat after
 * construction, and getCount reads it with no null check, so it must be set before the list view
 * asks for rows. getView fills the image and the text fields from the item at the row's position.
 * Clicking a row opens IndividualHomepage2Activity from the stored context, with no extras.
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
import com.gartatro.android.activitys.EnterpriseActivity.IndividualHomepage2Activity;
import com.gartatro.android.bean.MessageBean2;
import com.gartatro.android.util.SongUtil;

import java.util.List;

//全部招聘信息适配器
public class AllJobAdapter extends BaseAdapter {

    /**
     * Null until setAllJobLiat is called, and getCount and getItem read it without a guard.
     */
    private List<MessageBean2> allJobLiat;

    private LayoutInflater layoutInflater;

    /**
     * The context this adapter was built with; all row clicks start the activity from it.
     */
    private Context context;

    public AllJobAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Keeps the caller's list reference. The adapter never calls notifyDataSetChanged, so the
     * caller must call it after changing or replacing the list.
     */
    public void setAllJobLiat(List<MessageBean2> allJobLiat) {
        this.allJobLiat = allJobLiat;
    }

    @Override
    public int getCount() {
        return allJobLiat.size();
    }

    @Override
    public Object getItem(int position) {
        return allJobLiat.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Only a new row is inflated and searched with findViewById. A recycled row gets its
        // holder back from the tag, so each lookup runs once per row view.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_individual_homepage2_all_job_item_layout, parent,false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.all_gongsi_img);
            holder.name = (TextView) convertView.findViewById(R.id.all_gongsi_name);
            holder.job = (TextView) convertView.findViewById(R.id.all_job_name);
            holder.money = (TextView) convertView.findViewById(R.id.all_job_money);
            holder.jingyan = (TextView) convertView.findViewById(R.id.all_yingyanyaoqiu);
            holder.xueli = (TextView) convertView.findViewById(R.id.all_xueli);
            holder.dizhi = (TextView) convertView.findViewById(R.id.all_dizhi);
            holder.context = (TextView) convertView.findViewById(R.id.all_content);
            holder.shijian = (TextView) convertView.findViewById(R.id.all_shijian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rows are filled only when the list has items. Otherwise the view is returned with
        // whatever it already showed.
        if (allJobLiat != null && allJobLiat.size() > 0) {
            // Concatenating with "" turns the photo id into the String that SongUtil.loadImg
            // takes, whatever type the getter returns.
            SongUtil.loadImg("" + allJobLiat.get(position).getPhotoDrawableId(), holder.img, true);
            holder.name.setText(allJobLiat.get(position).getCompanyName());
            holder.job.setText(allJobLiat.get(position).getMessageName());
            holder.money.setText(allJobLiat.get(position).getMessageMenoy());
            holder.jingyan.setText(allJobLiat.get(position).getMessageSite());
            holder.xueli.setText(allJobLiat.get(position).getMessageEduaction());
            holder.dizhi.setText(allJobLiat.get(position).getMessageJob());
            holder.context.setText(allJobLiat.get(position).getMessageContent());
            // A new listener is set on every bind and replaces the one a recycled view had. The
            // intent carries nothing about the clicked posting, so every row opens the same
            // screen.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, IndividualHomepage2Activity.class);
                    context.startActivity(intent);
                }
            });
        }


        return convertView;
    }

    /**
     * Holds the child views found for one inflated row, so that rebinding skips the view lookups.
     */
    public final class ViewHolder {
        public ImageView img;
        public TextView name;
        public TextView job;
        public TextView context;
        public TextView money;
        public TextView jingyan;
        public TextView xueli;
        public TextView dizhi;
        public TextView shijian;

    }

}
