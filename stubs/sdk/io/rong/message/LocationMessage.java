/* Stand-in for the Rong IM SDK (io.rong.*): a small local replacement written from this app's calls, not the vendor's code. */
package io.rong.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

/** A place. Encoded as the UTF-8 bytes of {"latitude":..,"longitude":..,"poi":".."}. */
public class LocationMessage extends MessageContent {

	private double latitude;
	private double longitude;
	private String poi;

	private LocationMessage() {
	}

	/** Reads what encode() wrote. */
	public LocationMessage(byte[] data) {
		try {
			JSONObject object = new JSONObject(new String(data, StandardCharsets.UTF_8));
			latitude = object.optDouble("latitude");
			longitude = object.optDouble("longitude");
			poi = object.optString("poi");
		} catch (JSONException e) {
			poi = "";
		}
	}

	public static LocationMessage obtain(double latitude, double longitude, String poi) {
		LocationMessage message = new LocationMessage();
		message.latitude = latitude;
		message.longitude = longitude;
		message.poi = poi;
		return message;
	}

	public String getPoi() {
		return poi;
	}

	@Override
	public String getObjectName() {
		return "RC:LBSMsg";
	}

	@Override
	public byte[] encode() {
		JSONObject object = new JSONObject();
		try {
			object.put("latitude", latitude);
			object.put("longitude", longitude);
			object.put("poi", poi);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return object.toString().getBytes(StandardCharsets.UTF_8);
	}
}
