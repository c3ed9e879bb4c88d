/*
 * Builds a city record from a JSON object: a name plus a list of area strings, where the area
 * value may come either as a JSON array or as a single value.
 */
package com.gartatro.android.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityBean {
	
	private String name;
	
	private ArrayList<String> area;

	public CityBean() {
		super();
	}
	

	/**
	 * Example: {"name":"A","area":["x","y"]} gives area [x, y], while {"area":"x"} gives a
	 * one-entry list. area always starts as a new list here.
	 */
	public CityBean(JSONObject json){
		this.name = json.optString("name");
		this.area = new ArrayList<String>();
		JSONArray arrayArea = json.optJSONArray("area");
		
		if(arrayArea != null){
			int areaLength = arrayArea.length();
			for(int i=0;i<areaLength;i++){
				String item = arrayArea.optString(i);
				if(item != null){
					this.area.add(item);
				}
			}
		}else{
			String item = json.optString("area");
			if(item != null){
				this.area.add(item);
			}
		}
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public ArrayList<String> getArea() {
		return area;
	}

	public void setArea(ArrayList<String> area) {
		this.area = area;
	}
	
	
	
	
	

}
