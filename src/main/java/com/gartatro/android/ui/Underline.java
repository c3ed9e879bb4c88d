package com.gartatro.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gartatro.android.R;

/**
 * 选中标签下方的下划线.
 * The controllers move one instance between the tab containers (RelativeLayout) with
 * removeView/addView. Made in code it carries its own layout params, so a plain
 * container.addView(ul) puts it along the bottom edge of the tab, across its whole width.
 */
public class Underline extends View {

	/** 下划线高度(dp) */
	private static final int HEIGHT_DP = 3;

	private final Paint paint = new Paint();

	public Underline(Context context) {
		super(context);
		paint.setColor(getResources().getColor(R.color.title_bg));
		paint.setStyle(Paint.Style.FILL);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f));
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		setLayoutParams(lp);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
	}
}
