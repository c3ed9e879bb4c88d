/*
 * Shows a list of MessageBean2 items, each row with an image and eight text fields filled from the
 * bean's getters. The list starts as an empty ArrayList, so the adapter reports zero rows until
 * setList replaces it with the caller's list. Tapping a row's money text opens EvaluationActivity
 * from the stored context.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.OrderCentreActivity;
import com.gartatro.android.activitys.EvaluationActivity;
import com.gartatro.android.bean.MessageBean2;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluatedAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    private Context mContext;

    /**
     * Starts empty rather than null, so getCount works before setList is called.
     */
    private List<MessageBean2> mListmsgBean2 = new ArrayList<MessageBean2>();
    private OrderCentreActivity orderCentreActivity;

    public EvaluatedAdapter(Context context, OrderCentreActivity orderr) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        orderCentreActivity = orderr;
    }

    // 设置数据
    public void setList(List<MessageBean2> msgBean2) {
        // Keeps the caller's list itself, so later changes to that list show up once the list view
        // redraws.
        mListmsgBean2 = msgBean2;
    }

    @Override
    public int getCount() {
        return mListmsgBean2.size();
    }

    @Override
    public Object getItem(int position) {
        return mListmsgBean2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and caches the views only when there is no row to recycle; otherwise the holder
        // is read back from the tag set here.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(
                    R.layout.evaluated_list_item_layout, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView
                    .findViewById(R.id.img_msg_item);
            holder.t3 = (TextView) convertView.findViewById(R.id.post_msg_item);
            holder.t4 = (TextView) convertView
                    .findViewById(R.id.menoy1_msg_item);
            holder.t5 = (TextView) convertView.findViewById(R.id.site_msg_item);
            holder.t6 = (TextView) convertView.findViewById(R.id.job_msg_item);
            holder.t7 = (TextView) convertView
                    .findViewById(R.id.eduaction_msg_item);
            holder.t8 = (TextView) convertView
                    .findViewById(R.id.content2_msg_item);
            holder.tvItem_money = (TextView) convertView
                    .findViewById(R.id.item_money);
            holder.tvEmployment = (TextView) convertView.findViewById(R.id.employment);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Each bind rewrites every text field and the image, so recycled rows don't keep the
        // previous item's content.
        if (mListmsgBean2 != null && mListmsgBean2.size() > 0) {
            holder.t3.setText(mListmsgBean2.get(position).getMessagePost());
            holder.t4.setText(mListmsgBean2.get(position).getMessageMenoy());
            holder.t5.setText(mListmsgBean2.get(position).getMeaasgeSite());
            holder.t6.setText(mListmsgBean2.get(position).getMessageJob());
            holder.t7
                    .setText(mListmsgBean2.get(position).getMessageEduaction());
            holder.t8.setText(mListmsgBean2.get(position)
                    .getMessageContent());
            holder.tvItem_money.setText(mListmsgBean2.get(position)
                    .getMessageItem_money());
            holder.tvEmployment.setText(mListmsgBean2.get(position)
                    .getMessageEmployment());

            // Concatenating with an empty string turns the photo id into a String; a null id
            // becomes the text "null".
            SongUtil.loadImg(""
                            + mListmsgBean2.get(position).getPhotoDrawableId(),
                    holder.image, true);
            // The listener is set again on every bind. It starts EvaluationActivity with no
            // extras, so the new screen receives nothing about which row was tapped.
            holder.tvItem_money.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EvaluationActivity.class);
                    mContext.startActivity(intent);
                }
            });

        }

        return convertView;
    }

    /**
     * Holds the looked-up views of one row, so getView can reuse them without searching the layout
     * again.
     */
    public final class ViewHolder {
        public ImageView image;
        public TextView t3;
        public TextView t4;

        public TextView t5;
        public TextView t6;
        public TextView t7;
        public TextView t8;
        public TextView tvItem_money;
        public TextView tvEmployment;
    }

}
