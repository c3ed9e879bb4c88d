/*
 * Binds a list of MessageBean2 entries into rows of setting_order_center_item, filling a photo and
 * seven text fields per row. The check state of each row is kept in the activity's
 * isCentreCheckedMap, keyed by the item's id, so a recycled view never carries state of its own.
 * The checkbox restores from that map on bind and writes back to it on change. The pay button
 * opens a confirmation dialog through Alert.showMyAlert; its confirm path shows a notice, and both
 * of its buttons close the shared MyAlert.myAlert. setList only swaps the backing list, so the
 * caller calls notifyDataSetChanged afterwards.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class OrderCentreAdapter extends BaseAdapter {
	 
    private LayoutInflater layoutInflater;
    private OrderCentreActivity orderCentreActivity;
    public Integer id;
    /**
     * Starts as an empty list so getCount returns 0 before setList is ever called.
     */
    private List<MessageBean2> listcentre=new ArrayList<MessageBean2>();
    /**
     * The context this adapter was built with; the pay dialogs use it.
     */
    private Context context;
    public OrderCentreAdapter(Context context,OrderCentreActivity orderr){
        this.layoutInflater = LayoutInflater.from(context); 
        this.context = context;
        this.orderCentreActivity=orderr;
    }
    
    /**
	 * 设置为此适配器设置数据
	 * @param list
	 */
	public void setList(List<MessageBean2> list){
		// Keeps the caller's list by reference, and later edits to it appear on the next refresh;
		// it must not be null, because getCount reads its size.
		this.listcentre=list;
	}
	
	@Override
    public int getCount() {
        return this.listcentre.size();
    }
 
    @Override
    public Object getItem(int position) {
        return this.listcentre.get(position);
    }
 
    @Override
    public long getItemId(int position) {
    	
        // The row position doubles as the id, so ids shift whenever the list changes.
        return position;
    }
 
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
    	ViewHolder holder=null;
        // Inflates and looks up the child views only for a new row; a recycled row reuses the
        // ViewHolder stored in its tag.
        if(convertView==null){
        	convertView=layoutInflater.inflate(R.layout.setting_order_center_item,parent,false);    	
        	holder=new ViewHolder();
        	holder.centreimageView=(ImageView) convertView.findViewById(R.id.img_center_manage_item);
        	holder.centrename=(TextView)convertView.findViewById(R.id.name_cender_item);
        	holder.centregender=(TextView)convertView.findViewById(R.id.gender_cender_item);
        	holder.centrejob=(TextView)convertView.findViewById(R.id.job_cender_item);
        	holder.centreeducation=(TextView)convertView.findViewById(R.id.education_cender_item);
        	holder.centresite=(TextView)convertView.findViewById(R.id.site_cender_item);
        	holder.centremoney=(TextView)convertView.findViewById(R.id.center_money);
        	holder.centresignature=(TextView)convertView.findViewById(R.id.signature_cenntre);
        	holder.checkBox=(CheckBox)convertView.findViewById(R.id.checkBox_center_list);
        	holder.pay=(Button) convertView.findViewById(R.id.pay);
        	convertView.setTag(holder);  	      
        }else {
			holder=(ViewHolder) convertView.getTag();
		}
        // An empty list binds nothing and returns the row unchanged.
        if (listcentre!=null && listcentre.size()>0) {
        	MessageBean2 item = listcentre.get(position);
        	// Captured as a final local so the listeners below write to the item bound now, not to
        	// whatever item this recycled row shows later.
        	final int id = item.id;
			// The drawable id is turned into a string by concatenation before it is passed to
			// loadImg.
			SongUtil.loadImg(""+listcentre.get(position).getPhotoDrawableId(), holder.centreimageView, true);
			holder.centrename.setText(listcentre.get(position).getMessageName());
			holder.centregender.setText(listcentre.get(position).getCenderGender());
			holder.centrejob.setText(listcentre.get(position).getMessageJob());
			holder.centreeducation.setText(listcentre.get(position).getMessageEduaction());
			holder.centresite.setText(listcentre.get(position).getMessageLocation());
			holder.centremoney.setText(listcentre.get(position).getMessageMenoy());
			holder.centresignature.setText(listcentre.get(position).getMessageContent());
			// detach the listener of a recycled row so restoring the state does not write to another item
			holder.checkBox.setOnCheckedChangeListener(null);
			// Check state comes from the activity's map on every bind, because the CheckBox itself
			// may last have shown a different item.
			holder.checkBox.setChecked(orderCentreActivity.isCentreCheckedMap.get(id));
			// The listener is attached only after setChecked, so restoring the state does not fire
			// a write.
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {					
					if (isChecked) {
						orderCentreActivity.isCentreCheckedMap.put(id, true);	
					} else {
						orderCentreActivity.isCentreCheckedMap.put(id, false);
					}
				}
			});
			// Replaced on every bind, so a recycled row never keeps the pay handler of its
			// previous item.
			holder.pay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The first listener is the confirm action and the second the cancel action;
					// the JumpIntentParam array passes the dialog's type, title and fixed message
					// text.
					Alert.showMyAlert(context, new View.OnClickListener() {
						public void onClick(View v) {
							Alert.show(context, "提醒","提交成功！\n等待平台转账！");
							// Closes the confirmation dialog after the follow-up notice has been
							// raised.
							MyAlert.myAlert.close();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MyAlert.myAlert.close();
						}
					}, new JumpIntentParam[]{new JumpIntentParam("type", "2"), 
	                new JumpIntentParam("title", "发放确认"), 
	                new JumpIntentParam("content", "请您确认发放的工资：\n500元")}
	                );
				}
			});
        }
        return convertView;
    }
    private final class ViewHolder {
    	public  ImageView centreimageView;
    	public TextView centrename;
    	public TextView centregender;
    	public TextView centrejob;
    	public TextView centreeducation;
    	public TextView centresite;
    	public TextView centremoney;
    	public TextView centresignature;
    	public CheckBox checkBox;
    	public Button centredelete,pay;
	}

}
