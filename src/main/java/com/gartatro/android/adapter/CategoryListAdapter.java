package com.gartatro.android.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.gartatro.android.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分类列表适配器.
 * The same rows as CategoryListAdapter_none, but each row shows its "has sub-categories" mark
 * (haschild), which CategoryListAdapter_none leaves as the layout has it.
 */
public class CategoryListAdapter extends CategoryListAdapter_none {

	public CategoryListAdapter(Context context, ArrayList<HashMap<String, Object>> item) {
		super(context, item);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = super.getView(position, convertView, parent);
		itemView.findViewById(R.id.haschild).setVisibility(View.VISIBLE);
		return itemView;
	}
}
