package com.gartatro.android.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gartatro.android.R;
import com.gartatro.android.bean.CityBean;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.util.SongUtil;

import java.util.ArrayList;

/**
 * 选择城市.
 * Lists the provinces of SongUtil.getCity (assets/city.json) on the left and the cities of the
 * tapped province on the right. Tapping a city returns RESULT_OK with the extra "city" (the city name) and closes; back
 * closes without a result.
 */
public class ChoseCityActivity extends BaseActivity {

	private ListView provinceList;
	private ListView cityList;
	/** From SongUtil.getCity (assets/city.json): name = province, area = its cities. */
	private ArrayList<CityBean> provinces;
	private ArrayList<String> provinceNames = new ArrayList<String>();
	private ArrayList<String> cityNames = new ArrayList<String>();
	private ArrayAdapter<String> cityAdapter;

	@Override
	public void initContentView() {
		setContentView(R.layout.ui_chose_city_activity);
	}

	@Override
	public void initView() {
		provinceList = (ListView) findViewById(R.id.ui_city_province_list);
		cityList = (ListView) findViewById(R.id.ui_city_city_list);
		provinces = SongUtil.getCity(mContext);
		for (CityBean province : provinces) {
			provinceNames.add(province.getName());
		}
		provinceList.setAdapter(new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_activated_1, provinceNames));
		cityAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, cityNames);
		cityList.setAdapter(cityAdapter);
	}

	@Override
	public void initListener() {
		provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showCities(position);
			}
		});
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("city", cityNames.get(position));
				setResult(RESULT_OK, data);
				close();
			}
		});
	}

	@Override
	public void afterOnCreate() {
		showCities(0);
	}

	/**
	 * 显示某省的城市.
	 */
	private void showCities(int position) {
		provinceList.setItemChecked(position, true);
		cityNames.clear();
		cityNames.addAll(provinces.get(position).getArea());
		cityAdapter.notifyDataSetChanged();
		cityList.setSelection(0);
	}
}
