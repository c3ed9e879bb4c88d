/*
 * Empty serializable order bean that declares only its version ID.
 */
package com.gartatro.android.bean.order;

import java.io.Serializable;

/**
 * 订单
 *
 */
public class Order implements Serializable {
	
	private static final long serialVersionUID = 1L;

	
}
