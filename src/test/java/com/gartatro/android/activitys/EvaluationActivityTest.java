/*
 * Runs both rating screens through the same star change, toast, submit and confirm-alert sequence.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RatingBar;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.seekers_activity.SeekEvaluationActivity;
import com.gartatro.android.frame.base.BaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EvaluationActivityTest extends AppTest {
	/** Both rating screens (recruiter's and seeker's): changing the stars toasts, submitting confirms and closes. */
	@Test
	public void ratesAndConfirms() throws Exception {
		for (Class<? extends BaseActivity> cls : new Class[] {EvaluationActivity.class, SeekEvaluationActivity.class}) {
			// Clears earlier toasts so latestToast reads only this screen's.
			ShadowToast.reset();
			BaseActivity a = start(cls);
			((RatingBar) a.findViewById(R.id.ratingBar)).setRating(4);
			assertEquals("已侦听到评价星级改变！", latestToast());
			click(a, R.id.btn_evaluation);
			Intent alert = waitForStarted(MyAlert.class);
			assertEquals("评价结果", alert.getStringExtra("title"));
			assertEquals("您的评价已生效！\n感谢您的评价！", alert.getStringExtra("content"));
			// Submitting starts the alert and closes the rating screen.
			assertTrue(a.isFinishing());
		}
	}
}
