package com.gartatro.android.ui;

import android.content.Context;

/**
 * 我的发布标签的下划线 (MyReleaseActivity ul2); draws like {@link Underline}.
 */
public class UnderlineRelease extends Underline {

	public UnderlineRelease(Context context) {
		super(context);
	}
}
