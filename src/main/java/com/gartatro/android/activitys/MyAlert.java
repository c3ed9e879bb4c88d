/*
 * Shows a prompt in dialog style whose title, text, OK label and number of buttons come from
 * Intent extras. The button actions come from static fields that the opener fills before starting
 * the page. initView copies okListener, cancelListener and okTarget into instance fields and then
 * clears the statics, so each set of listeners serves only the next prompt created, and it must be
 * set before that prompt's initView runs. myAlert points at the prompt on screen until that prompt
 * is destroyed.
 */
package com.gartatro.android.activitys;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.gartatro.android.R;
import com.gartatro.android.frame.base.BaseActivity;

/**
 * 提示框页面 (对话框样式), 由 util.Alert 打开。
 * Intent 参数: type ("2" 为两个按钮), title, content, customName (确定按钮的文字)。
 * 按钮执行打开时传入的监听; 没有监听的按钮关闭提示框, 没有监听的确定还执行 okTarget 的 okBtn()。
 */
public class MyAlert extends BaseActivity {

	/** 当前显示的提示框 */
	public static MyAlert myAlert;

	/** 下一个提示框的确定/取消监听, 由 Alert 设置, 提示框创建时取走 */
	public static View.OnClickListener okListener;
	/**
	 * Taken and cleared in initView like okListener; when null, the cancel button just closes the
	 * prompt.
	 */
	public static View.OnClickListener cancelListener;
	/** 下一个提示框没有确定监听时, 确定后执行其 okBtn() 的页面 (可为 null) */
	public static BaseActivity okTarget;

	private TextView title;
	private TextView content;
	private Button ok;
	private Button cancel;

	/**
	 * Per-prompt copies of the static listeners, so a later prompt setting new statics cannot
	 * change this prompt's buttons.
	 */
	private View.OnClickListener mOk;
	private View.OnClickListener mCancel;
	private BaseActivity mOkTarget;

	@Override
	public void initContentView() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_alert);
		setFinishOnTouchOutside(false);
	}

	@Override
	public void initView() {
		myAlert = this;
		mOk = okListener;
		mCancel = cancelListener;
		mOkTarget = okTarget;
		// Cleared right after copying so that a prompt opened later without listeners does not
		// reuse these.
		okListener = null;
		cancelListener = null;
		okTarget = null;

		title = (TextView) findViewById(R.id.my_alert_title);
		content = (TextView) findViewById(R.id.my_alert_content);
		ok = (Button) findViewById(R.id.my_alert_ok);
		cancel = (Button) findViewById(R.id.my_alert_cancel);

		Bundle extras = getIntent().getExtras();
		String titleText = extras == null ? null : extras.getString("title");
		String contentText = extras == null ? null : extras.getString("content");
		String name = extras == null ? null : extras.getString("customName");
		// type 可能以 String 或 int 传入
		Object type = extras == null ? null : extras.get("type");

		title.setText(titleText == null ? "提示" : titleText);
		content.setText(contentText == null ? "" : contentText);
		ok.setText(name == null ? "确定" : name);
		// String.valueOf accepts type as a String or as an int: "2" and 2 both show the cancel
		// button; a missing type becomes "null" and hides it.
		cancel.setVisibility("2".equals(String.valueOf(type)) ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initListener() {
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOk != null) {
					mOk.onClick(v);
				} else {
					// Without a listener, OK closes first and then calls okBtn() on the target
					// page; with a listener, closing is left to that listener.
					close();
					if (mOkTarget != null) {
						mOkTarget.okBtn();
					}
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCancel != null) {
					mCancel.onClick(v);
				} else {
					close();
				}
			}
		});
	}

	@Override
	public void afterOnCreate() {
	}

	@Override
	protected void onDestroy() {
		// Clears myAlert only if it still points here, so a newer prompt that took the field
		// before this one was destroyed keeps its reference.
		if (myAlert == this) {
			myAlert = null;
		}
		super.onDestroy();
	}
}
