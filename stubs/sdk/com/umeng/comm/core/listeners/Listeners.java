/* Stand-in for the Umeng community SDK (com.umeng.comm, "微社区"): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.comm.core.listeners;

/** Callback types of the community SDK. */
public final class Listeners {

	private Listeners() {
	}

	public static abstract class SimpleFetchListener<T> {
		public abstract void onComplete(T response);
	}
}
