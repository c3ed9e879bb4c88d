/*
 * Checks the screen where a user picks job seeker or enterprise: each entry opens its own main
 * screen and finishes the chooser, and an enterprise guest's choice is remembered, so a later
 * Appstart goes straight to MainActivity with the guest enterprise token set.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartatro.android.AppTest;
import com.gartatro.android.Appstart;
import com.gartatro.android.R;
import com.gartatro.android.activitys.EnterpriseActivity.MainActivity;
import com.gartatro.android.activitys.seekers_activity.SeekMainActivity;
import com.gartatro.android.util.LocalVars;

import org.junit.Test;

public class ChoseTypeActivityTest extends AppTest {

	@Test
	public void entriesOpenTheirMainScreens() throws Exception {
		ChoseTypeActivity a = start(ChoseTypeActivity.class);
		click(a, R.id.job_entry);
		assertEquals(SeekMainActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
		a = start(ChoseTypeActivity.class);
		click(a, R.id.enterprise_entry);
		assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void aGuestsChoiceIsResumedAtTheNextStart() throws Exception {
		ChoseTypeActivity a = start(ChoseTypeActivity.class);
		click(a, R.id.enterprise_entry);
		// Drains every intent left over from the choice, so the waits below see only what the
		// later starts open.
		while (next(a) != null) {
			// the guest's MainActivity of this first start
		}
		start(Appstart.class);
		waitForStarted(WelcomeActivity.class);
		LocalVars.userToken = ""; // a new process
		// With the token cleared, only what the earlier choice stored can set it again on this
		// start.
		start(Appstart.class);
		waitForStarted(MainActivity.class);
		assertEquals("YOUR_GUEST_ENTERPRISE_TOKEN", LocalVars.userToken);
	}
}
