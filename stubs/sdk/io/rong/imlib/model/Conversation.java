/* Stand-in for the Rong IM SDK (io.rong.*): a small local replacement written from this app's calls, not the vendor's code. */
package io.rong.imlib.model;

/** A conversation of the connected user with one target, summarised by its latest message. */
public class Conversation {

	public enum ConversationType {
		PRIVATE("private");

		private final String name;

		ConversationType(String name) {
			this.name = name;
		}

		/** The lower-case name used in rong:// conversation URIs. */
		public String getName() {
			return name;
		}
	}

	private final ConversationType conversationType;
	private final String targetId;
	private Message latestMessage;
	private int unreadMessageCount;

	public Conversation(ConversationType conversationType, String targetId) {
		this.conversationType = conversationType;
		this.targetId = targetId;
	}

	public ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public long getSentTime() {
		return latestMessage == null ? 0 : latestMessage.getSentTime();
	}

	public String getObjectName() {
		return latestMessage == null ? "" : latestMessage.getObjectName();
	}

	public MessageContent getLatestMessage() {
		return latestMessage == null ? null : latestMessage.getContent();
	}

	public void setLatestMessage(Message latestMessage) {
		this.latestMessage = latestMessage;
	}

	public int getUnreadMessageCount() {
		return unreadMessageCount;
	}

	public void setUnreadMessageCount(int unreadMessageCount) {
		this.unreadMessageCount = unreadMessageCount;
	}
}
