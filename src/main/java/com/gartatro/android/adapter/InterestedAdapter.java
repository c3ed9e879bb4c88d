/*
 * Lists Message entries by their sending user, showing the sender's avatar, user name and the
 * message's subtitle. setData must supply the list before the adapter is shown, since getCount
 * reads it directly. Tapping a row opens SeekerHomepageActivity for the sender's user id.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;
import com.gartatro.android.bean.message.Message;
import com.gartatro.android.util.SongUtil;

import java.util.List;

public class InterestedAdapter extends BaseAdapter {

    /**
     * The context this adapter was built with. The row click starts the activity from it.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<Message> datas;
    private MainActivity mainActivity;

    public InterestedAdapter(Context context, MainActivity m) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        mainActivity = m;
    }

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
        // New rows are inflated and their views cached in a ViewHolder tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.information_interested_item_layout, parent, false);
            holder = new ViewHolder();

            holder.image = (ImageView) convertView
                    .findViewById(R.id.img_gxq_item);
            holder.textViewName = (TextView) convertView
                    .findViewById(R.id.name_gxq_item);
            holder.textViewLocation = (TextView) convertView
                    .findViewById(R.id.chat_recent_contacts_item);
            holder.delete = (Button) convertView
                    .findViewById(R.id.seeker_msg_delete_item);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (datas != null && datas.size() > 0) {
            // The avatar URL is read through getFromUser, as are the name and user id below, so
            // each Message needs a sender object.
            SongUtil.loadImg("" + datas.get(position).getFromUser().getAvatarUrl(),
                    holder.image, true);
            holder.textViewName.setText(datas.get(position).getFromUser().getUserName());
            holder.textViewLocation.setText(datas.get(position).getSubTitle());


            // The click listener goes on the whole row and is replaced on each bind, so it uses
            // this row's current position.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras are type 2, from 1, and jobApplicantId set to the sender's user
                    // id, read at click time from the current list.
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    intent.putExtra("from", 1);
                    intent.putExtra("jobApplicantId", datas.get(position).getFromUser().getUserId());
                    intent.setClass(context, SeekerHomepageActivity.class);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * Caches one row's views between binds.
     */
    public final class ViewHolder {
        public ImageView image;
        public TextView textViewName;
        public TextView textViewLocation;
        public Button delete;
    }
}
