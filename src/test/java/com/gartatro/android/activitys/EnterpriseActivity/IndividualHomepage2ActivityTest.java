/*
 * Checks the recruiter's own company page. Reached from 我的 through the personal row, it shows each
 * field of the signed-in company and opens the album. Started directly with type 1, it builds from
 * the loaded profile and stays open without any recruiter id.
 */
package com.gartatro.android.activitys.EnterpriseActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;
import com.gartatro.android.activitys.UserImageActivity;

import org.junit.Test;

public class IndividualHomepage2ActivityTest extends AppTest {

	/** Job 7: 我的 → the recruiter's own company page shows the company, and its album link opens the album. */
	@Test
	public void showsOwnCompanyAndOpensAlbum() throws Exception {
		MainActivity main = start(MainActivity.class, signInRecruiter("巳公司"));
		click(main, R.id.botton_setting);
		click(main, R.id.personal);
		IndividualHomepage2Activity a = start(IndividualHomepage2Activity.class, waitForStarted(IndividualHomepage2Activity.class));
		assertEquals("巳公司", text(a, R.id.company_name));
		assertEquals("巳公司", text(a, R.id.cpname));
		assertEquals("王经理", text(a, R.id.lianxiren));
		assertEquals("20-50人", text(a, R.id.guimo));
		assertEquals("互联网/IT", text(a, R.id.leixing));
		assertEquals("苏州", text(a, R.id.cpadd));
		assertEquals("www.a.com", text(a, R.id.www));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.authentication).getVisibility());

		click(a, R.id.xiangce);
		// The album is expected with type 1; reading it with a default of 0 makes a missing extra
		// fail.
		assertEquals(1, waitForStarted(UserImageActivity.class).getIntExtra("type", 0));
	}

	/** Job 7 rule: the own company page (type 1) comes from the loaded profile and needs no id. */
	@Test
	public void ownPageNeedsNoId() throws Exception {
		recruiterSignedIn("午公司");
		// The intent carries type 1 and nothing else, so the page has to fill itself from the
		// signed-in recruiter's profile rather than from an id.
		IndividualHomepage2Activity a = start(IndividualHomepage2Activity.class, new android.content.Intent(
				org.robolectric.RuntimeEnvironment.getApplication(), IndividualHomepage2Activity.class).putExtra("type", 1));
		assertEquals("午公司", text(a, R.id.company_name));
		assertTrue(!a.isFinishing());
	}
}
