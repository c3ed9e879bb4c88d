/* Stand-in for the Rong IM SDK (io.rong.*): a small replacement written from this app's calls, not the vendor's code. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

/** Callback and listener types of the IM client. The client itself is io.rong.imkit.RongIMClientWrapper. */
public class RongIMClient {

	public enum ErrorCode {
		NOT_CONNECTED("未连接融云服务"), NETWORK_ERROR("网络错误");

		private final String message;

		ErrorCode(String message) {
			this.message = message;
		}

		public String getMessage() {
			return message;
		}
	}

	/** Answered on the main thread, after the call that was given it has returned. */
	public static abstract class ResultCallback<T> {
		public abstract void onSuccess(T t);

		public abstract void onError(ErrorCode errorCode);
	}

	/** onSuccess receives the connected user's id; an empty token gives onTokenIncorrect. */
	public static abstract class ConnectCallback extends ResultCallback<String> {
		public abstract void onTokenIncorrect();
	}

	/** A message for the connected user; left: how many more of the same batch follow it. */
	public interface OnReceiveMessageListener {
		boolean onReceived(Message message, int left);
	}

	/** For messages pushed while not connected; the stand-in's relay pushes nothing, so it has no methods. */
	public interface OnReceivePushMessageListener {
	}

	public interface ConnectionStatusListener {
		enum ConnectionStatus {
			CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
		}

		void onChanged(ConnectionStatus status);
	}
}
