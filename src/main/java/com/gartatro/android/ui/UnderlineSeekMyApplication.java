package com.gartatro.android.ui;

import android.content.Context;

/**
 * 求职者我的申请标签的下划线 (SeekMyApplicationActivity ul2); draws like {@link Underline}.
 */
public class UnderlineSeekMyApplication extends Underline {

	public UnderlineSeekMyApplication(Context context) {
		super(context);
	}
}
