// Stands for: the app's backend server (the "spjob" REST API behind GartaTroSetting.BASE_URL, plus the relay the IM
// stand-in talks to), replaced by a small working in-memory server for tests and local runs.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * HTTP side of the backend replacement: parses every request into one {@link Request} (query, form, multipart and
 * JSON bodies merged into one params view), resolves the user from the token, wraps every answer as
 * {"body": ...} (failures: non-2xx with {"body": null, "msg": ...}), serves uploaded files at /files/&lt;id&gt;, and
 * relays IM messages (/im/connect, /im/send, /im/poll). The spjob endpoints and their data live in {@link Api}.
 * Paths are matched case-insensitively.
 */
public class BackendServer {

	/** Reference data file, relative to the working directory (the project root). */
	static final String REFERENCE = "stubs/backend/data/reference.json";

	private static final Gson GSON = new GsonBuilder().serializeNulls().create();

	private final HttpServer server;
	private final ExecutorService executor;
	private final Path fileDir;
	private final Api api;

	// IM relay: session -> user, user -> its newest session, user -> messages waiting for it
	private final Map<String, String> imSessionUser = new HashMap<>();
	private final Map<String, String> imCurrentSession = new HashMap<>();
	private final Map<String, List<JsonObject>> imInbox = new HashMap<>();

	// path -> a reply text a test has set in place of the API's answer
	private final Map<String, String> fixedReplies = new ConcurrentHashMap<>();

