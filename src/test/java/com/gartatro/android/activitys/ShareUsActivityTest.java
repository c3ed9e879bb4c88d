/*
 * Checks the about screen: it shows the installed version name, and repeated taps on that text ask
 * whether to send the feedback log, then share the log file through a chooser.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.gartatro.android.AppTest;
import com.gartatro.android.Appstart;
import com.gartatro.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class ShareUsActivityTest extends AppTest {

	@Test
	public void aboutShowsTheVersionAndFiveTapsSendTheLog() throws Exception {
		start(Appstart.class); // the app's start sets the context its alerts open from
		waitForStarted(WelcomeActivity.class);
		ShareUsActivity about = start(ShareUsActivity.class);
		String version = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("com.gartatro.android", 0).versionName;
		assertEquals("version:" + version, text(about, R.id.ver));

		// a while on the screen, then five quick taps
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// next(...) is drained until null so that only screens opened by the taps are seen
		// afterwards.
		while (next(about) != null) {
			// screens the start opened
		}
		// Four taps open nothing; the fifth tap opens the confirmation alert.
		for (int i = 0; i < 4; i++) {
			click(about, R.id.ver);
		}
		assertNull(next(about));
		click(about, R.id.ver);
		Intent ask = waitForStarted(MyAlert.class);
		assertTrue(ask.getStringExtra("content").endsWith("是否发送反馈日志"));
		click(start(MyAlert.class, ask), R.id.my_alert_ok);
		waitForAlert("谢谢您的反馈");
		Intent chooser = next(about);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent in EXTRA_INTENT, and its stream URI must point at
		// the app's log file.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("/logs/gartatro.log"));
	}
}
