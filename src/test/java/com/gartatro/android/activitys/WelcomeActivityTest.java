/*
 * Tests the intro pager: swipes built from raw touch events move between three pages and past the
 * last one to login. The start button, shown only on the last page, finishes the intro and opens
 * one screen, chosen by the g extra and LocalVars.userType.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekEditDataActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.util.LocalVars;

import org.junit.Test;

import java.time.Duration;

public class WelcomeActivityTest extends AppTest {

	private static void swipe(WelcomeActivity a, float fromX, float toX) {
		// All three events share down time t with event times 10 ms apart, so they form one
		// gesture; y stays at 300 and only x moves, right to left to go forward, left to right to
		// go back.
		long t = SystemClock.uptimeMillis();
		a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
		// idle runs the flip and any posted work before the caller checks the page.
		idle();
	}

	/** The screen an intro started with g opens when the start button is tapped. */
	private static Intent startButton(int g) {
		WelcomeActivity a = start(WelcomeActivity.class, new Intent().putExtra("g", g));
		click(a, R.id.start_app);
		// The start button must finish the intro and open exactly one screen, whose intent is
		// returned.
		assertTrue(a.isFinishing());
		Intent i = next(a);
		assertNull("one screen only", next(a));
		return i;
	}

	@Test
	public void swipesThroughThreePagesToLogin() throws Exception {
		WelcomeActivity a = start(WelcomeActivity.class, new Intent().putExtra("g", 3));
		swipe(a, 300, 50);
		assertEquals(1, a.flipper.getDisplayedChild());
		swipe(a, 300, 50);
		assertEquals(2, a.flipper.getDisplayedChild());
		// the start button comes up on the last page
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, a.st.getVisibility());
		swipe(a, 50, 300);
		assertEquals(1, a.flipper.getDisplayedChild());
		// Leaving the last page hides the start button again.
		assertEquals(View.GONE, a.st.getVisibility());
		swipe(a, 300, 50);
		// From page 1 one forward swipe only returns to page 2 and opens nothing; the next swipe
		// past the last page opens login.
		assertNull(next(a));
		swipe(a, 300, 50);
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void startButtonGoesWhereGSays() throws Exception {
		assertEquals(ChoseTypeActivity.class.getName(), startButton(3).getComponent().getClassName());
		// With g=2 the target follows userType: 1 gives the recruiter main screen, 2 the seeker
		// main screen.
		LocalVars.userType = 1;
		assertEquals(MainActivity.class.getName(), startButton(2).getComponent().getClassName());
		LocalVars.userType = 2;
		assertEquals(SeekMainActivity.class.getName(), startButton(2).getComponent().getClassName());

		// g=1: the profile is to be filled in first, on the seeker's own form
		Intent i = startButton(1);
		// With g=1 an alert comes first, and its OK opens the profile form with isnew 1.
		assertEquals("请先完善基本信息", i.getStringExtra("content"));
		MyAlert alert = start(MyAlert.class, i);
		click(alert, R.id.my_alert_ok);
		assertEquals(1, waitForStarted(SeekEditDataActivity.class).getIntExtra("isnew", 0));
	}
}
