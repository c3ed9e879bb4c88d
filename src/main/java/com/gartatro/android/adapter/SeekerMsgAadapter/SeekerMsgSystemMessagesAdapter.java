/*
 * Adapts a list of Message objects for a system-message list with three row layouts, identified by
 * the holder constants TYPE_1, TYPE_2 and TYPE_3. getViewTypeCount declares the three layouts to
 * the ListView so that each one recycles separately. getView asks getItemViewType for the row's
 * type, inflates that layout or reuses the holder tagged on a recycled view, then binds it. The
 * first layout shows the sender's avatar, subtitle and title; the other two only wire their
 * buttons to toasts.
 */
package com.gartatro.android.adapter.SeekerMsgAadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gartatro.android.R;
import com.gartatro.android.bean.message.Message;
import com.gartatro.android.util.SongUtil;

import java.util.List;

public class SeekerMsgSystemMessagesAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Three row layouts; getItemViewType must return values from 0 to this count minus one, which
     * TYPE_1, TYPE_2 and TYPE_3 (0, 1, 2) match.
     */
    private final int VIEW_TYPE = 3;
    private List<Message> datas;

    public SeekerMsgSystemMessagesAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Keeps the given list reference; getCount reads it directly, so this must be called before
     * the list is displayed.
     */
    public void setData(List<Message> datas){
        this.datas = datas;
    }

    /**
     * Returns TYPE_1 (0) for every position; any value returned here must stay below
     * getViewTypeCount.
     */
    public int getItemViewType(int position) {
        return ViewHolder1.TYPE_1;
    }

    public int getViewTypeCount() {
        return VIEW_TYPE;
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
     * The ListView passes back only a recycled view of the same type, so casting its tag to this
     * branch's holder matches the layout that branch inflated earlier.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == ViewHolder1.TYPE_1) {
            ViewHolder1 viewHolder1;
            if(convertView == null){
                viewHolder1 = new ViewHolder1();
                // Each branch inflates its layout once, looks up the child views into a new holder
                // and tags the view with it; later binds just read the tag.
                View viewItem1 = inflater.inflate(R.layout.seeker_msg_xitongxiaoxi1_item_layout, parent,false);
                viewHolder1.zhaopian1 = (ImageView) viewItem1.findViewById(R.id.s_img_xtxx_item);
                viewHolder1.mingzi1 = (TextView) viewItem1.findViewById(R.id.s_name_xtxx_item);
                viewHolder1.neirong1 = (TextView) viewItem1.findViewById(R.id.s_chat_xtxx_item);
                viewHolder1.delete1 = (Button) viewItem1.findViewById(R.id.seeker_msg_delete_item);
                viewItem1.setTag(viewHolder1);
                convertView = viewItem1;
            }else {
                viewHolder1 = (ViewHolder1) convertView.getTag();
            }
            // The size check skips binding when the list is empty, though the ListView calls
            // getView only for positions below getCount.
            if (datas!=null&&datas.size()>0){
                // The sender's avatar URL is loaded into zhaopian1, the subtitle goes to mingzi1
                // and the title goes to neirong1.
                SongUtil.loadImg(""+datas.get(position).getFromUser().getAvatarUrl(),viewHolder1.zhaopian1, true);
                viewHolder1.mingzi1.setText(datas.get(position).getSubTitle());
                viewHolder1.neirong1.setText(datas.get(position).getTitle());
            }
        } else if (type == ViewHolder2.TYPE_2) {
            ViewHolder2 viewHolder2;
            if(convertView == null){
                viewHolder2 = new ViewHolder2();
                View viewItem2 = inflater.inflate(R.layout.seeker_msg_xitongxiaoxi2_item_layout, parent,false);
                viewHolder2.zhaopian2 = (ImageView) viewItem2.findViewById(R.id.s_img_xtxx2_item);
                viewHolder2.mingzi2 = (TextView) viewItem2.findViewById(R.id.s_name_xtxx2_item);
                viewHolder2.neirong2 = (TextView) viewItem2.findViewById(R.id.s_chat_xtxx2_item);
                viewHolder2.yingfagongzi2 = (TextView) viewItem2.findViewById(R.id.s_money_xtxx2_item);
                viewHolder2.koujianbili2 = (TextView) viewItem2.findViewById(R.id.s_xtxx2_bili_item);
                viewHolder2.koujianjine2 = (TextView) viewItem2.findViewById(R.id.s_money2_xtxx2_item);
                viewHolder2.shifajine2 = (TextView) viewItem2.findViewById(R.id.s_money3_xtxx2_item);
                viewHolder2.tongyi2 = (Button) viewItem2.findViewById(R.id.s_tongyi_xtxx2_item);
                viewHolder2.shengshu2 = (Button) viewItem2.findViewById(R.id.s_shenshu_xtxx2_item);
                viewHolder2.delete2 = (Button) viewItem2.findViewById(R.id.seeker_msg_delete_item);
                viewItem2.setTag(viewHolder2);
                convertView = viewItem2;
            }else {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            }
            // No text is set for this layout here; only its two buttons get listeners, each
            // showing a short toast with the adapter's context.
            if (datas!=null&&datas.size()>0){
                viewHolder2.tongyi2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "btn2同意被点击", Toast.LENGTH_SHORT).show();
                    }
                });
                viewHolder2.shengshu2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "btn2申述被点击", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (type == ViewHolder3.TYPE_3) {
            ViewHolder3 viewHolder3;
            if(convertView == null){
                viewHolder3 = new ViewHolder3();
                View viewItem3 = inflater.inflate(R.layout.seeker_msg_xitongxiaoxi3_item_layout, parent,false);
                viewHolder3.zhaopian3 = (ImageView) viewItem3.findViewById(R.id.s_img_xtxx3_item);
                viewHolder3.mingzi3 = (TextView) viewItem3.findViewById(R.id.s_name_xtxx3_item);
                viewHolder3.neirong3 = (TextView) viewItem3.findViewById(R.id.s_chat_xtxx3_item);
                viewHolder3.tongyi3 = (Button) viewItem3.findViewById(R.id.s_tongyi_xtxx3_item);
                viewHolder3.butongyi3 = (Button) viewItem3.findViewById(R.id.s_butongyi_xtxx3_item);
                viewHolder3.delete3 = (Button) viewItem3.findViewById(R.id.seeker_msg_delete_item);
                viewItem3.setTag(viewHolder3);
                convertView = viewItem3;
            }else {
                viewHolder3 = (ViewHolder3) convertView.getTag();
            }
            // This layout likewise gets only toast listeners on its two buttons.
            if (datas!=null&&datas.size()>0){
                viewHolder3.tongyi3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "btn3同意被点击", Toast.LENGTH_SHORT).show();
                    }
                });
                viewHolder3.butongyi3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "btn3不同意被点击", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Holder for the first layout; TYPE_1 is the view type value 0 that getItemViewType and
     * getView compare against.
     */
    public final class ViewHolder1 {
        public static final int TYPE_1 = 0;
        public ImageView zhaopian1;
        public TextView mingzi1;
        public TextView neirong1;
        public Button delete1;
    }

    /**
     * Holder for the second layout, type value 1, with extra text views and buttons.
     */
    public final class ViewHolder2 {
        public static final int TYPE_2 = 1;
        public ImageView zhaopian2;
        public TextView mingzi2;
        public TextView neirong2;
        public TextView yingfagongzi2;
        public TextView koujianbili2;
        public TextView koujianjine2;
        public TextView shifajine2;
        public Button tongyi2;
        public Button shengshu2;
        public Button delete2;

    }

    /**
     * Holder for the third layout, type value 2.
     */
    public final class ViewHolder3 {
        public static final int TYPE_3 = 2;
        public ImageView zhaopian3;
        public TextView mingzi3;
        public TextView neirong3;
        public Button tongyi3;
        public Button butongyi3;
        public Button delete3;
    }
}
