/* Stand-in for the Rong IM SDK (io.rong.*): a small local replacement written from this app's calls, not the vendor's code. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * Entry point of the IM kit. Conversations are kept in memory per user (RongIMClientWrapper);
 * every callback and listener is called on the main thread.
 */
public class RongIM {

	public interface UserInfoProvider {
		UserInfo getUserInfo(String userId);
	}

	/** Asked to let the user pick a place; the picker answers through the callback. */
	public interface LocationProvider {
		void onStartLocation(Context context, LocationCallback callback);

		interface LocationCallback {
			void onSuccess(double latitude, double longitude, String poi);

			void onFailure(String msg);
		}
	}

	/** Clicks in the kit's conversation list (the stand-in has no such screen, see startConversationList). */
	public interface ConversationListBehaviorListener {
		boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);
	}

	/** Clicks in the chat screen (ConversationFragment): a tap on a received message is a tap on its sender. */
	public interface ConversationBehaviorListener {
		boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user);
	}

	/** Told the total unread count of the registered conversation types whenever it changes. */
	public interface OnReceiveUnreadCountChangedListener {
		void onMessageIncreased(int count);
	}

	private static RongIM sInstance;
	private static UserInfoProvider sUserInfoProvider;
	private static boolean sCacheUserInfo;
	private static final Map<String, UserInfo> sUserInfoCache = new HashMap<String, UserInfo>();
	static RongIMClient.OnReceiveMessageListener sReceiveMessageListener;
	static RongIMClient.OnReceivePushMessageListener sReceivePushMessageListener;
	private static ConversationListBehaviorListener sConversationListBehaviorListener;
	private static ConversationBehaviorListener sConversationBehaviorListener;
	private static LocationProvider sLocationProvider;

	private final RongIMClientWrapper client = new RongIMClientWrapper();
	private final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> extendProviders =
			new HashMap<Conversation.ConversationType, InputProvider.ExtendProvider[]>();
	private boolean messageAttachedUserInfo;

	private RongIM() {
	}

	/** Sets the kit up; getInstance() does the same on first use, so a skipped init does no harm. */
	public static void init(Context context) {
		getInstance();
	}

	public static synchronized RongIM getInstance() {
		if (sInstance == null) {
			sInstance = new RongIM();
		}
		return sInstance;
	}

	/** The user id is derived from the token here; a later step checks tokens against the backend. */
	public static void connect(String token, final RongIMClient.ConnectCallback callback) {
		if (token == null || token.length() == 0) {
			post(new Runnable() {
				@Override
				public void run() {
					callback.onTokenIncorrect();
				}
			});
			return;
		}
		final String userId = UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).toString();
		getInstance().client.connected(userId);
		post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess(userId);
			}
		});
	}

	public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
		sUserInfoProvider = provider;
		sCacheUserInfo = isCacheUserInfo;
	}

	public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
		sReceiveMessageListener = listener;
	}

	public static void setOnReceivePushMessageListener(RongIMClient.OnReceivePushMessageListener listener) {
		sReceivePushMessageListener = listener;
	}

	public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
		sConversationListBehaviorListener = listener;
	}

	public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
		sConversationBehaviorListener = listener;
	}

	public static ConversationBehaviorListener getConversationBehaviorListener() {
		return sConversationBehaviorListener;
	}

	public static void setLocationProvider(LocationProvider provider) {
		sLocationProvider = provider;
	}

	public static LocationProvider getLocationProvider() {
		return sLocationProvider;
	}

	public RongIMClientWrapper getRongIMClient() {
		return client;
	}

	public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
			Conversation.ConversationType... types) {
		client.setUnreadCountListener(listener, types);
	}

	/** Kept for the message path to the backend, which sends the sender's user info along. */
	public void setMessageAttachedUserInfo(boolean state) {
		messageAttachedUserInfo = state;
	}

	/** The extensions offered in chats of that type (the stand-in chat offers the location one). */
	public void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
		extendProviders.put(type, providers);
	}

	public InputProvider.ExtendProvider[] getInputExtensionProviders(Conversation.ConversationType type) {
		InputProvider.ExtendProvider[] providers = extendProviders.get(type);
		return providers == null ? new InputProvider.ExtendProvider[0] : providers;
	}

	/** The kit's list screen exists only if the app declares one for rong://<package>/conversationlist. */
	public void startConversationList(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + context.getPackageName() + "/conversationlist"));
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			start(context, intent);
		}
	}

	/** Opens rong://<package>/conversation/private?targetId=<id>&title=<title>. */
	public void startPrivateChat(Context context, String targetUserId, String title) {
		Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
				.appendPath(Conversation.ConversationType.PRIVATE.getName())
				.appendQueryParameter("targetId", targetUserId).appendQueryParameter("title", title).build();
		start(context, new Intent(Intent.ACTION_VIEW, uri));
	}

	/** Replaces what is shown for a user (the provider's answer is cached when asked to). */
	public void refreshUserInfoCache(UserInfo userInfo) {
		sUserInfoCache.put(userInfo.getUserId(), userInfo);
	}

	/** Cached info, else the provider's; null when nobody knows the id. */
	public UserInfo getUserInfo(String userId) {
		UserInfo info = sUserInfoCache.get(userId);
		if (info == null && sUserInfoProvider != null) {
			info = sUserInfoProvider.getUserInfo(userId);
			if (info != null && sCacheUserInfo) {
				sUserInfoCache.put(userId, info);
			}
		}
		return info;
	}

	/** Ends the session: disconnects, and messages stop arriving for this user. */
	public void logout() {
		client.disconnected();
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
