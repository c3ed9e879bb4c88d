package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class FeedBackActivityTest extends AppTest {
	@Test
	public void sendsFeedbackAndThanks() throws Exception {
		FeedBackActivity a = start(FeedBackActivity.class);
		type(a, R.id.feedback_title, "me@example.com");
		click(a, R.id.feedback_submit);
		assertNull("an empty field sends nothing", latestToast());
		type(a, R.id.feedback_content, "很好用");
		click(a, R.id.feedback_submit);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return latestToast() != null;
			}
		});
		assertEquals("谢谢您的反馈", latestToast());
	}
}
