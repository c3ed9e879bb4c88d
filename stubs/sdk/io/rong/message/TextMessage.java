/* Stand-in for the Rong IM SDK (io.rong.*): a small local replacement written from this app's calls, not the vendor's code. */
package io.rong.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imlib.model.MessageContent;

/** A text message. Encoded as the UTF-8 bytes of {"content":"..."}. */
public class TextMessage extends MessageContent {

	private String content;

	private TextMessage() {
	}

	public static TextMessage obtain(String text) {
		TextMessage message = new TextMessage();
		message.content = text;
		return message;
	}

	public TextMessage(byte[] data) {
		try {
			content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content");
		} catch (JSONException e) {
			content = "";
		}
	}

	public String getContent() {
		return content;
	}

	@Override
	public String getObjectName() {
		return "RC:TxtMsg";
	}

	@Override
	public byte[] encode() {
		JSONObject object = new JSONObject();
		try {
			object.put("content", content);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return object.toString().getBytes(StandardCharsets.UTF_8);
	}
}
