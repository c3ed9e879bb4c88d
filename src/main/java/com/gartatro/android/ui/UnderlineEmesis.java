package com.gartatro.android.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 社区标签的下划线 (MainActivity / SeekMainActivity ulEmesis); draws like {@link Underline}.
 */
public class UnderlineEmesis extends Underline {

	public UnderlineEmesis(Context context) {
		super(context);
	}

	public UnderlineEmesis(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
