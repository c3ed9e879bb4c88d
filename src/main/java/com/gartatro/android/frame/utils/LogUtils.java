/*
 * Logs warnings and errors to logcat. Once file syncing is on and a directory has been set, each
 * call also appends a timestamped line to a log file there, opening and closing the file every
 * time.
 */
package com.gartatro.android.frame.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志工具: 输出到logcat, 打开同步(setSyns)后同时追加写入日志目录下的 gartatro.log.
 */
public class LogUtils {

	/** 输出级别, 低于该级别(android.util.Log 的优先级)的日志不输出; 1 为全部输出 */
	public static int LEVEL = Log.VERBOSE;

	private static final String LOG_FILE_NAME = "gartatro.log";

	private static String logFilePath;

	private static boolean syns = false;

	private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

	/**
	 * 设置日志文件所在目录
	 */
	public static void setLogFilePath(String dir) {
		logFilePath = dir;
	}

	/**
	 * 设置是否同步写入日志文件
	 */
	public static void setSyns(boolean s) {
		syns = s;
	}

	public static void w(String tag, String msg) {
		// Priorities rise from VERBOSE to ERROR, so with LEVEL at ERROR a warning (5 < 6) is
		// dropped before reaching logcat or the file.
		if (Log.WARN < LEVEL) {
			return;
		}
		Log.w(tag, msg);
		writeFile("W", tag, msg);
	}

	public static void e(String tag, String msg) {
		if (Log.ERROR < LEVEL) {
			return;
		}
		Log.e(tag, msg);
		writeFile("E", tag, msg);
	}

	/**
	 * Synchronized because the shared SimpleDateFormat is not thread-safe, and concurrent appends
	 * could interleave lines.
	 */
	private static synchronized void writeFile(String level, String tag, String msg) {
		if (!syns || logFilePath == null) {
			return;
		}
		File dir = new File(logFilePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		Writer writer = null;
		try {
			// Opened in append mode, so earlier lines are kept.
			writer = new OutputStreamWriter(new FileOutputStream(new File(dir, LOG_FILE_NAME), true), "UTF-8");
			writer.write(FORMAT.format(new Date()) + " " + level + "/" + tag + ": " + msg + "\n");
		} catch (IOException e) {
			Log.e("LogUtils", "写日志文件失败: " + e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					Log.e("LogUtils", "关闭日志文件失败: " + e);
				}
			}
		}
	}
}
