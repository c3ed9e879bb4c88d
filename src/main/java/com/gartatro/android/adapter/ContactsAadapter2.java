/*
 * Binds a list of AddressBook entries to contact rows, filling name, sex, education, work type,
 * city and phone into a recycled row layout. The list comes in through setContactss and is read by
 * getCount, getItem and getView, so it must be set before the adapter is attached to a list view.
 * Tapping a row's phone text opens a confirmation dialog through Alert.showMyAlert. Confirming
 * places a call to that entry's number, and both buttons dismiss the dialog through the shared
 * MyAlert.myAlert instance.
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
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.ContactsActivity;
import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.bean.applicant.AddressBook;
import com.gartatro.android.frame.bean.JumpIntentParam;
import com.gartatro.android.util.Alert;

import java.util.List;

public class ContactsAadapter2 extends BaseAdapter {

    public Integer id;
    private LayoutInflater layoutInflater;
    /**
     * The context this adapter was built with. The dialog and call handlers all use it.
     */
    private Context context;
    private ContactsAadapter contactsAadapter;
    private List<AddressBook> contactss;
    public int parentPosition;

    /**
     * Keeps the context for inflating rows and for the dialog and call handlers, and stores
     * parentPosition as given.
     */
    public ContactsAadapter2(Context context, ContactsActivity contacts, int parentPosition) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.parentPosition = parentPosition;
    }

    public void setContactss(List<AddressBook> contactss) {
        this.contactss = contactss;
    }

    public int getCount() {

        // Reads the list without a null check, so setContactss must have been called first; an
        // empty list gives zero rows.
        return contactss.size();
    }

    public Object getItem(int position) {
        return contactss.get(position);
    }

    /**
     * The row's position doubles as its id, so ids shift when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder cholder;
        // A null convertView means there is no row to recycle, so the layout is inflated once and
        // its views are looked up and cached in a ViewHolder stored as the view's tag. Recycled
        // rows then skip findViewById.
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.setting_my_order_contacts_item_layout, parent,
                    false);
            cholder = new ViewHolder();
            cholder.contactsname = (TextView) convertView
                    .findViewById(R.id.contacts_name);
            cholder.contactsSex = (TextView) convertView
                    .findViewById(R.id.contacts_xingbie);

            cholder.contactsEducation = (TextView) convertView
                    .findViewById(R.id.contacts_xueli);
            cholder.contactsWorkType = (TextView) convertView
                    .findViewById(R.id.contacts_jianzhi);
            cholder.contactsCity = (TextView) convertView
                    .findViewById(R.id.contacts_suzhou);
            cholder.contactstel = (TextView) convertView
                    .findViewById(R.id.dianhua);

            convertView.setTag(cholder);

        } else {
            cholder = (ViewHolder) convertView.getTag();
        }
        // Every bind writes all six text views, so a recycled row never keeps another entry's
        // values.
        if (contactss != null && contactss.size() > 0) {
            cholder.contactsname.setText(contactss.get(position).getUserName());
            cholder.contactsSex.setText(contactss.get(position).getSex());
            cholder.contactsEducation
                    .setText(contactss.get(position).getEducation());
            cholder.contactsWorkType
                    .setText(contactss.get(position).getWorkType());
            cholder.contactsCity
                    .setText(contactss.get(position).getCity());
            cholder.contactstel.setText(contactss.get(position).getPhone());



            // The listener is replaced on each bind, so the captured position always matches the
            // entry now shown in this recycled row.
            cholder.contactstel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Shows the dialog with a confirm listener, a cancel listener and three
                    // key/value parameters: a type of "2", the phone number as content, and a
                    // fixed customName label.
                    Alert.showMyAlert(
                            context,
                            new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // The number is read from the list when confirm is pressed,
                                    // not when the dialog opened; a phone of 12345 gives the URI
                                    // tel:12345. ACTION_CALL dials at once, which Android allows
                                    // only with the CALL_PHONE permission.
                                    Intent intent = new Intent(
                                            Intent.ACTION_CALL, Uri
                                            .parse("tel:"
                                                    + contactss
                                                    .get(position)
                                                    .getPhone()));
                                    context.startActivity(intent);
                                    // Closes the dialog through the static MyAlert instance after
                                    // the call activity is started.
                                    MyAlert.myAlert.close();
                                }
                            }, new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Cancel only dismisses the dialog.
                                    MyAlert.myAlert.close();
                                }
                            }, new JumpIntentParam("type", "2"),
                            new JumpIntentParam("content", contactss
                                    .get(position).getPhone()),
                            new JumpIntentParam("customName", "拨打"));

                }
            });

        }
        return convertView;
    }

    public final class ViewHolder {
        public TextView contactsname;
        public TextView contactsSex;

        public TextView contactsEducation;
        public TextView contactsWorkType;
        public TextView contactsCity;
        public TextView contactstel;
        public Button delete;
    }

}
