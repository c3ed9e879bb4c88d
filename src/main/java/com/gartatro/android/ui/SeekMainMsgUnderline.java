package com.gartatro.android.ui;

import android.content.Context;

/**
 * 求职者消息页标签的下划线 (SeekMainActivity ul); draws like {@link Underline}.
 */
public class SeekMainMsgUnderline extends Underline {

	public SeekMainMsgUnderline(Context context) {
		super(context);
	}
}
