package com.gartatro.android.ui;

import android.content.Context;

/**
 * 社区标签的下划线 (MainActivity / SeekMainActivity ulEmesis); draws like {@link Underline}.
 */
public class UnderlineEmesis extends Underline {

	public UnderlineEmesis(Context context) {
		super(context);
	}
}
