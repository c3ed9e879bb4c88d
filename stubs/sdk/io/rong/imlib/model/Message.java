/* Stand-in for the Rong IM SDK (io.rong.*): a small local replacement written from this app's calls, not the vendor's code. */
package io.rong.imlib.model;

/** One message of a conversation: sent by the current user or received from the conversation's target. */
public class Message {

	private final Conversation.ConversationType conversationType;
	private final String targetId;
	private final String senderUserId;
	private final MessageContent content;
	private final long sentTime;

	public Message(Conversation.ConversationType conversationType, String targetId, String senderUserId,
			MessageContent content, long sentTime) {
		this.conversationType = conversationType;
		this.targetId = targetId;
		this.senderUserId = senderUserId;
		this.content = content;
		this.sentTime = sentTime;
	}

	public Conversation.ConversationType getConversationType() {
		return conversationType;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getSenderUserId() {
		return senderUserId;
	}

	public MessageContent getContent() {
		return content;
	}

	public String getObjectName() {
		return content.getObjectName();
	}

	public long getSentTime() {
		return sentTime;
	}
}
