/*
 * Shows one- or two-button prompts by opening MyAlert as its own activity. Every public method
 * goes through start. start stores the OK listener, the cancel listener and the OK target in
 * MyAlert's static fields, and passes the texts as intent extras. Because those fields are static,
 * each call replaces the listeners of any alert opened before it. show never sets an OK target.
 * The showMyAlert variants make the calling activity the target when it is a BaseActivity.
 */
package com.gartatro.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gartatro.android.activitys.MyAlert;
import com.gartatro.android.frame.base.BaseActivity;
import com.gartatro.android.frame.bean.JumpIntentParam;

/**
 * 提示框。以 MyAlert 页面显示, 所以调用的页面关闭后提示框仍然显示。
 * 参数: type ("2" 为确定/取消两个按钮, 其它为一个按钮), title, content, customName (确定按钮的文字)。
 * 传入监听时由监听负责关闭提示框 (MyAlert.myAlert.close())。没有监听的按钮关闭提示框;
 * showMyAlert 打开且没有确定监听时, 确定还会执行打开它的页面的 okBtn()。
 */
public class Alert {

	/**
	 * 一个按钮的提示
	 */
	public static void show(Context context, String content) {
		start(context, null, null, null, new JumpIntentParam("content", content));
	}

	/**
	 * 带标题的一个按钮的提示
	 */
	public static void show(Context context, String title, String content) {
		start(context, null, null, null, new JumpIntentParam("title", title), new JumpIntentParam("content", content));
	}

	/**
	 * 带确定和取消监听的提示框
	 */
	public static void showMyAlert(Context context, View.OnClickListener ok, View.OnClickListener cancel,
			JumpIntentParam... params) {
		start(context, ok, cancel, okTarget(context), params);
	}

	/**
	 * 带确定监听的提示框, 取消按钮只关闭提示框
	 */
	public static void showMyAlert(Context context, View.OnClickListener ok, JumpIntentParam... params) {
		start(context, ok, null, okTarget(context), params);
	}

	/**
	 * 没有监听的提示框
	 */
	public static void showMyAlert(Context context, JumpIntentParam... params) {
		start(context, null, null, okTarget(context), params);
	}

	/**
	 * 同 show(Context, String, String), 但按确定后执行打开它的页面的 okBtn()
	 */
	public static void showMyAlert(Context context, String title, String content) {
		start(context, null, null, okTarget(context), new JumpIntentParam("title", title), new JumpIntentParam("content", content));
	}

	/**
	 * 确定后执行 okBtn() 的页面: 打开提示框的页面
	 */
	private static BaseActivity okTarget(Context context) {
		// A plain Context, such as the Application, gives null, so OK then has no page whose
		// okBtn() it could call.
		return context instanceof BaseActivity ? (BaseActivity) context : null;
	}

	private static void start(Context context, View.OnClickListener ok, View.OnClickListener cancel,
			BaseActivity okTarget, JumpIntentParam... params) {
		// Set before startActivity so that MyAlert finds them when it is created. A null here
		// leaves that button to its default of closing the alert.
		MyAlert.okListener = ok;
		MyAlert.cancelListener = cancel;
		MyAlert.okTarget = okTarget;
		Intent intent = new Intent(context, MyAlert.class);
		BaseActivity.putParams(intent, params);
		// Starting an activity from a context that is not an Activity requires
		// FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
