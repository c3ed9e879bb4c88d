/*
 * Collects text and file parameters in insertion order for NetCenter. Text values are kept as
 * strings in urlParams and rendered by getParamString. Files are kept with their content type in
 * fileParams, and only the multipart path sends them. hasFiles decides whether NetCenter sends
 * multipart or a url-encoded body.
 */
package com.gartatro.android.frame.net.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数: 文本参数和文件参数. GET/DELETE 时拼在地址后, POST/PUT 时作为表单提交
 * (有文件时为 multipart/form-data). 值为null的参数不发送.
 */
public class RequestParams {

	/** 文件参数: 文件及其内容类型 */
	public static class FileWrapper {
		public final File file;
		public final String contentType;

		public FileWrapper(File file, String contentType) {
			this.file = file;
			this.contentType = contentType;
		}
	}

	/**
	 * LinkedHashMap keeps first-put order. Putting the same key again replaces its value in place.
	 */
	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();

	private final Map<String, FileWrapper> fileParams = new LinkedHashMap<String, FileWrapper>();

	public RequestParams() {
	}

	public RequestParams(String key, String value) {
		put(key, value);
	}

	public void put(String key, String value) {
		if (value != null) {
			urlParams.put(key, value);
		}
	}

	public void put(String key, int value) {
		// Stored as decimal text, so put("page", 2) sends page=2.
		urlParams.put(key, String.valueOf(value));
	}

	/**
	 * 添加上传文件, 文件不存在或不可读时抛出 FileNotFoundException
	 */
	public void put(String key, File file, String contentType) throws FileNotFoundException {
		// Checked only here; the file is opened again when the request is sent.
		if (!file.exists() || !file.canRead()) {
			throw new FileNotFoundException(file.getAbsolutePath());
		}
		fileParams.put(key, new FileWrapper(file, contentType));
	}

	public Map<String, String> getUrlParams() {
		// Returns the live map, so changes through it change what is sent.
		return urlParams;
	}

	public Map<String, FileWrapper> getFileParams() {
		return fileParams;
	}

	public boolean hasFiles() {
		return !fileParams.isEmpty();
	}

	/**
	 * 文本参数的 application/x-www-form-urlencoded 形式 (UTF-8)
	 */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : urlParams.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Example: key "q" with value "a b&c" becomes "q=a+b%26c"; URLEncoder writes
				// spaces as "+".
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}
}
