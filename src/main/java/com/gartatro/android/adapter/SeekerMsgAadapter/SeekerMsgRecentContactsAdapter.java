/*
 * Feeds a list of recent chat contacts into chat_list_activity rows, one MessgeBean per row, with
 * each row's child views cached in a ViewHolder stored as the view's tag. Each bind shows the
 * avatar, name, last message and time, then sets an unread badge from the RongIM client's count
 * for the contact's user id. Delete taps go back to the SeekMainActivity given to the constructor.
 * Avatar taps open the contact's homepage, and taps on the right area open a RongIM private chat.
 */
package com.gartatro.android.adapter.SeekerMsgAadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;
import com.gartatro.android.bean.MessgeBean;
import com.gartatro.android.util.SongUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class SeekerMsgRecentContactsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<MessgeBean> datas;
    private SeekMainActivity seekMainActivity;

    /**
     * The activity receives delete requests from rows; the context inflates rows and starts the
     * homepage screen and chats.
     */
    public SeekerMsgRecentContactsAdapter(Context context, SeekMainActivity s) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.seekMainActivity=s;
    }

    /**
     * Stores the caller's list reference as is; getCount and getItem read it directly, so it must
     * be set before the list asks for rows.
     */
    public void setDatas(List<MessgeBean> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas.size();
    }

    public Object getItem(int position) {
        return datas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the ViewHolder kept in a recycled view's tag or builds one, then resets the text,
     * image, badge and all three click listeners, so a recycled row acts on the current position
     * and not the one it last showed.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params without adding it; the ListView adds it itself.
            convertView = inflater.inflate(R.layout.chat_list_activity, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
            holder.image = (ImageView) convertView.findViewById(R.id.user_head);
            holder.textViewName = (TextView) convertView.findViewById(R.id.username);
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
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Deletion is left to SeekMainActivity.deleteRecentContactsitem, which gets
                    // both the row position and the item's message id.
                    seekMainActivity.deleteRecentContactsitem(position,datas.get(position).getMsgId());
                }
            });
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens SeekerHomepageActivity with from=1 and the contact's user id under
                    // jobApplicantId.
                    Intent intent =new Intent();
                    intent.putExtra("from",1);
                    intent.putExtra("jobApplicantId",datas.get(position).getMsgUserId());
                    intent.setClass(context, SeekerHomepageActivity.class);
                    context.startActivity(intent);
                }
            });
            holder.right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a private RongIM chat with the contact's user id, passing "hello" as
                    // the third argument.
                    RongIM.getInstance().startPrivateChat(context, datas.get(position).getMsgUserId(), "hello");
                }
            });
            // The unread count is read for the private conversation with the contact's user id.
            int count = RongIM.getInstance().getRongIMClient().getUnreadCount(Conversation.ConversationType.PRIVATE, datas.get(position).getMsgUserId());
            // Zero or a negative count hides the badge, 1 to 99 shows the number, and 100 or more
            // shows 99+; for example 42 shows 42 and 150 shows 99+.
            if (count<=0){
                holder.massage_count.setVisibility(View.GONE);
            }
            else if (count<100){
                holder.massage_count.setVisibility(View.VISIBLE);
                holder.massage_count.setText(""+count);
            }else {
                holder.massage_count.setVisibility(View.VISIBLE);
                holder.massage_count.setText("99+");
            }
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public final class ViewHolder {
        public ImageView image;
        public TextView textViewName;
        public TextView textViewliaotian;
        public Button delete;
        public TextView time;
        public TextView massage_count;
        public RelativeLayout right;
    }
}
