/*
 * Shows a list of hired applicants (BeenHired) with avatar, name, job, address, pay and work time.
 * The list comes from setOrder and is also public as orders. getCount reads it directly, so it
 * must be set before the adapter is shown. Tapping a row opens SeekerHomepageActivity for that
 * applicant, and the contact button opens a confirmation dialog whose confirm button places a
 * phone call to the applicant's number.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.MyOrderActivity;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.activitys.seekers_activity.SeekerHomepageActivity;
import com.gartatro.android.bean.order.BeenHired;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.util.Alert;
import com.gartatro.android.util.SongUtil;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

    public Integer id;
    private LayoutInflater layoutInflater;
    /**
     * The context this adapter was built with. All click handlers below start activities from it.
     */
    private Context context;
    /**
     * Public, so code holding the adapter can read or replace the list directly; whatever is here
     * at bind time is what the rows show.
     */
    public List<BeenHired> orders;
    private MyOrderActivity orderActivity;

    public MyOrderAdapter(Context context, MyOrderActivity re) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;

        orderActivity = re;
    }

    /**
     * Only stores the reference; it does not call notifyDataSetChanged itself.
     */
    public void setOrder(List<BeenHired> orders) {
        this.orders = orders;
    }

    @Override
    public int getCount() {

        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder oholder;
        // With no recycled row, every view, including the check box, is inflated and cached in a
        // ViewHolder tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.setting_my_order_item_layout, parent, false);
            oholder = new ViewHolder();
            oholder.imageView = (ImageView) convertView
                    .findViewById(R.id.img_order_manage_item);
            oholder.orderName = (TextView) convertView
                    .findViewById(R.id.name_order_item);
            oholder.orderJob = (TextView) convertView
                    .findViewById(R.id.yingpingzhiwei_1);
            oholder.orderSite = (TextView) convertView
                    .findViewById(R.id.shangbandidian_1);
            oholder.orderMoeny = (TextView) convertView
                    .findViewById(R.id.yuedingxinzi_1);
            oholder.orderWorkTime = (TextView) convertView
                    .findViewById(R.id.gongzuoshijian_1);
            oholder.ordercheckBox = (CheckBox) convertView
                    .findViewById(R.id.checkBox_order_list);
            oholder.lianxiduofang = (Button) convertView
                    .findViewById(R.id.lianxiduifang);

            convertView.setTag(oholder);

        } else {
            oholder = (ViewHolder) convertView.getTag();
        }
        if (orders != null && orders.size() > 0) {
            // The "" + prefix makes the avatar value a String; a null value turns into the text
            // "null".
            SongUtil.loadImg(""+orders.get(position).getAvatarUrl(),oholder.imageView,true);
            oholder.orderName.setText(orders.get(position).getUserName());
            oholder.orderMoeny.setText(orders.get(position).getRemuneration());
            oholder.orderSite.setText(orders.get(position).getAddress());
            oholder.orderJob.setText(orders.get(position).getJobName());

            oholder.orderWorkTime.setText(orders.get(position).getWorkTime());
            // The row listener is re-created on each bind, so a recycled view opens the applicant
            // now at this position, passing jobApplicantId and a type of 2.
            convertView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("jobApplicantId", orders.get(position).getApplicantId());
                    intent.putExtra("type", 2);

                    intent.setClass(context, SeekerHomepageActivity.class);
                    context.startActivity(intent);
                }
            });

            oholder.lianxiduofang.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Same dialog as the contact list's call flow: confirm and cancel listeners,
                    // plus type "2", the phone as content and a fixed customName label.
                    Alert.showMyAlert(
                            context,
                            new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The phone is read from orders when confirm is pressed; a
                                    // phone of 12345 yields tel:12345. ACTION_CALL dials straight
                                    // away and needs the CALL_PHONE permission.
                                    Intent intent = new Intent(
                                            Intent.ACTION_CALL, Uri
                                            .parse("tel:"
                                                    + orders
                                                    .get(position)
                                                    .getPhone()));
                                    context.startActivity(intent);
                                    // Dismisses the dialog through the static MyAlert.myAlert
                                    // instance once the call has been started.
                                    MyAlert.myAlert.close();
                                }
                            }, new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Cancel only dismisses the dialog.
                                    MyAlert.myAlert.close();
                                }
                            }, new JumpIntentParam("type", "2"),
                            new JumpIntentParam("content", orders
                                    .get(position).getPhone()),
                            new JumpIntentParam("customName", "拨打"));

                }
            });

        }


        return convertView;
    }

    /**
     * Cached views for one order row, filled once when the row is inflated.
     */
    public final class ViewHolder {
        public ImageView imageView;
        public TextView orderName;
        public CheckBox ordercheckBox;
        public TextView orderMoeny;
        public TextView orderSite;
        public TextView orderJob;
        public TextView orderWorkTime;
        public Button lianxiduofang;
        public Button orderButtondel;
    }

}
