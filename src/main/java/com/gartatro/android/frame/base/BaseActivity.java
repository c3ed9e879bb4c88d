/*
 * Base for the app's screens: onCreate registers the activity with AppManager and then runs a
 * fixed sequence of hooks, and onDestroy closes any wait dialog and unregisters it. Subclasses
 * supply the layout, view setup, listeners and post-creation work. The shared helpers start other
 * screens, with typed extras going through putParams. They also show toasts and drive one reused
 * ProgressDialog behind the IBaseView methods.
 */
package com.gartatro.android.frame.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import java.io.Serializable;

import butterknife.ButterKnife;

import com.gartatro.android.frame.app.AppManager;
import com.gartatro.android.frame.bean.JumpIntentParam;

/**
 * 所有页面的基类。
 * onCreate 中依次执行: initContentView → 注入控件 → initView → initPresenter → initListener → afterOnCreate。
 * 页面在创建时加入 AppManager, 销毁时移除。
 */
public abstract class BaseActivity extends FragmentActivity implements IBaseView {

	/** 当前页面的 Context (即页面本身) */
	public Context mContext;

	/** showProgress 显示的等待框 */
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any hook runs, so initView and later hooks can already use mContext.
		mContext = this;
		// Registered before the hooks, so the screen is in AppManager's list for its whole life
		// until onDestroy removes it.
		AppManager.getAppManager().addActivity(this);
		initContentView();
		// Injection needs the content view, so it must follow initContentView; initView then runs
		// with the injected fields bound.
		ButterKnife.inject(this);
		initView();
		initPresenter();
		initListener();
		afterOnCreate();
	}

	@Override
	protected void onDestroy() {
		// Dismissing before the window goes away keeps a still-showing dialog from outliving its
		// activity.
		hideProgress();
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 设置页面布局 (setContentView)
	 */
	public abstract void initContentView();

	/**
	 * 初始化控件
	 */
	public abstract void initView();

	/**
	 * 初始化业务处理类, 默认不做任何事
	 */
	public void initPresenter() {
	}

	/**
	 * 设置控件的监听
	 */
	public abstract void initListener();

	/**
	 * 页面创建完成后执行
	 */
	public abstract void afterOnCreate();

	/**
	 * 本页面打开的提示框 (Alert.showMyAlert, 没有确定监听) 按下确定后执行, 默认不做任何事
	 */
	public void okBtn() {
	}

	/**
	 * 标题栏返回按钮 (布局中 android:onClick="backBase"), 默认关闭页面
	 */
	public void backBase(View v) {
		// Goes through close, so a subclass that overrides close also changes what the title-bar
		// back button does.
		close();
	}

	/**
	 * 跳转到指定页面
	 */
	public void jump(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	/**
	 * 跳转到指定页面并携带参数。
	 * Integer 以 int 传递, String 以 String 传递, 其它值以 Serializable 传递。
	 */
	public void jump(Class<?> cls, JumpIntentParam... params) {
		Intent intent = new Intent(this, cls);
		putParams(intent, params);
		startActivity(intent);
	}

	/**
	 * 从指定的 Context 跳转到指定页面
	 */
	public void jump(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	/**
	 * 跳转到指定页面, 并在页面关闭时通过 onActivityResult 接收结果
	 */
	public void jumpForResult(Class<?> cls, int requestCode) {
		startActivityForResult(new Intent(this, cls), requestCode);
	}

	/**
	 * 把参数按值的类型放入 Intent
	 */
	public static void putParams(Intent intent, JumpIntentParam... params) {
		// Only an explicit null array reaches this; calling with no params gives an empty array
		// and the loop does nothing.
		if (params == null) {
			return;
		}
		for (JumpIntentParam p : params) {
			// The order matters: an Integer is unboxed so the receiver reads it with getIntExtra.
			// A null pvalue fails both instanceof tests, and the Serializable cast of null
			// succeeds, so a null extra is stored. Any other non-Serializable value throws
			// ClassCastException.
			if (p.pvalue instanceof Integer) {
				intent.putExtra(p.pname, ((Integer) p.pvalue).intValue());
			} else if (p.pvalue instanceof String) {
				intent.putExtra(p.pname, (String) p.pvalue);
			} else {
				intent.putExtra(p.pname, (Serializable) p.pvalue);
			}
		}
	}

	@Override
	public void close() {
		finish();
	}

	@Override
	public void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showToast(int messageID) {
		Toast.makeText(this, messageID, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void showProgress() {
		showProgress(true, "加载中...");
	}

	@Override
	public void showProgress(boolean cancelable) {
		showProgress(cancelable, "加载中...");
	}

	@Override
	public void showProgress(boolean cancelable, String message) {
		// Created once and reused; later calls only update cancelable and the message.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		mProgressDialog.setCancelable(cancelable);
		// Outside touches never cancel, even when cancelable is true; then only the back key does.
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setMessage(message);
		// A second showProgress while the dialog is up just swaps its message instead of stacking
		// dialogs.
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	@Override
	public void showProgress(String message) {
		showProgress(true, message);
	}

	@Override
	public void hideProgress() {
		// The null check covers hideProgress before any showProgress, as onDestroy always calls
		// it.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
