/*
 * Turns a JSONObject into a name and a list of CityBean. The no-argument constructor leaves both
 * fields null, while the JSON constructor always creates the list. A missing "name" becomes an
 * empty string through optString.
 */
package com.gartatro.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProvinceBean implements Serializable{
	private String name;
	private ArrayList<CityBean> city;
	public ProvinceBean(){}
	public ProvinceBean(JSONObject json){
		name=json.optString("name");
		city=new ArrayList<CityBean>();
		// optJSONArray gives null when "city" is missing or not an array, so the else branch tries
		// it as a single object. Null entries are skipped, and a missing key leaves the list
		// empty.
		JSONArray arrayCity=json.optJSONArray("city");
		if(arrayCity!=null){
			int cityLength=arrayCity.length();
			for(int i=0;i<cityLength;i++){
				JSONObject item=arrayCity.optJSONObject(i);
				if(item!=null){
					city.add(new CityBean(item));
				}
			}
		}else{
			JSONObject item=json.optJSONObject("city");
			if(item!=null){
				city.add(new CityBean(item));
			}
		}
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public ArrayList<CityBean> getCity() {
		return city;
	}
	public void setCity(ArrayList<CityBean> city) {
		this.city = city;
	}
}
