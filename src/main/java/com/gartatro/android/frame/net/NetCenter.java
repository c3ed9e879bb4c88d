/*
 * Runs HTTP calls on a cached pool of daemon threads and reports the outcome through
 * JsonHttpResponseHandler on the main thread. Each public method picks the verb and where
 * parameters go, then calls send. send captures the current token and queues execute. execute
 * opens an HttpURLConnection, writes a JSON, multipart or url-encoded body, reads the reply and
 * chooses onSuccess or onFailure. Every handler callback, including upload progress from
 * writeMultipart, goes through onMain.
 */
package com.gartatro.android.frame.net;

import android.os.Handler;
import android.os.Looper;

import com.gartatro.android.frame.net.http.JsonHttpResponseHandler;
import com.gartatro.android.frame.net.http.RequestParams;
import com.gartatro.android.util.LocalVars;
import com.gartatro.android.util.Log;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求中心. 请求在后台线程执行, 回调在主线程执行. 每个请求都带上登录令牌(请求头 token).
 * GET/DELETE 的参数拼在地址后; POST/PUT 的 RequestParams 以表单提交(有文件时为multipart);
 * String 请求体以 application/json 提交. 编码均为 UTF-8.
 */
public class NetCenter {

	private static final String CHARSET = "UTF-8";

	/**
	 * Applies to both connecting and each read, so a stalled server fails the request after 10 s
	 * of silence.
	 */
	private static final int TIMEOUT = 10 * 1000;

	private static final int BUFFER_SIZE = 4096;

