package com.gartatro.android.ui;

import android.content.Context;

/**
 * 订单中心标签的下划线 (OrderCentreActivity ul3); draws like {@link Underline}.
 */
public class UnderlineOrderCenter extends Underline {

	public UnderlineOrderCenter(Context context) {
		super(context);
	}
}
