/* Stand-in for the Rong IM SDK (io.rong.*): a small local replacement written from this app's calls, not the vendor's code. */
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/** Parts of the chat input bar. */
public abstract class InputProvider {

	/** An extension of the input bar (picture, camera, location). */
	public static abstract class ExtendProvider {

		/** The stand-in's extensions need no context. */
		public ExtendProvider(RongContext context) {
		}
	}
}
