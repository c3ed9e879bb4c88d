/* Stand-in for the Umeng community SDK (com.umeng.comm, "微社区"): a plain local replacement written from this app's calls, not the vendor's code. */
package com.umeng.comm.core.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.comm.core.CommunitySDK;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.PortraitUploadResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Gives the community service. There is no community server: portraits are kept in the app's files. */
public class CommunityFactory {

	public static CommunitySDK getCommSDK(Context context) {
		return new LocalCommunitySDK(context.getApplicationContext());
	}

	private static class LocalCommunitySDK implements CommunitySDK {

		private final Context context;

		LocalCommunitySDK(Context context) {
			this.context = context;
		}

		@Override
		public void initSDK(Context context) {
			dir().mkdirs();
		}

		/** The portrait goes to files/community/portrait.png; mIconUrl is its file URI ("" without a bitmap). */
		@Override
		public void updateUserProtrait(Bitmap bitmap, final Listeners.SimpleFetchListener<PortraitUploadResponse> listener) {
			final PortraitUploadResponse response = new PortraitUploadResponse();
			response.mIconUrl = "";
			if (bitmap != null) {
				File file = new File(dir(), "portrait.png");
				dir().mkdirs();
				try {
					FileOutputStream out = new FileOutputStream(file);
					try {
						bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					} finally {
						out.close();
					}
					response.mIconUrl = Uri.fromFile(file).toString();
				} catch (IOException e) {
					Log.w("CommunitySDK", "portrait not stored", e);
				}
			}
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onComplete(response);
				}
			});
		}

		private File dir() {
			return new File(context.getFilesDir(), "community");
		}
	}
}