	/**
	 * Threads are created as needed and reused, with no cap on concurrent requests. Daemon threads
	 * do not keep the process from exiting.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "NetCenter");
			t.setDaemon(true);
			return t;
		}
	});

	public static void get(String url, RequestParams params, JsonHttpResponseHandler handler) {
		// Parameters go into the query string only, so any file parameters in params are not sent.
		send("GET", withQuery(url, params), null, null, handler);
	}

	public static void get(String url, JsonHttpResponseHandler handler) {
		send("GET", url, null, null, handler);
	}

	public static void post(String url, RequestParams params, JsonHttpResponseHandler handler) {
		send("POST", url, params, null, handler);
	}

	public static void post(String url, RequestParams params) {
		// The base handler's callbacks are empty, so the outcome of this request is dropped.
		send("POST", url, params, null, new JsonHttpResponseHandler());
	}

	public static void post(String url, String json, JsonHttpResponseHandler handler) {
		send("POST", url, null, json, handler);
	}

	public static void post(String url, String json) {
		send("POST", url, null, json, new JsonHttpResponseHandler());
	}

	public static void put(String url, RequestParams params, JsonHttpResponseHandler handler) {
		send("PUT", url, params, null, handler);
	}

	public static void put(String url, String json, JsonHttpResponseHandler handler) {
		send("PUT", url, null, json, handler);
	}

	public static void patch(String url, String json, JsonHttpResponseHandler handler) {
		send("PATCH", url, null, json, handler);
	}

	public static void delete(String url, RequestParams params, JsonHttpResponseHandler handler) {
		send("DELETE", withQuery(url, params), null, null, handler);
	}

	private static String withQuery(String url, RequestParams params) {
		if (params == null) {
			return url;
		}
		String query = params.getParamString();
		// Empty params leave the URL untouched instead of adding a bare "?". Example: "a/b?x=1"
		// with k=v becomes "a/b?x=1&k=v".
		if (query.length() == 0) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + query;
	}

	private static void send(final String method, final String url, final RequestParams params, final String json,
							 final JsonHttpResponseHandler handler) {
		// The token current at the time of the call goes with the request.
		final String token = LocalVars.userToken;
		// Only method and path are logged: the query string and bodies can hold credentials.
		Log.w("请求 " + method + " " + path(url));
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// Runs on a pool thread, with the token as it was when send was called.
				execute(method, url, params, json, token, handler);
			}
		});
	}

	private static void execute(String method, String url, RequestParams params, String json, String token,
								final JsonHttpResponseHandler handler) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setUseCaches(false);
			setMethod(conn, method);
			conn.setRequestProperty("Accept", "application/json");
			conn.setRequestProperty("Accept-Charset", CHARSET);
			// Without a stored token the header is left off entirely.
			if (token != null) {
				conn.setRequestProperty("token", token);
			}
			// Body precedence: a JSON string wins over params, params with files go multipart, and
			// plain params are url-encoded. With neither, no body is written, as for GET and
			// DELETE.
			if (json != null) {
				writeBody(conn, "application/json; charset=utf-8", json.getBytes(CHARSET));
			} else if (params != null && params.hasFiles()) {
				writeMultipart(conn, params, handler);
			} else if (params != null) {
				writeBody(conn, "application/x-www-form-urlencoded; charset=utf-8", params.getParamString().getBytes(CHARSET));
			}

			// getResponseCode sends the request if needed and throws on network failure. Such a
			// failure lands in the outer catch with status 0.
			final int status = conn.getResponseCode();
			final Header[] headers = headers(conn);
			// For 4xx/5xx, HttpURLConnection gives the body through getErrorStream, which may be
			// null. A missing body is treated as empty text.
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String text = in == null ? "" : readText(in);
			Object parsed = null;
			Exception parseError = null;
			try {
				// nextValue accepts any JSON value. Only a top-level object counts, so arrays,
				// plain strings or an empty body end in onFailure.
				parsed = new JSONTokener(text).nextValue();
			} catch (Exception e) {
				parseError = e;
			}
			final JSONObject object = parsed instanceof JSONObject ? (JSONObject) parsed : null;
			// Example: 200 with {"a":1} succeeds. 200 with [1] fails as "not a JSON object". 404
			// with an object body fails with the HTTP error and still passes the object as
			// errorResponse.
			if (status >= 200 && status < 300 && object != null) {
				onMain(new Runnable() {
					@Override
					public void run() {
						handler.onSuccess(status, headers, object);
					}
				});
			} else {
				final Throwable error;
				// A bad status takes precedence over a parse error.
				if (status < 200 || status >= 300) {
					error = new IOException("HTTP " + status + " " + conn.getResponseMessage());
				} else if (parseError != null) {
					error = parseError;
				} else {
					error = new IOException("返回内容不是JSON对象: " + text);
				}
				Log.w("请求失败 " + method + " " + path(url) + " : " + status);
				onMain(new Runnable() {
					@Override
					public void run() {
						handler.onFailure(status, headers, error, object);
					}
				});
			}
		} catch (final Exception e) {
			Log.w("请求失败 " + method + " " + path(url) + " : " + e);
			onMain(new Runnable() {
				@Override
				public void run() {
					// A failure before any status is read is reported with status 0 and no headers
					// or body object.
					handler.onFailure(0, null, e, null);
				}
			});
		} finally {
			if (conn != null) {
				// Releases the connection whether the request succeeded or threw.
				conn.disconnect();
			}
		}
	}

	/**
	 * HttpURLConnection of the desktop JDK refuses PATCH; there the request goes out as POST with
	 * X-HTTP-Method-Override: PATCH. Android's HttpURLConnection sends PATCH itself.
	 */
	private static void setMethod(HttpURLConnection conn, String method) throws ProtocolException {
		try {
			conn.setRequestMethod(method);
		} catch (ProtocolException e) {
			// Any other rejected verb is rethrown and ends in onFailure with status 0.
			if (!"PATCH".equals(method)) {
				throw e;
			}
			conn.setRequestMethod("POST");
			conn.setRequestProperty("X-HTTP-Method-Override", method);
		}
	}

	private static void writeBody(HttpURLConnection conn, String contentType, byte[] body) throws IOException {
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", contentType);
		// Fixed-length streaming sends Content-Length up front and streams without buffering the
		// body, so the bytes written must match the declared length.
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
	}

