/* Stand-in for the Rong IM SDK (io.rong.*): a small local replacement written from this app's calls, not the vendor's code. */
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

/** The camera extension. The stand-in chat screen offers text and location only, so it shows no button for it. */
public class CameraInputProvider extends InputProvider.ExtendProvider {

	public CameraInputProvider(RongContext context) {
		super(context);
	}
}
