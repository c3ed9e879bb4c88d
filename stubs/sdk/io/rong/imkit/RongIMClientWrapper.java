/* Stand-in for the Rong IM SDK (io.rong.*): a small local replacement written from this app's calls, not the vendor's code. */
package io.rong.imkit;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * The IM client: conversations and their messages, kept in memory per user id. The user is the
 * one of the last connect; logout forgets who that is, and the data stays for the next connect.
 * Used on the main thread; receiveMessage and kickedOffline may be called from any thread.
 */
public class RongIMClientWrapper {

	/** Told about every message added to a conversation of the current user (the chat screen listens). */
	public interface OnMessageAddedListener {
		void onMessageAdded(Message message);
	}

	private static RongIMClient.ConnectionStatusListener sConnectionStatusListener;

	private final Map<String, Map<String, Conversation>> conversations = new HashMap<String, Map<String, Conversation>>();
	private final Map<String, List<Message>> messages = new HashMap<String, List<Message>>();
	private final List<OnMessageAddedListener> messageAddedListeners = new ArrayList<OnMessageAddedListener>();
	private String userId;
	private boolean connected;
	private String openKey;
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
		List<Conversation> list = new ArrayList<Conversation>(userConversations().values());
		Collections.sort(list, new Comparator<Conversation>() {
			@Override
			public int compare(Conversation a, Conversation b) {
				return Long.compare(b.getSentTime(), a.getSentTime());
			}
		});
		return list;
	}

	/** Answers true when there was such a conversation. */
	public void removeConversation(Conversation.ConversationType type, String targetId,
			final RongIMClient.ResultCallback<Boolean> callback) {
		if (userId == null) {
			fail(callback);
			return;
		}
		final boolean removed = userConversations().remove(key(type, targetId)) != null;
		messages.remove(userId + "|" + key(type, targetId));
		notifyUnreadCount();
		RongIM.post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(removed);
			}
		});
	}

	public int getUnreadCount(Conversation.ConversationType type, String targetId) {
		if (userId == null) {
			return 0;
		}
		Conversation conversation = userConversations().get(key(type, targetId));
		return conversation == null ? 0 : conversation.getUnreadMessageCount();
	}

	/** Sends from the connected user; callback may be null. */
	public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
			final RongIMClient.ResultCallback<Message> callback) {
		if (!connected) {
			if (callback != null) {
				fail(callback);
			}
			return;
		}
		final Message message = new Message(type, targetId, userId, content, System.currentTimeMillis());
		add(message, false);
		if (callback != null) {
			RongIM.post(new Runnable() {
				@Override
				public void run() {
					callback.onSuccess(message);
				}
			});
		}
	}

	/**
	 * A message from senderUserId to the current user arrives. Connected: the receive listener
	 * hears it; otherwise the push listener does. Any thread.
	 */
	public void receiveMessage(final Conversation.ConversationType type, final String senderUserId,
			final MessageContent content) {
		RongIM.post(new Runnable() {
			@Override
			public void run() {
				if (userId == null) {
					Log.w("RongIM", "no user to receive a message from " + senderUserId);
					return;
				}
				Message message = new Message(type, senderUserId, senderUserId, content, System.currentTimeMillis());
				add(message, true);
				if (connected) {
					if (RongIM.sReceiveMessageListener != null) {
						RongIM.sReceiveMessageListener.onReceived(message);
					}
				} else if (RongIM.sReceivePushMessageListener != null) {
					RongIM.sReceivePushMessageListener.onReceivePushMessage(message);
				}
			}
		});
	}

	/** The same account connected from another client: this one is no longer connected. Any thread. */
	public void kickedOffline() {
		RongIM.post(new Runnable() {
			@Override
			public void run() {
				connected = false;
				notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
			}
		});
	}

	/** The messages of one conversation of the current user, oldest first. */
	public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
		List<Message> list = messages.get(userId + "|" + key(type, targetId));
		return list == null ? new ArrayList<Message>() : new ArrayList<Message>(list);
	}

	/** The conversation is on screen: its messages count as read. */
	public void openConversation(Conversation.ConversationType type, String targetId) {
		openKey = key(type, targetId);
		Conversation conversation = userId == null ? null : userConversations().get(openKey);
		if (conversation != null && conversation.getUnreadMessageCount() > 0) {
			conversation.setUnreadMessageCount(0);
			notifyUnreadCount();
		}
	}

	public void closeConversation(Conversation.ConversationType type, String targetId) {
		if (key(type, targetId).equals(openKey)) {
			openKey = null;
		}
	}

	public void addOnMessageAddedListener(OnMessageAddedListener listener) {
		messageAddedListeners.add(listener);
	}

	public void removeOnMessageAddedListener(OnMessageAddedListener listener) {
		messageAddedListeners.remove(listener);
	}

	void connected(String userId) {
		this.userId = userId;
		connected = true;
		notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
		notifyUnreadCount();
	}

	void disconnected() {
		userId = null;
		connected = false;
		notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
		notifyUnreadCount();
	}

	/** The listener hears the current total at once and after every change. */
	void setUnreadCountListener(RongIM.OnReceiveUnreadCountChangedListener listener,
			Conversation.ConversationType[] types) {
		unreadListener = listener;
		unreadTypes = Arrays.asList(types);
		notifyUnreadCount();
	}

	private void add(Message message, boolean incoming) {
		String key = key(message.getConversationType(), message.getTargetId());
		Conversation conversation = userConversations().get(key);
		if (conversation == null) {
			conversation = new Conversation(message.getConversationType(), message.getTargetId());
			userConversations().put(key, conversation);
		}
		conversation.setLatestMessage(message);
		List<Message> list = messages.get(userId + "|" + key);
		if (list == null) {
			list = new ArrayList<Message>();
			messages.put(userId + "|" + key, list);
		}
		list.add(message);
		if (incoming && !key.equals(openKey)) {
			conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
			notifyUnreadCount();
		}
		for (OnMessageAddedListener listener : new ArrayList<OnMessageAddedListener>(messageAddedListeners)) {
			listener.onMessageAdded(message);
		}
	}

	private Map<String, Conversation> userConversations() {
		Map<String, Conversation> map = conversations.get(userId);
		if (map == null) {
			map = new HashMap<String, Conversation>();
			conversations.put(userId, map);
		}
		return map;
	}

	private static String key(Conversation.ConversationType type, String targetId) {
		return type.getName() + "|" + targetId;
	}

	private void notifyUnreadCount() {
		if (unreadListener == null) {
			return;
		}
		int total = 0;
		if (userId != null) {
			for (Conversation conversation : userConversations().values()) {
				if (unreadTypes.contains(conversation.getConversationType())) {
					total += conversation.getUnreadMessageCount();
				}
			}
		}
		final RongIM.OnReceiveUnreadCountChangedListener listener = unreadListener;
		final int count = total;
		RongIM.post(new Runnable() {
			@Override
			public void run() {
				listener.onMessageIncreased(count);
			}
		});
	}

	private static void notifyStatus(final RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
		final RongIMClient.ConnectionStatusListener listener = sConnectionStatusListener;
		if (listener == null) {
			return;
		}
		RongIM.post(new Runnable() {
			@Override
			public void run() {
				listener.onChanged(status);
			}
		});
	}

	private static void fail(final RongIMClient.ResultCallback<?> callback) {
		RongIM.post(new Runnable() {
			@Override
			public void run() {
				callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
			}
		});
	}
}
