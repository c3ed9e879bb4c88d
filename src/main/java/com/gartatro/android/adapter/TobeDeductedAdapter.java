/*
 * Shows candidate orders awaiting a deduction, one MessageBean2 per
 * tobe_deducted_order_center_item row, with child views cached in a tagged ViewHolder. Each bind
 * fills the candidate's fields and reads the checkbox state by item id from the
 * OrderCentreActivity's isCentreCheckedMap. It also wires plus and minus buttons that step a
 * percentage held in one adapter-wide field. The minus_ok button opens a two-button alert via
 * Alert.showMyAlert; confirming closes it and shows a follow-up notice, while cancelling only
 * closes it.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.OrderCentreActivity;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.bean.MessageBean2;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;
import java.util.List;

public class TobeDeductedAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    public Integer id;
    private Context context;
    /**
     * Starts as an empty list so getCount returns 0 before setList is called; setList swaps in the
     * caller's list reference.
     */
    private List<MessageBean2> deducted_list = new ArrayList<>();
    private OrderCentreActivity orderCentreActivity;

    public TobeDeductedAdapter(Context context, OrderCentreActivity orderr) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.orderCentreActivity = orderr;
    }

    public void setList(List<MessageBean2> list) {
        this.deducted_list = list;
    }

    public int getCount() {
        return deducted_list.size();
    }

    public Object getItem(int position) {
        return deducted_list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Deduction percentage shown in tv_bl. It is one field for the whole adapter, so plus and
     * minus in any row change the same value; it starts at 10 and the click handlers keep it
     * within 0 to 100.
     */
    private int bl = 10;

    /**
     * Binds one row from the item at position, reusing the tagged ViewHolder when the ListView
     * hands back a recycled view.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tobe_deducted_order_center_item, parent, false);
            holder = new ViewHolder();
            holder.centreimageView = (ImageView) convertView.findViewById(R.id.img_center_manage_item);
            holder.centrename = (TextView) convertView.findViewById(R.id.name_cender_item);
            holder.centregender = (TextView) convertView.findViewById(R.id.gender_cender_item);
            holder.centrejob = (TextView) convertView.findViewById(R.id.job_cender_item);
            holder.centreeducation = (TextView) convertView.findViewById(R.id.education_cender_item);
            holder.centresite = (TextView) convertView.findViewById(R.id.site_cender_item);
            holder.centremoney = (TextView) convertView.findViewById(R.id.center_money);
            holder.centresignature = (TextView) convertView.findViewById(R.id.signature_cenntre);
            holder.needpay = (TextView) convertView.findViewById(R.id.need_pay);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_center_list);
            holder.add = (Button) convertView.findViewById(R.id.add);
            holder.minus = (Button) convertView.findViewById(R.id.minus);
            holder.tv_bl = (TextView) convertView.findViewById(R.id.tv_bl);
            holder.minus_ok = (Button) convertView.findViewById(R.id.minus_ok);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (deducted_list != null && deducted_list.size() > 0) {
            MessageBean2 item = deducted_list.get(position);
            // The item's own id, not the row position, keys the checkbox map, so the checked state
            // follows the item when rows are recycled or reordered.
            int id = item.id;
            SongUtil.loadImg("" + deducted_list.get(position).getPhotoDrawableId(), holder.centreimageView,true);
            holder.centrename.setText(deducted_list.get(position).getMessageName());
            holder.centregender.setText(deducted_list.get(position).getCenderGender());
            holder.centrejob.setText(deducted_list.get(position).getMessageJob());
            holder.centreeducation.setText(deducted_list.get(position).getMessageEduaction());
            holder.centresite.setText(deducted_list.get(position).getMessageLocation());
            holder.centremoney.setText(deducted_list.get(position).getMessageMenoy());
            holder.centresignature.setText(deducted_list.get(position).getMessageContent());
            // Set on every bind so a recycled checkbox does not keep the previous item's state.
            holder.checkBox.setChecked(orderCentreActivity.isCentreCheckedMap.get(id));
            holder.needpay.setText(deducted_list.get(position).getNeedpay());
            // Copied into a final local because the anonymous listeners below can capture only
            // final or effectively final variables, and holder is assigned more than once.
            final ViewHolder finalHolder = holder;
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Increments only while bl is 99 or less, so the top is 100: 99 goes to 100,
                    // and a further tap leaves 100 and shows 100%.
                    if (bl <= 99) {
                        bl = bl + 1;
                    }
                    finalHolder.tv_bl.setText(bl + "%");
                }
            });
            holder.minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Decrements only while bl is 1 or more, so the floor is 0: from the starting
                    // 10, ten taps reach 0%.
                    if (bl >= 1) {
                        bl = bl - 1;
                    }
                    finalHolder.tv_bl.setText(bl + "%");
                }
            });
            holder.minus_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the custom alert with a confirm listener, a cancel listener and
                    // JumpIntentParam key-value pairs for type, title and content. Both listeners
                    // close it first through the static MyAlert.myAlert, and confirming then shows
                    // a plain Alert notice.
                    Alert.showMyAlert(context,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击了确认按钮
                                    MyAlert.myAlert.close();
                                    Alert.show(context,"提醒", "提交成功！\n等待对方确认！");
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点击了取消按钮
                                    MyAlert.myAlert.close();
                                }
                            },
                            new JumpIntentParam("type", "2"),
                            new JumpIntentParam("title", "扣减确认"),
                            new JumpIntentParam("content", "扣减比例：15%！\n扣减金额为：25元"));
                }
            });
        }
        return convertView;
    }

    /**
     * Caches the row's child views, found once when the row is inflated.
     */
    private final class ViewHolder {
        public ImageView centreimageView;
        public TextView centrename;
        public TextView centregender;
        public TextView centrejob;
        public TextView centreeducation;
        public TextView centresite;
        public TextView centremoney;
        public TextView centresignature;
        public TextView needpay;
        public Button centredelete;
        public CheckBox checkBox;
        public Button add;
        public Button minus;
        public TextView tv_bl;
        public Button minus_ok;
    }
}
