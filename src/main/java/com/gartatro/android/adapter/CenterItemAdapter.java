/*
 * Shows collapsible groups. Each row has a header TextView and a nested ListView backed by a new
 * TobeDeductedAdapter. The caller puts the nested items into the public lv_center_item list.
 * getView copies that list into the row it is binding and then empties it, so only the first row
 * bound after a refill gets those items. Tapping a header toggles the nested list and its label.
 * After each bind, the nested list's height is set through SongUtil so that it shows all its rows.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.OrderCentreActivity;
import com.gartatro.android.bean.MessageBean2;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;
import java.util.List;

public class CenterItemAdapter extends BaseAdapter {

    /**
     * Starts as an empty list, so getCount works before setList is called. Passing null to setList
     * would make getCount throw.
     */
    private List<MessageBean2> center_item_list = new ArrayList<MessageBean2>();

    private LayoutInflater layoutInflater;

    private Context context;

    private OrderCentreActivity orderCentreActivity;

    public Integer id;
    /**
     * What the last header click did (1 collapsed, 0 expanded). Each row folds open or shut
     * from its own nested list's visibility, not from this value.
     */
    public int flag = 0;
    /**
     * Public queue for the nested list of the next row that getView binds. It is emptied after
     * each bind.
     */
    public List<MessageBean2> lv_center_item = new ArrayList<MessageBean2>();
    private int bl = 10;

    public CenterItemAdapter(Context context, OrderCentreActivity orderr) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        orderCentreActivity = orderr;
    }

    /**
     * Stores the reference, not a copy.
     */
    public void setList(List<MessageBean2> list) {
        center_item_list = list;
    }

    @Override
    public int getCount() {
        return center_item_list.size();
    }

    @Override
    public Object getItem(int position) {
        return center_item_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // New rows are inflated and looked up once. Recycled rows take their holder from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.tobe_deducted_order_center_list_item, parent, false);
            holder = new ViewHolder();
            holder.center_item = (TextView) convertView.findViewById(R.id.tv_type);
            holder.lv_center_item = (ListView) convertView.findViewById(R.id.center_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (center_item_list != null && center_item_list.size() > 0) {
            holder.center_item.setText(center_item_list.get(position).getCenterItemTitle());
            // The final copy lets the anonymous listener act on this row's own header and nested
            // list.
            final ViewHolder finalHolder = holder;
            holder.center_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads the current visibility, so both GONE and INVISIBLE expand.
                    // The fixed labels replace the title set above until the row is next bound.
                    if (finalHolder.lv_center_item.getVisibility() != View.VISIBLE) {
                        finalHolder.lv_center_item.setVisibility(View.VISIBLE);
                        finalHolder.center_item.setText("-服务员");
                        flag = 0;
                    } else {
                        finalHolder.lv_center_item.setVisibility(View.GONE);
                        finalHolder.center_item.setText("+服务员");
                        flag = 1;
                    }
                }
            });
            // A new inner adapter on every bind drops whatever nested rows a recycled view held
            // before.
            TobeDeductedAdapter tobeDeductedAdapter = new TobeDeductedAdapter(context, orderCentreActivity);
            // Every row's inner adapter gets its own copy of lv_center_item's items, so emptying
            // lv_center_item below leaves this row's rows and height as they are.
            tobeDeductedAdapter.setList(new ArrayList<MessageBean2>(lv_center_item));
            holder.lv_center_item.setAdapter(tobeDeductedAdapter);
            // Removing a list's items from itself empties it, the same as clear, so later binds
            // copy nothing until the caller refills it.
            lv_center_item.removeAll(lv_center_item);
            // Runs after setAdapter so the height reflects the rows just copied in.
            SongUtil.setListViewHeightBasedOnChildren(holder.lv_center_item);
        }


        return convertView;
    }

    private final class ViewHolder {
        public TextView center_item;
        public ListView lv_center_item;
    }

}
