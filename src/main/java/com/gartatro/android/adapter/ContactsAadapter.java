/*
 * Groups contacts by job name. Each row has a header with the job name and a nested ListView
 * backed by a ContactsAadapter2, which is filled from that Contact's address book. Tapping a
 * header shows or hides the nested list and records the action in flag. The nested list's height
 * is set after binding so it can show every entry. setContactss must be called before the list
 * view asks for its count.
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
import com.gartatro.android.activitys.EnterpriseActivity.ContactsActivity;
import com.gartatro.android.bean.applicant.Contact;
import com.gartatro.android.util.SongUtil;

import java.util.List;

public class ContactsAadapter extends BaseAdapter {

    /**
     * Null until setContactss is called, and getCount reads it unguarded.
     */
    private List<Contact> contactss;

    private LayoutInflater layoutInflater;

    private Context context;

    private ContactsActivity contactsActivity;

    public Integer id;
    /**
     * What the last job header click did (1 collapsed, 0 expanded). Each row folds open or
     * shut from its own nested list's visibility, not from this value.
     */
    public int flag = 0;

    /**
     * Holds only the inner adapter built most recently. Each bind replaces it, so it always
     * belongs to the last row bound.
     */
    private ContactsAadapter2 contactsAadapter2;

    public ContactsAadapter(Context context, ContactsActivity contacts) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        contactsActivity = contacts;
    }

    /**
     * Stores the reference. Call notifyDataSetChanged after changing it.
     */
    public void setContactss(List<Contact> contactss) {
        this.contactss = contactss;
    }

    @Override
    public int getCount() {
        return contactss.size();
    }

    @Override
    public Object getItem(int position) {
        return contactss.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder cholder = null;
        // New rows are inflated and looked up once. Recycled rows reuse the holder from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.setting_my_order_contacts_item_item_layout, parent, false);
            cholder = new ViewHolder();
            cholder.contactsname = (TextView) convertView.findViewById(R.id.zhiwei_item1);
            cholder.jiajianhao = (TextView) convertView.findViewById(R.id.jiajianhao);
            cholder.swip_center_item = (ListView) convertView.findViewById(R.id.contacts_listview);
            convertView.setTag(cholder);
        } else {
            cholder = (ViewHolder) convertView.getTag();
        }
        if (contactss != null && contactss.size() > 0) {
            cholder.contactsname.setText(contactss.get(position).getJobName());
            final ViewHolder finalHolder = cholder;

            // The listener captures position and this row's holder, and reads contactss only when
            // the header is tapped.
            cholder.contactsname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalHolder.swip_center_item.getVisibility() != View.VISIBLE) {
                        finalHolder.swip_center_item.setVisibility(View.VISIBLE);
                        // Both branches set the same job name, so the header text does not change
                        // between states. Only visibility and flag change.
                        finalHolder.contactsname.setText(contactss.get(position).getJobName());
                        flag = 0;
                    } else {
                        finalHolder.swip_center_item.setVisibility(View.GONE);
                        finalHolder.contactsname.setText(contactss.get(position).getJobName());
                        flag = 1;
                    }
                }
            });

            // A new inner adapter is built on every bind, with the row's position passed in, so a
            // recycled view never keeps another group's contacts.
            contactsAadapter2 = new ContactsAadapter2(context, contactsActivity, position);
            contactsAadapter2.setContactss(contactss.get(position).getAddressBook());
            cholder.swip_center_item.setAdapter(contactsAadapter2);
            contactsAadapter2.notifyDataSetChanged();
            // Runs after the inner adapter is set so the measured height counts this row's address
            // book entries.
            SongUtil.setListViewHeightBasedOnChildren(cholder.swip_center_item);
        }
        return convertView;
    }


    public final class ViewHolder {
        public TextView contactsname;
        public TextView jiajianhao;
        public ListView swip_center_item;
    }

}
