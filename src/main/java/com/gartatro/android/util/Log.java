/*
 * Tags every app log line with "GartaTro" and hands warnings and errors to LogUtils.
 */
package com.gartatro.android.util;

import com.gartatro.android.frame.utils.LogUtils;

/**
 * 应用日志: 输出到logcat并按 LogUtils 的设置写入日志文件.
 */
public class Log {

	private static final String TAG = "GartaTro";

	public static void w(Object msg) {
		LogUtils.w(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		LogUtils.e(TAG, msg);
	}
}
