/*
 * Shows a list of recent chat contacts (MessgeBean) with avatar, name, last message text, time and
 * an unread badge. Each bind wires three taps. The delete button asks MainActivity.instance to
 * remove the entry, the avatar opens SeekerHomepageActivity for that user, and the right-hand area
 * starts a RongIM private chat. The badge shows the RongIM client's unread count for the private
 * conversation with the contact's user id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;
import com.gartatro.android.bean.MessgeBean;
import com.gartatro.android.util.SongUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MainMsgAdapter extends BaseAdapter {

    /**
     * The context this adapter was built with.
     */
    private Context context;
    private LayoutInflater inflater;
    private List<MessgeBean> datas;
    private MainActivity mainActivity;

    public MainMsgAdapter(Context context, MainActivity m) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        mainActivity = m;
    }

    public void setData(List<MessgeBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // setData must be called before the list view asks for rows, since the list is read
        // without a null check.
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
            convertView = inflater.inflate(R.layout.chat_list_activity, parent,
                    false);
            holder = new ViewHolder();
            // Setting the tag before filling the holder works because the tag holds the same
            // holder object that the lines below fill.
            convertView.setTag(holder);
            holder.image = (ImageView) convertView.findViewById(R.id.user_head);
            holder.textViewName = (TextView) convertView
                    .findViewById(R.id.username);
            holder.textViewliaotian = (TextView) convertView.findViewById(R.id.msg);
            holder.delete = (Button) convertView.findViewById(R.id.seeker_msg_delete_item);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.massage_count = (TextView) convertView.findViewById(R.id.massage_count);
            holder.right = (RelativeLayout) convertView.findViewById(R.id.right);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (datas != null && datas.size() > 0) {
            holder.massage_count.setVisibility(View.GONE);
            SongUtil.loadImg("" + datas.get(position).getMsgPic(), holder.image, true);
            holder.textViewName.setText(datas.get(position).getMsgName());
            holder.textViewliaotian.setText(datas.get(position).getMsgCont());
            holder.time.setText(datas.get(position).getMsgTime());
            holder.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands removal to the static MainActivity instance, passing both the row
                    // position and the message id; this adapter does not change its own list here.
                    MainActivity.instance.deleteRecentContactsitem(position,datas.get(position).getMsgId());

                }
            });
            holder.image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras are from 1 and the contact's user id as jobApplicantId; no type
                    // extra is set.
                    Intent intent = new Intent();
                    intent.putExtra("from", 1);
                    intent.putExtra("jobApplicantId", datas.get(position).getMsgUserId());
                    intent.setClass(context, SeekerHomepageActivity.class);
                    context.startActivity(intent);
                }
            });
            holder.right.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a private conversation with the contact's user id as the target and
                    // the fixed string "hello" as the last argument.
                    RongIM.getInstance().startPrivateChat(context, datas.get(position).getMsgUserId(), "hello");
                }
            });
            // The unread count is fetched from the RongIM client on every bind, using the contact's
            // user id as the private conversation's target.
            int count = RongIM.getInstance().getRongIMClient().getUnreadCount(Conversation.ConversationType.PRIVATE, datas.get(position).getMsgUserId());
            // A count of zero or less hides the badge, and 1 to 99 shows the number, so 7 shows
            // "7". A count of 100 or more is capped at "99+", so 150 shows "99+".
            if (count<=0){
                holder.massage_count.setVisibility(View.GONE);
            }else if (count<100) {
                holder.massage_count.setVisibility(View.VISIBLE);
                holder.massage_count.setText(count +"");
            }else {
                holder.massage_count.setVisibility(View.VISIBLE);
                holder.massage_count.setText("99+");
            }

        }

        return convertView;
    }

    /**
     * One row's cached views, including the right-hand layout that starts the chat and the unread
     * badge.
     */
    public final class ViewHolder {
        public ImageView image;
        public TextView textViewName;
        public TextView textViewliaotian;
        public TextView time;
        public RelativeLayout right;
        public Button delete;
        public TextView massage_count;
    }
}
