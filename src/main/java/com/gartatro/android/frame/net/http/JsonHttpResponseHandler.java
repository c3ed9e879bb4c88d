package com.gartatro.android.frame.net.http;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * NetCenter 请求的回调, 全部在主线程调用. 调用方按需覆盖.
 */
public class JsonHttpResponseHandler {

	/**
	 * 2xx 且返回内容为JSON对象
	 */
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
	}

	/**
	 * 网络错误(statusCode 为 0, headers 为 null)、非2xx或返回内容不是JSON对象;
	 * errorResponse 为返回的JSON对象, 没有时为null
	 */
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
	}

	/**
	 * 上传文件时的进度
	 */
	public void onProgress(long bytesWritten, long totalSize) {
	}
}
