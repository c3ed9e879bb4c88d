/* Stand-in for the Rong IM SDK (io.rong.*): a small local replacement written from this app's calls, not the vendor's code. */
package io.rong.imkit;

/** The kit's context object, handed to the input extension providers. */
public class RongContext {

	private static RongContext sInstance;

	private RongContext() {
	}

	public static synchronized RongContext getInstance() {
		if (sInstance == null) {
			sInstance = new RongContext();
		}
		return sInstance;
	}
}
