/*
 * Feeds a GridView with one square ImageView per UserImgs entry, loading each entry's urls string
 * through SongUtil.loadImg. setData stores the list, and getView sizes each cell to the grid's
 * column width before loading its image.
 */
package com.gartatro.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.gartatro.android.bean.UserImgs;
import com.gartatro.android.util.SongUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 图片九宫格: 每格一张正方形图片.
 * urls 全为数字时是图片资源id (如"添加"按钮), 否则是网络地址或本地文件路径.
 */
public class MyGridAdapter extends BaseAdapter {

	private Context mContext;
	private List<UserImgs> datas;

	public MyGridAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps the given list itself, not a copy; with null, getCount reports 0 and the grid is
	 * empty.
	 */
	public void setData(List<UserImgs> datas) {
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// A new cell gets CENTER_CROP once; a recycled cell already has it.
		if (convertView == null) {
			imageView = new ImageView(mContext);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (ImageView) convertView;
		}
		// 正方形的格子: 高度等于列宽
		int size = ((GridView) parent).getColumnWidth();
		imageView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, size > 0 ? size
						: AbsListView.LayoutParams.WRAP_CONTENT));

		String urls = datas.get(position).getUrls();
		// 复用的格子可能还在加载上一张图片
		ImageLoader.getInstance().cancelDisplayTask(imageView);
		SongUtil.loadImg(urls, imageView, true);
		return imageView;
	}

}
