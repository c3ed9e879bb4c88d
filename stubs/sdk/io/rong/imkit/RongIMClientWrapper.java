/* Stand-in for the Rong IM SDK (io.rong.*): a small replacement written from this app's calls, not the vendor's code. */
package io.rong.imkit;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.gartatro.android.GartaTroSetting;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

/**
 * The IM client. connect opens a session at the backend's relay (POST /im/connect with the IM token
 * as the token header); messages go out through POST /im/send and come in by polling GET /im/poll
 * until logout or until the relay says a newer connect of the same user took over (kicked). Each
 * user's conversations and their messages are kept in memory. State changes on the main thread.
 */
public class RongIMClientWrapper {

	/**
	 * Told about every message added to a conversation of the current user, and about user info
	 * handed in through RongIM.refreshUserInfoCache (the chat screen listens).
	 */
	public interface OnMessageAddedListener {
		void onMessageAdded(Message message);

		void onUserInfoRefreshed();
	}

	private static final long POLL_MILLIS = 300;
	private static RongIMClient.ConnectionStatusListener sConnectionStatusListener;

	private final Executor io = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "RongIM");
			thread.setDaemon(true);
			return thread;
		}
	});
	/** user id -> (target id -> conversation); "owner|target" -> messages, oldest first */
	private final Map<String, Map<String, Conversation>> conversations = new HashMap<String, Map<String, Conversation>>();
	/**
	 * Conversations and messages live only in these in-memory maps, so they are gone when the
	 * process ends, whereas Rong's own client keeps its message history in a local database on the
	 * device.
	 */
	private final Map<String, List<Message>> messages = new HashMap<String, List<Message>>();
	private final List<OnMessageAddedListener> messageAddedListeners = new ArrayList<OnMessageAddedListener>();
	private String userId;
	/** the relay session being polled; null when not connected */
	private volatile String session;
	/** counts connects and disconnects, so an answer to an older one is dropped */
	private int generation;
	private String openTargetId;
	private RongIM.OnReceiveUnreadCountChangedListener unreadListener;
	private List<Conversation.ConversationType> unreadTypes;

	public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
		sConnectionStatusListener = listener;
	}

	/** The current user's conversations, latest first; null when nobody has connected. */
	public List<Conversation> getConversationList() {
		if (userId == null) {
			return null;
		}
		List<Conversation> list = new ArrayList<Conversation>(conversationsOf(userId).values());
		Collections.sort(list, new Comparator<Conversation>() {
			@Override
			public int compare(Conversation a, Conversation b) {
				return Long.compare(b.getSentTime(), a.getSentTime());
			}
		});
		return list;
	}

	/** Answers (later, on the main thread) whether there was such a conversation. */
	public void removeConversation(Conversation.ConversationType type, String targetId,
			final RongIMClient.ResultCallback<Boolean> callback) {
		if (userId == null) {
			fail(callback, RongIMClient.ErrorCode.NOT_CONNECTED);
			return;
		}
		final boolean removed = conversationsOf(userId).remove(targetId) != null;
		messages.remove(userId + "|" + targetId);
		notifyUnreadCount();
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(removed);
			}
		});
	}

	public int getUnreadCount(Conversation.ConversationType type, String targetId) {
		Conversation conversation = userId == null ? null : conversationsOf(userId).get(targetId);
		return conversation == null ? 0 : conversation.getUnreadMessageCount();
	}

	/** Sends from the connected user through the relay; the message joins its conversation once the relay has it. */
	public void sendMessage(Conversation.ConversationType type, final String targetId, MessageContent content,
			final RongIMClient.ResultCallback<Message> callback) {
		final String from = session;
		if (from == null) {
			fail(callback, RongIMClient.ErrorCode.NOT_CONNECTED);
			return;
		}
		final Message message = new Message(type, targetId, userId, content, System.currentTimeMillis());
		final String owner = userId;
		final JSONObject json = new JSONObject();
		try {
			json.put("session", from).put("targetId", targetId).put("type", content.getObjectName())
					.put("content", new JSONObject(new String(content.encode(), StandardCharsets.UTF_8)))
					.put("sentTime", message.getSentTime());
			UserInfo me = RongIM.getInstance().messageAttachedUserInfo ? RongIM.getInstance().getUserInfo(owner) : null;
			if (me != null) {
				json.put("extra", new JSONObject().put("name", me.getName())
						.put("portrait", me.getPortraitUri() == null ? null : me.getPortraitUri().toString()));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		io.execute(new Runnable() {
			@Override
			public void run() {
				RongIMClient.ErrorCode error = RongIMClient.ErrorCode.NETWORK_ERROR;
				try {
					if (http("POST", "/im/send", null, json).optBoolean("body")) {
						error = null;
					} else {
						error = RongIMClient.ErrorCode.NOT_CONNECTED;
					}
				} catch (Exception e) {
					Log.w("RongIM", "send failed", e);
				}
				final RongIMClient.ErrorCode result = error;
				post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							fail(callback, result);
							return;
						}
						add(owner, message, false);
						if (callback != null) {
							callback.onSuccess(message);
						}
					}
				});
			}
		});
	}

	/** The messages of one conversation of the current user, oldest first. */
	public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
		List<Message> list = messages.get(userId + "|" + targetId);
		return list == null ? new ArrayList<Message>() : new ArrayList<Message>(list);
	}

	/** The conversation is on screen (null: none is): its messages count as read. */
	public void setOpenConversation(String targetId) {
		openTargetId = targetId;
		Conversation conversation = userId == null || targetId == null ? null : conversationsOf(userId).get(targetId);
		if (conversation != null && conversation.getUnreadMessageCount() > 0) {
			conversation.setUnreadMessageCount(0);
			notifyUnreadCount();
		}
	}

	public void addOnMessageAddedListener(OnMessageAddedListener listener) {
		messageAddedListeners.add(listener);
	}

	public void removeOnMessageAddedListener(OnMessageAddedListener listener) {
		messageAddedListeners.remove(listener);
	}

	void notifyUserInfoRefreshed() {
		for (OnMessageAddedListener listener : new ArrayList<OnMessageAddedListener>(messageAddedListeners)) {
			listener.onUserInfoRefreshed();
		}
	}

	void connect(final String token, final RongIMClient.ConnectCallback callback) {
		final int connect = ++generation;
		session = null;
		io.execute(new Runnable() {
			@Override
			public void run() {
				JSONObject body = null;
				Exception error = null;
				try {
					body = token == null || token.length() == 0 ? null
							: http("POST", "/im/connect", token, null).optJSONObject("body");
				} catch (Exception e) {
					error = e;
				}
				final JSONObject reply = body;
				final Exception failure = error;
				post(new Runnable() {
					@Override
					public void run() {
						if (failure != null) {
							Log.w("RongIM", "connect failed", failure);
							callback.onError(RongIMClient.ErrorCode.NETWORK_ERROR);
						} else if (reply == null) {
							callback.onTokenIncorrect();
						} else if (connect == generation) {
							userId = reply.optString("userId");
							session = reply.optString("session");
							poll(session);
							notifyStatus(ConnectionStatus.CONNECTED);
							notifyUnreadCount();
							callback.onSuccess(userId);
						}
					}
				});
			}
		});
	}

	void disconnect() {
		generation++;
		session = null;
		userId = null;
		notifyStatus(ConnectionStatus.DISCONNECTED);
		notifyUnreadCount();
	}

	/** The listener hears the current total at once and after every change. */
	void setUnreadCountListener(RongIM.OnReceiveUnreadCountChangedListener listener,
			Conversation.ConversationType[] types) {
		unreadListener = listener;
		unreadTypes = Arrays.asList(types);
		notifyUnreadCount();
	}

	/** Asks the relay for new messages until the session is no longer the current one. */
	private void poll(final String polled) {
		// Incoming messages are fetched by polling the relay over HTTP every POLL_MILLIS on a
		// thread of their own, whereas Rong's own client keeps a long-lived connection to its
		// servers.
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (polled.equals(session)) {
					try {
						final JSONObject body = http("GET", "/im/poll?session=" + URLEncoder.encode(polled, "UTF-8"),
								null, null).getJSONObject("body");
						post(new Runnable() {
							@Override
							public void run() {
								polled(polled, body);
							}
						});
						if (body.optBoolean("kicked")) {
							return;
						}
					} catch (Exception e) {
						Log.w("RongIM", "poll failed", e);
					}
					try {
						Thread.sleep(POLL_MILLIS);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		}, "RongIM-poll");
		thread.setDaemon(true);
		thread.start();
	}

	private void polled(String polled, JSONObject body) {
		if (!polled.equals(session)) {
			return;
		}
		if (body.optBoolean("kicked")) {
			session = null;
			notifyStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
			return;
		}
		JSONArray list = body.optJSONArray("messages");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject m = list.optJSONObject(i);
			String sender = m.optString("senderId");
			byte[] data = m.optString("content").getBytes(StandardCharsets.UTF_8);
			// Only two contents are rebuilt here: a location object name gives a LocationMessage
			// and any other type is read as a TextMessage, whereas Rong's client decodes each
			// registered message type.
			MessageContent content = "RC:LBSMsg".equals(m.optString("type")) ? new LocationMessage(data)
					: new TextMessage(data);
			JSONObject extra = m.optJSONObject("extra");
			if (extra != null) {
				String portrait = extra.optString("portrait", null);
				RongIM.getInstance().refreshUserInfoCache(new UserInfo(sender, extra.optString("name"),
						portrait == null ? null : Uri.parse(portrait)));
			}
			// Every incoming message is filed as a PRIVATE conversation keyed by its sender,
			// whatever conversation it was sent in.
			Message message = new Message(Conversation.ConversationType.PRIVATE, sender, sender, content,
					m.optLong("sentTime", System.currentTimeMillis()));
			add(userId, message, true);
			if (RongIM.sReceiveMessageListener != null) {
				RongIM.sReceiveMessageListener.onReceived(message, list.length() - 1 - i);
			}
		}
	}

	private void add(String owner, Message message, boolean incoming) {
		Map<String, Conversation> own = conversationsOf(owner);
		Conversation conversation = own.get(message.getTargetId());
		if (conversation == null) {
			conversation = new Conversation(message.getConversationType(), message.getTargetId());
			own.put(message.getTargetId(), conversation);
		}
		conversation.setLatestMessage(message);
		List<Message> list = messages.get(owner + "|" + message.getTargetId());
		if (list == null) {
			list = new ArrayList<Message>();
			messages.put(owner + "|" + message.getTargetId(), list);
		}
		list.add(message);
		if (!owner.equals(userId)) {
			return;
		}
		if (incoming && !message.getTargetId().equals(openTargetId)) {
			conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
			notifyUnreadCount();
		}
		for (OnMessageAddedListener listener : new ArrayList<OnMessageAddedListener>(messageAddedListeners)) {
			listener.onMessageAdded(message);
		}
	}

	private Map<String, Conversation> conversationsOf(String owner) {
		Map<String, Conversation> map = conversations.get(owner);
		if (map == null) {
			map = new HashMap<String, Conversation>();
			conversations.put(owner, map);
		}
		return map;
	}

	private void notifyUnreadCount() {
		if (unreadListener == null) {
			return;
		}
		int total = 0;
		if (userId != null) {
			for (Conversation conversation : conversationsOf(userId).values()) {
				if (unreadTypes.contains(conversation.getConversationType())) {
					total += conversation.getUnreadMessageCount();
				}
			}
		}
		unreadListener.onMessageIncreased(total);
	}

	private static void notifyStatus(ConnectionStatus status) {
		if (sConnectionStatusListener != null) {
			sConnectionStatusListener.onChanged(status);
		}
	}

	private void fail(final RongIMClient.ResultCallback<?> callback, final RongIMClient.ErrorCode errorCode) {
		if (callback == null) {
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				callback.onError(errorCode);
			}
		});
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	/** One call to the relay at GartaTroSetting.BASE_URL; the JSON reply, also for an error status. */
	private static JSONObject http(String method, String path, String token, JSONObject json) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(GartaTroSetting.BASE_URL + path).openConnection();
		c.setRequestMethod(method);
		c.setConnectTimeout(10000);
		c.setReadTimeout(10000);
		if (token != null) {
			c.setRequestProperty("token", token);
		}
		if (json != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = c.getOutputStream();
			out.write(json.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
		}
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			data.write(buffer, 0, n);
		}
		in.close();
		return new JSONObject(new String(data.toByteArray(), StandardCharsets.UTF_8));
	}
}
