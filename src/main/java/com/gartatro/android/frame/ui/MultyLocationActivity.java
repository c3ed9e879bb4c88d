package com.gartatro.android.frame.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.util.LocalVars;

import io.rong.imkit.RongIM;

/**
 * 聊天中发送位置.
 * Opened by the RongIM location provider, which has parked its callback in
 * LocalVars.locationCallback. Tapping one of the listed places hands it to the callback (which sends
 * it into the chat) and closes; leaving without a choice tells the callback it failed.
 */
public class MultyLocationActivity extends BaseActivity {

	/** 可选的地点: name, latitude, longitude. */
	private static final String[] PLACE_NAMES = { "苏州火车站", "苏州中心", "金鸡湖", "观前街", "苏州工业园区时代广场" };
	private static final double[][] PLACE_POINTS = { { 31.3301, 120.6107 }, { 31.3202, 120.6705 },
			{ 31.3155, 120.6790 }, { 31.3105, 120.6210 }, { 31.3186, 120.6716 } };

	private ListView placeList;

	@Override
	public void initContentView() {
		setContentView(R.layout.ui_multy_location_activity);
	}

	@Override
	public void initView() {
		placeList = (ListView) findViewById(R.id.ui_location_list);
		placeList.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, PLACE_NAMES));
	}

	@Override
	public void initListener() {
		placeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RongIM.LocationProvider.LocationCallback callback = LocalVars.locationCallback;
				// The callback answers once; a later pick needs a new one from the provider.
				LocalVars.locationCallback = null;
				callback.onSuccess(PLACE_POINTS[position][0], PLACE_POINTS[position][1], PLACE_NAMES[position]);
				close();
			}
		});
	}

	@Override
	public void afterOnCreate() {
	}

	@Override
	protected void onDestroy() {
		// Left without picking a place.
		if (isFinishing() && LocalVars.locationCallback != null) {
			RongIM.LocationProvider.LocationCallback callback = LocalVars.locationCallback;
			LocalVars.locationCallback = null;
			callback.onFailure("取消");
		}
		super.onDestroy();
	}
}
