/*
 * Empty serializable contract bean that declares only its version ID.
 */
package com.gartatro.android.bean.contract;

import java.io.Serializable;

/**
 * 合同
 */
public class Contract implements Serializable{
	
	private static final long serialVersionUID = 1L;

	
	
}
