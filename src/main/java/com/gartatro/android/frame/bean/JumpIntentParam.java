/*
 * Pairs one parameter name with a value to carry across a page jump. The value is typed as Object,
 * so it must itself be serializable for the pair to serialize.
 */
package com.gartatro.android.frame.bean;

import java.io.Serializable;

/**
 * 页面跳转携带的参数
 *
 */
public class JumpIntentParam implements Serializable {
	
	private static final long serialVersionUID = -3965801301450867212L;
	
	/** 参数key */
	public String pname;
	/** 参数value */
	public Object pvalue;

	public JumpIntentParam(String pname, Object pvalue) {
		this.pname = pname;
		this.pvalue = pvalue;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public Object getPvalue() {
		return pvalue;
	}

	public void setPvalue(Object pvalue) {
		this.pvalue = pvalue;
	}
	
}
