/*
 * An uploaded resource, such as an avatar or an album image, as an ID and a URL.
 */
package com.gartatro.android.bean.resource;

import java.io.Serializable;

/**
 * 上传的资源 (头像, 相册图片)
 */
public class Resource implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 资源唯一标识 */
	private String resourceId;

	/** 资源地址 */
	private String resourceUrl;

	/**
	 * Both fields are read-only here.
	 */
	public String getResourceId() {
		return resourceId;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

}
