/*
 * Shows MessageBean2 records as sign-in rows with an image, name, gender, education, location,
 * post and money text, all taken from the bean as they are. setData must be called before the list
 * view asks for its count, since getCount reads the list directly. Rows are recycled through a
 * ViewHolder stored in each row's tag.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.bean.MessageBean2;
import com.gartatro.android.util.SongUtil;

import java.util.List;

public class SignInAdapter2 extends BaseAdapter {
  
    private List<MessageBean2> datas;
    //新建一个布局填充
    private LayoutInflater inflater;
    private Context context;
    public SignInAdapter2(Context context) {
        //通过context获得LayoutInflater实例
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }
    
    /**
     * 填充数据
     * @param datas
     */
    public void setData(List<MessageBean2> datas) {
        //这里拿到了所有数据
        this.datas = datas;
    }
  
    /**
     * 获取了条目数
     */
    @Override
    public int getCount() {
        // Requires setData to have been called with a non-null list.
        return datas.size();
    }

    /**
     * 获取当前条目
     */
    @Override
    public Object getItem(int pos) {
        return datas.get(pos);
    }
     //获取条目id
    @Override
    public long getItemId(int pos) {
        // Positions double as ids, valid only until the list changes.
        return pos;
    }
    /**
     * 根据滚动中条目的位置信息，扔一个view到Listview中
     */
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        ViewHolder vh;
        // A null view means a new row must be inflated and its holder filled. Otherwise the holder
        // is read back from the recycled row's tag.
        if (view == null) {
            //文件布局，可自己布局
            //在构建了一个类管理来当前的listitem构件的组件后
            view = inflater.inflate(R.layout.qiandao_layout, parent, false);
            vh = new ViewHolder();
            vh.qiandaoimage = (ImageView) view.findViewById(R.id.qiandao_img);
            vh.qiandaoName= (TextView) view.findViewById(R.id.qiandao_name);
            vh.qiandaoxingbie= (TextView) view.findViewById(R.id.qiandao_xingbie);
            vh.qiandaoxueli= (TextView) view.findViewById(R.id.qiandao_xueli);
            vh.qiandaodizhi= (TextView) view.findViewById(R.id.qiandao_dizhi);
            vh.qiandaozhiwei= (TextView) view.findViewById(R.id.qiandao_zhiwei);
            vh.qiandaoqian = (TextView) view.findViewById(R.id.qiandao_money);
           
           
          
            view.setTag(vh);
        } else {
            //如果是回收了的就取出来该item在ListView中的实例
            vh = (ViewHolder) view.getTag();
        }
        // The check guards only the binding. An empty list already yields no rows because getCount
        // returns 0.
        if(datas!=null&&datas.size()>0) {
        //对每个组件赋值
        SongUtil.loadImg(""+datas.get(pos).getPhotoDrawableId(),vh.qiandaoimage,true);
        vh.qiandaoName.setText(datas.get(pos).getMessageName());
        vh.qiandaoxingbie.setText(datas.get(pos).getCenderGender());
        vh.qiandaoxueli.setText(datas.get(pos).getMessageEduaction());
        vh.qiandaodizhi.setText(datas.get(pos).getMessageLocation());
        vh.qiandaozhiwei.setText(datas.get(pos).getMessagePost());
        vh.qiandaoqian.setText(datas.get(pos).getMessageMenoy());
        }

        return view;
    }
    
    /**
     * 管理控件的类
     *
     */
    public final class ViewHolder{
    	public ImageView qiandaoimage;
    	public TextView  qiandaoName,qiandaoxingbie,qiandaoxueli,qiandaodizhi,qiandaozhiwei,qiandaoqian;
    	
     }
}
