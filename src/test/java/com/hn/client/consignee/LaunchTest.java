/*
 * Starts the launcher with no one logged in and expects it to finish, then start AppActivity
 * showing the login fields and buttons.
 */
package com.hn.client.consignee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.hn.client.activity.AppActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestCase
{
	@Test
	public void launcherOpensTheLoginScreen() throws Exception
	{
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		// The launcher must have finished after 110 ten-millisecond steps.
		AppRunner.idleFor(1100);
		assertTrue(launcher.isFinishing());

		Activity screen = AppRunner.startNext();
		assertTrue(screen instanceof AppActivity);
		// The phone, code, get-code, login and protocol views must all be visible.
		for (int id : new int[] { R.id.et_pn, R.id.et_code, R.id.btn_getcode, R.id.btn_login, R.id.btn_view_protocol })
			assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
	}
}
