/*
 * Lists the Messages of the seeker's "谁看过我" page. setData supplies the list and getView fills a
 * recycled row from the sender User of each Message. Each row's click listener starts
 * SeekerCompanyJonsActivity with the sender's user ID. A row's views are looked up once and kept
 * in a ViewHolder stored as the row's tag.
 */
package com.gartatro.android.adapter.SeekerMsgAadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekerCompanyJonsActivity;
import com.gartatro.android.bean.message.Message;
import com.gartatro.android.util.SongUtil;

import java.util.List;

/**
 * "谁看过我" list of the seeker's message page. A row shows the recruiter who sent the Message
 * (avatar, name) and its subtitle, in the same row layout as the recruiter side's InterestedAdapter.
 * Tapping a row opens the jobs of that recruiter.
 */
public class SeekerMsgSeenMeAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Set only through setData; getCount, getItem and getView all read it.
     */
    private List<Message> datas;

    /**
     * The SeekMainActivity argument is accepted but not kept.
     */
    public SeekerMsgSeenMeAdapter(Context context, SeekMainActivity m) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Stored as given; getCount needs it to be set.
     */
    public void setData(List<Message> datas) {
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
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false lets the row use the parent's layout params without being
            // added to it; the ListView adds it.
            convertView = inflater.inflate(R.layout.information_interested_item_layout, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img_gxq_item);
            holder.textViewName = (TextView) convertView.findViewById(R.id.name_gxq_item);
            // Shows the Message subtitle, despite the field's name.
            holder.textViewLocation = (TextView) convertView.findViewById(R.id.chat_recent_contacts_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Concatenating with "" always hands loadImg a String; a null avatar becomes the text
        // "null".
        SongUtil.loadImg("" + datas.get(position).getFromUser().getAvatarUrl(), holder.image, true);
        holder.textViewName.setText(datas.get(position).getFromUser().getUserName());
        holder.textViewLocation.setText(datas.get(position).getSubTitle());
        // A listener is set on every call, so a recycled row drops the listener of its earlier
        // position and opens the current one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看该招聘者发布的职位
                Intent intent = new Intent();
                // The target page reads the sender's ID from the "userID" extra.
                intent.putExtra("userID", datas.get(position).getFromUser().getUserId());
                intent.setClass(context, SeekerCompanyJonsActivity.class);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches a row's three views so that getView does not search with findViewById on reuse.
     */
    public final class ViewHolder {
        public ImageView image;
        public TextView textViewName;
        public TextView textViewLocation;
    }
}
