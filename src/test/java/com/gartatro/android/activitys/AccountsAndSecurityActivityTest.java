/*
 * Checks that the password row of the accounts and security screen starts RetrievePasswordActivity
 * next.
 */
package com.gartatro.android.activitys;

import static org.junit.Assert.assertEquals;

import com.gartatro.android.AppTest;
import com.gartatro.android.R;

import org.junit.Test;

public class AccountsAndSecurityActivityTest extends AppTest {

	@Test
	public void passwordRowOpensThePasswordChange() throws Exception {
		AccountsAndSecurityActivity a = start(AccountsAndSecurityActivity.class);
		click(a, R.id.update_password);
		assertEquals(RetrievePasswordActivity.class.getName(), next(a).getComponent().getClassName());
	}
}
