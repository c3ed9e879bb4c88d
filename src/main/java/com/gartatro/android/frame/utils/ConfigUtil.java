/*
 * Reads and writes app settings as typed key-value pairs in one private SharedPreferences file,
 * through a lazily created singleton. Each getter supplies a fixed default for a missing key, and
 * each setter commits synchronously.
 */
package com.gartatro.android.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartatro.android.GartaTroApplication;

/**
 * 应用配置: 键值对保存在应用的 SharedPreferences 中.
 */
public class ConfigUtil {

	private static final String PREFS_NAME = "gartatro_config";

	/** 最近一次显示过引导页的版本号 */
	private static final String KEY_WELCOME_VERSION = "welcomeVersion";

	private static ConfigUtil instance;

	private ConfigUtil() {
	}

	public static synchronized ConfigUtil getInstance() {
		if (instance == null) {
			instance = new ConfigUtil();
		}
		return instance;
	}

	/**
	 * Fetched from the application context on every call, so this class keeps no Context of its
	 * own.
	 */
	private SharedPreferences prefs() {
		return GartaTroApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 该版本是否需要显示引导页: 每个版本第一次调用时返回true并记下该版本, 之后返回false.
	 */
	public boolean needWelcome(String version) {
		String last = prefs().getString(KEY_WELCOME_VERSION, null);
		if (last != null && last.equals(version)) {
			return false;
		}
		// The version is stored before returning true, so a second call with the same version
		// returns false; a null version never matches, so it always returns true.
		prefs().edit().putString(KEY_WELCOME_VERSION, version).commit();
		return true;
	}

	/**
	 * 未保存过的键返回true: "isg"(游客模式) 只在登录/注册时被写为false, 选择游客身份时不写,
	 * 启动页靠它和 gToken 恢复游客模式.
	 */
	public boolean getBooleanProp(String key) {
		return prefs().getBoolean(key, true);
	}

	/**
	 * 未保存过的键返回""
	 */
	public String getStringProp(String key) {
		return prefs().getString(key, "");
	}

	/**
	 * 未保存过的键返回0
	 */
	public int getIntProp(String key) {
		return prefs().getInt(key, 0);
	}

	public void setProp(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	public void setProp(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	public void setProp(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}
}