	private BackendServer(int port) throws IOException {
		JsonObject reference = JsonParser.parseString(
				new String(Files.readAllBytes(Paths.get(REFERENCE)), StandardCharsets.UTF_8)).getAsJsonObject();
		fileDir = Files.createTempDirectory("backend-files");
		api = new Api(reference, fileDir);
		server = HttpServer.create(new InetSocketAddress(port), 0);
		executor = Executors.newCachedThreadPool();
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server on the port (0 = a free port). */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** From now on every request to that path is answered 200 with that text (for a test: a reply missing data). */
	public void reply(String path, String text) {
		fixedReplies.put(path.toLowerCase(), text);
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
		try (Stream<Path> files = Files.walk(fileDir)) {
			files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		} catch (IOException ignored) {
			// the temp dir is left behind
		}
	}

	/** One request, already parsed. */
	static final class Request {
		String method;
		String path;
		/** query + form + multipart fields + top-level JSON primitives; names case-insensitive */
		final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		/** the JSON body (object or array), or null */
		JsonElement json;
		final Map<String, Upload> files = new HashMap<>();
		/** the user of the token; null = anonymous (no, unknown or guest token) */
		String userId;
		/** how the client reached us, e.g. http://localhost:8080 */
		String baseUrl;

		String param(String name) {
			return params.get(name);
		}
	}

	static final class Upload {
		final String fileName;
		final String contentType;
		final byte[] data;

		Upload(String fileName, String contentType, byte[] data) {
			this.fileName = fileName;
			this.contentType = contentType;
			this.data = data;
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			Request r = parse(ex);
			if (fixedReplies.containsKey(r.path)) {
				byte[] data = fixedReplies.get(r.path).getBytes(StandardCharsets.UTF_8);
				ex.sendResponseHeaders(200, data.length);
				ex.getResponseBody().write(data);
				return;
			}
			if (r.method.equals("GET") && r.path.startsWith("/files/")) {
				serveFile(ex, r.path.substring("/files/".length()));
				return;
			}
			JsonElement body;
			synchronized (api) {
				body = r.path.startsWith("/im/") ? im(r) : api.handle(r);
			}
			send(ex, 200, body, null);
		} catch (Api.Fail f) {
			send(ex, f.status, JsonNull.INSTANCE, f.getMessage());
		} catch (JsonParseException | IllegalStateException | NumberFormatException e) {
			send(ex, 400, JsonNull.INSTANCE, "请求格式错误: " + e.getMessage());
		} catch (Exception e) {
			send(ex, 500, JsonNull.INSTANCE, e.toString());
		} finally {
			ex.close();
		}
	}

	private Request parse(HttpExchange ex) throws IOException {
		Request r = new Request();
		// NetCenter sends PATCH as POST with this header where the JVM's HttpURLConnection has no PATCH.
		String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
		r.method = (override != null ? override : ex.getRequestMethod()).toUpperCase();
		String path = ex.getRequestURI().getPath().toLowerCase();
		while (path.length() > 1 && path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		r.path = path;
		parseForm(ex.getRequestURI().getRawQuery(), r.params);
		byte[] data = ex.getRequestBody().readAllBytes();
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		type = type == null ? "" : type;
		if (data.length > 0) {
			if (type.toLowerCase().startsWith("multipart/")) {
				parseMultipart(data, headerParam(type, "boundary"), r);
			} else {
				// JSON whatever the Content-Type says; otherwise a form
				String text = new String(data, StandardCharsets.UTF_8).trim();
				if (text.startsWith("{") || text.startsWith("[")) {
					r.json = JsonParser.parseString(text);
					if (r.json.isJsonObject()) {
						for (Map.Entry<String, JsonElement> e : r.json.getAsJsonObject().entrySet()) {
							if (e.getValue().isJsonPrimitive()) {
								r.params.put(e.getKey(), e.getValue().getAsString());
							}
						}
					}
				} else {
					parseForm(text, r.params);
				}
			}
		}
		String token = ex.getRequestHeaders().getFirst("token");
		r.userId = token == null ? null : api.userOfToken(token.trim());
		String host = ex.getRequestHeaders().getFirst("Host");
		r.baseUrl = "http://" + (host != null ? host : "localhost:" + port());
		return r;
	}

	private static void parseForm(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void parseMultipart(byte[] body, String boundary, Request r) {
		if (boundary == null) {
			throw new Api.Fail(400, "multipart 缺少 boundary");
		}
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break; // closing delimiter
			}
			start += 2; // CRLF after the delimiter
			int next = indexOf(body, delimiter, start);
			int headersEnd = indexOf(body, headerEnd, start);
			if (next < 0 || headersEnd < 0 || headersEnd > next) {
				break;
			}
			String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
			int dataStart = headersEnd + 4;
			byte[] data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, next - 2));
			String name = headerParam(headers, "name");
			String fileName = headerParam(headers, "filename");
			Matcher ct = Pattern.compile("(?im)^content-type:\\s*(.+)$").matcher(headers);
			if (name != null) {
				if (fileName != null) {
					r.files.put(name, new Upload(fileName, ct.find() ? ct.group(1).trim() : null, data));
				} else {
					r.params.put(name, new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	/** name="value" or name=value inside a header line (boundary, name, filename). */
	private static String headerParam(String header, String name) {
		Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + name + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(header);
		return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer:
		for (int i = from; i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private void serveFile(HttpExchange ex, String id) throws IOException {
		Api.Resource res;
		synchronized (api) {
			res = api.resource(id);
		}
		Path file = res == null ? null : fileDir.resolve(res.id);
		if (file == null || !Files.exists(file)) {
			send(ex, 404, JsonNull.INSTANCE, "文件不存在");
			return;
		}
		byte[] data = Files.readAllBytes(file);
		ex.getResponseHeaders().set("Content-Type", res.contentType);
		ex.sendResponseHeaders(200, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static void send(HttpExchange ex, int status, JsonElement body, String msg) throws IOException {
		JsonObject envelope = new JsonObject();
		envelope.add("body", body);
		if (msg != null) {
			envelope.addProperty("msg", msg);
		}
		byte[] data = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	// ---- IM relay (for the IM stand-in) ----

	private JsonElement im(Request r) {
		switch (r.method + " " + r.path) {
		case "POST /im/connect": {
			if (r.userId == null) {
				throw new Api.Fail(401, "请先登录");
			}
			String session = UUID.randomUUID().toString();
			imSessionUser.put(session, r.userId);
			imCurrentSession.put(r.userId, session); // any older session of the user is now kicked
			JsonObject b = new JsonObject();
			b.addProperty("userId", r.userId);
			b.addProperty("session", session);
			return b;
		}
		case "POST /im/send": {
			String sender = liveSessionUser(r.param("session"));
			if (sender == null) {
				throw new Api.Fail(409, "会话已在别处登录");
			}
			String target = Api.need(r, "targetId");
			JsonObject in = r.json.getAsJsonObject();
			JsonObject m = new JsonObject();
			m.addProperty("senderId", sender);
			m.addProperty("targetId", target);
			m.add("content", in.get("content"));
			m.add("extra", in.get("extra")); // absent: null
			m.add("type", in.get("type"));
			m.add("sentTime", in.get("sentTime"));
			imInbox.computeIfAbsent(target, k -> new ArrayList<>()).add(m);
			return Api.TRUE;
		}
		case "GET /im/poll": {
			String session = Api.need(r, "session");
			String user = imSessionUser.get(session);
			if (user == null) {
				throw new Api.Fail(404, "没有这个会话");
			}
			JsonObject b = new JsonObject();
			JsonArray messages = new JsonArray();
			boolean kicked = !session.equals(imCurrentSession.get(user));
			if (!kicked) {
				List<JsonObject> waiting = imInbox.remove(user);
				if (waiting != null) {
					waiting.forEach(messages::add);
				}
			}
			b.addProperty("kicked", kicked);
			b.add("messages", messages);
			return b;
		}
		default:
			throw new Api.Fail(404, "没有这个接口: " + r.method + " " + r.path);
		}
	}

	/** The user of a session; null when a newer session of the user has replaced it (an unknown session fails). */
	private String liveSessionUser(String session) {
		String user = imSessionUser.get(session);
		if (user == null) {
			throw new Api.Fail(404, "没有这个会话");
		}
		return session.equals(imCurrentSession.get(user)) ? user : null;
	}
}
