package com.gartatro.android.frame.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条.
 * Draws a grey ring with a blue arc over it and a text in the middle. setProgress(0..100) fills
 * the arc to that percentage and shows "n%"; spin() turns a short arc round the ring until
 * stopSpinning() (used while a voice clip plays).
 */
public class ProgressWheel extends View {

	/** Degrees of the short arc while spinning, and degrees it moves per frame. */
	private static final int SPIN_ARC = 60;
	private static final int SPIN_SPEED = 6;

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF circleBounds = new RectF();

	/** Progress in degrees, 0..360. */
	private int progress = 0;
	private String text = "";
	private boolean isSpinning = false;

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		float density = getResources().getDisplayMetrics().density;
		rimPaint.setColor(0x44cccccc);
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(4 * density);
		barPaint.setColor(0xff1e88e5);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(4 * density);
		textPaint.setColor(0xff1e88e5);
		textPaint.setTextSize(14 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		float half = barPaint.getStrokeWidth() / 2;
		int size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
		float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f;
		float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f;
		circleBounds.set(left + half, top + half, left + size - half, top + size - half);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawArc(circleBounds, 360, 360, false, rimPaint);
		if (isSpinning) {
			canvas.drawArc(circleBounds, progress - 90, SPIN_ARC, false, barPaint);
		} else {
			canvas.drawArc(circleBounds, -90, progress, false, barPaint);
		}
		float textY = circleBounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(text, circleBounds.centerX(), textY, textPaint);
		if (isSpinning) {
			progress = (progress + SPIN_SPEED) % 360;
			postInvalidateOnAnimation();
		}
	}

	/**
	 * 重置: no progress, text "0%", spinning stopped.
	 */
	public void resetCount() {
		isSpinning = false;
		progress = 0;
		setText("0%");
	}

	/**
	 * 设置进度, a percentage 0..100 (larger values show a full ring).
	 */
	public void setProgress(int percent) {
		isSpinning = false;
		if (percent < 0) {
			percent = 0;
		}
		if (percent > 100) {
			percent = 100;
		}
		progress = percent * 360 / 100;
		setText(percent + "%");
	}

	/**
	 * 中间显示的文字.
	 */
	private void setText(String text) {
		this.text = text;
		invalidate();
	}

	/**
	 * 开始转圈.
	 */
	public void spin() {
		isSpinning = true;
		progress = 0;
		invalidate();
	}

	/**
	 * 停止转圈.
	 */
	public void stopSpinning() {
		isSpinning = false;
		progress = 0;
		invalidate();
	}
}
