/*
 * Turns each pushed message into a system notification that opens Appstart. onHandleIntent reads
 * the JSON body and takes its title and text. A body that cannot be parsed is logged and dropped.
 * On Android 8 and later a notification channel is created first, because notifications there need
 * one. A static counter gives each notification its own ID, so a new one does not replace an
 * earlier one still showing.
 */
package com.gartatro.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.gartatro.android.Appstart;
import com.gartatro.android.R;
import com.gartatro.android.util.Log;
import com.umeng.message.PushAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles pushed messages (started by the push SDK with the message JSON {"title":..,"text":..}
 * in PushAgent.EXTRA_BODY): each one becomes a notification that opens the app.
 */
public class PushIntentService extends IntentService {

	private static final String CHANNEL_ID = "push";
	/**
	 * Shared by every message handled in this process and incremented before use, so the first
	 * notification gets ID 1.
	 */
	private static int notificationId = 0;

	public PushIntentService() {
		super("PushIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String body = intent.getStringExtra(PushAgent.EXTRA_BODY);
		Log.w("收到推送:" + body);
		String title;
		String text;
		try {
			JSONObject message = new JSONObject(body);
			// A missing title falls back to the app name. A missing text becomes the empty string,
			// optString's default.
			title = message.optString("title", getString(R.string.app_name));
			text = message.optString("text");
		} catch (JSONException e) {
			Log.w("推送内容无法解析:" + body);
			return;
		}

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Android keeps an existing channel with the same ID, so calling this for every
			// message does not add channels.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(this, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(this);
		}
		Intent open = new Intent(this, Appstart.class);
		// Needed because the activity is started from a service, not from an activity.
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one
		// PendingIntent. Android 12 and later require FLAG_IMMUTABLE or FLAG_MUTABLE to be set.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		builder.setSmallIcon(android.R.drawable.stat_notify_chat)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);
		manager.notify(++notificationId, builder.build());
	}
}
