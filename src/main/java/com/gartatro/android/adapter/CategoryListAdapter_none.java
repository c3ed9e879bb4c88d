/*
 * Builds category rows from a list of maps. Each row shows the map's "name" value and picks an
 * icon by exact match against eight fixed category names. A name that matches none of them keeps
 * the layout's default icon. Rows are inflated fresh on every call and are never recycled.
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

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * 分类列表适配器.
 * 分类尾部无下级分类.
 */
public class CategoryListAdapter_none extends BaseAdapter {
	// 属性定义
	private Context context;
	/**
	 * Each map must have a non-null "name" entry. getView calls toString on it, so a missing key
	 * throws a NullPointerException.
	 */
	private ArrayList<HashMap<String, Object>> itemList; // 传入的项目列表

	// 列表项控件
	private class Datalist {
		
		public ImageView mImage; //下级是否有分类标记
		public TextView mNameTextView; //分类名称
		public ImageView iv_my;
	}
	
	/**
	 * Keeps the caller's list reference, so later changes to that list show up after
	 * notifyDataSetChanged.
	 */
	public CategoryListAdapter_none(Context context, ArrayList<HashMap<String, Object>> item) {
		this.context = context;
		itemList = item;
	}
	
	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new view is inflated with a null parent on every call. No
		// row state carries over between positions.
		Datalist data = new Datalist();
		// 每次都重新生成列表项控件
		View itemView = LayoutInflater.from(this.context).inflate(R.layout.category_none_item, null);
		
		data.mNameTextView = (TextView) itemView.findViewById(R.id.name); //分类名称
		data.mImage = (ImageView) itemView.findViewById(R.id.haschild); //下级是否有分类标记
		data.iv_my=(ImageView) itemView.findViewById(R.id.iv_my);
		// 从传入的容器中获取分类名称
		String name = itemList.get(position).get("name").toString();
		data.mNameTextView.setText(name);
		
		// 根据分类名称设置图标
		if(name.equals("全部分类")){
			// Names are compared with equals, so the text must match exactly, including
			// whitespace. For example, "电影 " with a trailing space gets no icon.
			data.iv_my.setImageResource(R.drawable.ic_category_all);
		}else if(name.equals("电影")){
			data.iv_my.setImageResource(R.drawable.ic_category_movie);
		}else if(name.equals("美食")){
			data.iv_my.setImageResource(R.drawable.ic_category_food);
		}else if(name.equals("酒店")){
			data.iv_my.setImageResource(R.drawable.ic_category_hot);
		}else if(name.equals("丽人")){
			data.iv_my.setImageResource(R.drawable.ic_category_health);
		}else if(name.equals("生活服务")){
			data.iv_my.setImageResource(R.drawable.ic_category_live);
		}else if(name.equals("娱乐")){
			data.iv_my.setImageResource(R.drawable.ic_category_shop);
		}else if(name.equals("旅游")){
			data.iv_my.setImageResource(R.drawable.ic_category_travel);
		}
		
		return itemView;
	}
}
