/*
 * Checks that feedback with an empty field sends no request, and a full form sends one and thanks
 * the user.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;

import com.gartatro.android.AppTest;
import com.gartatro.android.GartaTroSetting;
import com.gartatro.android.R;

import org.junit.Test;

public class FeedBackActivityTest extends AppTest {
	@Test
	public void sendsFeedbackAndThanks() throws Exception {
		FeedBackActivity a = start(FeedBackActivity.class);
		// Only the title is filled, so the content is still empty.
		type(a, R.id.feedback_title, "me@example.com");
		click(a, R.id.feedback_submit);
		// Counts logged request lines for the feedback endpoint; zero means nothing was sent.
		assertEquals("an empty field sends nothing", 0, logged("请求 POST " + GartaTroSetting.BASE_URL + "/spjob/feedBack"));
		type(a, R.id.feedback_content, "很好用");
		click(a, R.id.feedback_submit);
		// The thanks toast comes asynchronously, so the test polls for it.
		waitFor(() -> latestToast() != null);
		assertEquals("谢谢您的反馈", latestToast());
		assertEquals(1, logged("请求 POST " + GartaTroSetting.BASE_URL + "/spjob/feedBack"));
	}
}