	private static void writeMultipart(HttpURLConnection conn, RequestParams params, final JsonHttpResponseHandler handler)
			throws IOException {
		// A random 44-character boundary ("----GartaTro" plus 32 hex digits) makes a clash with
		// part contents unlikely.
		String boundary = "----GartaTro" + UUID.randomUUID().toString().replace("-", "");
		// Text parts and the head/tail of each file part are built first, so the total length is
		// known before any byte is sent.
		List<byte[]> heads = new ArrayList<byte[]>();
		List<RequestParams.FileWrapper> files = new ArrayList<RequestParams.FileWrapper>();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		for (Map.Entry<String, String> entry : params.getUrlParams().entrySet()) {
			text.write(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
					+ "Content-Type: text/plain; charset=utf-8\r\n\r\n"
					+ entry.getValue() + "\r\n").getBytes(CHARSET));
		}
		for (Map.Entry<String, RequestParams.FileWrapper> entry : params.getFileParams().entrySet()) {
			RequestParams.FileWrapper fw = entry.getValue();
			heads.add(("--" + boundary + "\r\n"
					+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + fw.file.getName() + "\"\r\n"
					+ "Content-Type: " + (fw.contentType != null ? fw.contentType : "application/octet-stream") + "\r\n\r\n")
					.getBytes(CHARSET));
			files.add(fw);
		}
		byte[] crlf = "\r\n".getBytes(CHARSET);
		byte[] end = ("--" + boundary + "--\r\n").getBytes(CHARSET);
		// Example: 120 bytes of text parts, one 1000-byte file with a 150-byte head, a 2-byte CRLF
		// and the 50-byte closing line total 120+50+150+1000+2 = 1322.
		long total = text.size() + end.length;
		for (int i = 0; i < files.size(); i++) {
			// Each file part adds its head, its current length on disk, and the CRLF that ends it.
			total += heads.get(i).length + files.get(i).file.length() + crlf.length;
		}

		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		conn.setFixedLengthStreamingMode(total);
		OutputStream out = conn.getOutputStream();
		long written = 0;
		try {
			out.write(text.toByteArray());
			written += text.size();
			// Progress is posted after the text parts, after every buffer of file data, and once
			// after the closing boundary. That last post has written equal to total when the files
			// kept their size.
			progress(handler, written, total);
			byte[] buffer = new byte[BUFFER_SIZE];
			for (int i = 0; i < files.size(); i++) {
				out.write(heads.get(i));
				written += heads.get(i).length;
				InputStream in = new FileInputStream(files.get(i).file);
				try {
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						written += n;
						progress(handler, written, total);
					}
				} finally {
					in.close();
				}
				out.write(crlf);
				written += crlf.length;
			}
			out.write(end);
			written += end.length;
			progress(handler, written, total);
		} finally {
			out.close();
		}
	}

	/**
	 * Drops the query string, so logs show only scheme, host and path.
	 */
	private static String path(String url) {
		int q = url.indexOf('?');
		return q < 0 ? url : url.substring(0, q);
	}

	private static void onMain(Runnable r) {
		// Each post uses a new Handler on the main looper. Runnables posted from one thread run in
		// posting order.
		new Handler(Looper.getMainLooper()).post(r);
	}

	private static void progress(final JsonHttpResponseHandler handler, final long written, final long total) {
		onMain(new Runnable() {
			@Override
			public void run() {
				handler.onProgress(written, total);
			}
		});
	}

	private static Header[] headers(HttpURLConnection conn) {
		List<Header> list = new ArrayList<Header>();
		for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
			// HttpURLConnection reports the status line under a null key. It is skipped, and a
			// header with several values becomes one Header each.
			if (entry.getKey() == null) {
				continue;
			}
			for (String value : entry.getValue()) {
				list.add(new BasicHeader(entry.getKey(), value));
			}
		}
		return list.toArray(new Header[list.size()]);
	}

	private static String readText(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[BUFFER_SIZE];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		// The body is always decoded as UTF-8, whatever charset the response declares.
		return bytes.toString(CHARSET);
	}
}
