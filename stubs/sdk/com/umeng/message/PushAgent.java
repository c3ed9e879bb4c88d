/* Stand-in for the Umeng push SDK (com.umeng.message): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Push switch of this install. No push server is reached: a message is handed over with
 * deliver(Context, String), which starts the app's push service (setPushIntentServiceClass) with
 * the message JSON in the extra EXTRA_BODY.
 */
public class PushAgent {

	public static final String EXTRA_BODY = "body";
	static final String PREFS = "umeng_push";

	private static Class<? extends IntentService> serviceClass;

	private final Context context;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext();
	}

	/** The agent of the app the context belongs to; its settings are shared by all agents. */
	public static PushAgent getInstance(Context context) {
		return new PushAgent(context);
	}

	public void setPushIntentServiceClass(Class<? extends IntentService> serviceClass) {
		PushAgent.serviceClass = serviceClass;
	}

	/** Switches push on for this install (kept across starts) and registers it. */
	public void enable() {
		prefs().edit().putBoolean("enabled", true).apply();
		UmengRegistrar.getRegistrationId(context);
	}

	public boolean isEnabled() {
		return prefs().getBoolean("enabled", false);
	}

	/** A pushed message arrives: the push service is started with it, if push is enabled. */
	public void deliver(Context context, String json) {
		if (!isEnabled() || serviceClass == null) {
			Log.w("PushAgent", "push disabled, message dropped: " + json);
			return;
		}
		context.startService(new Intent(context, serviceClass).putExtra(EXTRA_BODY, json));
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
