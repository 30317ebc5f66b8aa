/*
 * Checks that a login survives a simulated process restart. After two logins, resetApp clears the
 * singletons and the application is created again. The launcher must then open HomeFragment for
 * the second user, with a token the server still accepts.
 */
package com.hn.client.consignee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.hn.client.ui.HomeFragment;
import com.hn.client.ui.LoginFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class LauncherRouteTest extends AppTestCase
{
	/** The last of two users stays logged in over a new process: home screen, number, token. */
	@Test
	public void restartOpensTheHomeScreen() throws Exception
	{
		AppRunner.logIn("13900139000");
		AppRunner.logIn("13800138000");
		AppRunner.resetApp();
		// onCreate is called again by hand so the app sets itself up after the cleared singletons,
		// as at a process start.
		RuntimeEnvironment.getApplication().onCreate();

		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		AppRunner.idleUntil(launcher::isFinishing);
		assertEquals(HomeFragment.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
				.peekNextStartedActivity().getStringExtra("fragment_class"));
		Activity home = AppRunner.startNext();
		assertEquals("13800138000", ((TextView) home.findViewById(R.id.tv_pn)).getText().toString());
		assertEquals(4, LoginFragmentTest.handlingOrders());
	}
}
