/*
 * Builds a full-screen popup from the select_pic_popup layout over a dimmed backdrop. The two
 * photo buttons report to the caller's listener, which can tell them apart by view id. Cancel, and
 * a lifted touch above the button panel, only dismiss the popup.
 */
package com.gartatro.android.frame.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.gartatro.android.R;

/**
 * 选择图片来源的弹出框: 拍照 / 从相册选择 / 取消.
 * 拍照(btn_take_photo)和相册(btn_pick_photo)的点击交给调用者的监听器, 取消只关闭弹出框.
 */
public class SelectPicPopupWindow extends PopupWindow {

	private View mMenuView;

	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		mMenuView = inflater.inflate(R.layout.select_pic_popup, null);
		Button btn_take_photo = (Button) mMenuView.findViewById(R.id.btn_take_photo);
		Button btn_pick_photo = (Button) mMenuView.findViewById(R.id.btn_pick_photo);
		Button btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 设置按钮监听
		btn_take_photo.setOnClickListener(itemsOnClick);
		btn_pick_photo.setOnClickListener(itemsOnClick);

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Being focusable and having a background lets the back key dismiss the popup.
		this.setFocusable(true);
		// 半透明的背景遮罩
		this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		// 点击按钮区域以外的地方关闭弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The panel's top is read on each touch, so the check follows the laid-out panel;
				// a tap at y=100 over a panel starting at 600 dismisses.
				int top = mMenuView.findViewById(R.id.pop_layout).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < top) {
					dismiss();
				}
				// Consumes touches the buttons leave, so taps below the panel keep the popup open.
				return true;
			}
		});
	}

}
