/*
 * Logs each uncaught exception with thread name, package, device model and Android release, then
 * passes it on to the default handler that was installed before init. uncaughtException reads the
 * context that init stores, so init must run before any crash. When no earlier handler existed,
 * the exception is only logged.
 */
package com.gartatro.android.frame.exception;

import android.content.Context;
import android.os.Build;

import com.gartatro.android.frame.utils.LogUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局未捕获异常处理: 把崩溃信息写入日志文件, 再交给系统原来的处理器.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CrashHandler";

	private static CrashHandler instance;

	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private Context mContext;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	/**
	 * 初始化, 设置该CrashHandler为程序的默认处理器
	 */
	public void init(Context context) {
		mContext = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A second init must not make this handler its own predecessor.
		if (current != this) {
			mDefaultHandler = current;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// The stack trace is rendered into a string so it goes into the same log entry as the
		// device details.
		ex.printStackTrace(pw);
		pw.flush();
		LogUtils.e(TAG, "程序崩溃 线程:" + thread.getName() + " 包名:" + mContext.getPackageName()
				+ " 机型:" + Build.MODEL + " 系统:" + Build.VERSION.RELEASE + "\n" + sw.toString());
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
