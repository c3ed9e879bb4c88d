/* Stand-in for the Rong IM SDK (io.rong.*): a small local replacement written from this app's calls, not the vendor's code. */
package io.rong.imlib.model;

/**
 * Body of a message. encode() gives the bytes that the concrete type's byte[] constructor reads
 * back (the app rebuilds a TextMessage from a conversation's latest message this way).
 */
public abstract class MessageContent {

	/** Type name of the body, for example "RC:TxtMsg". */
	public abstract String getObjectName();

	public abstract byte[] encode();
}
