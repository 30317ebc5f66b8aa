/*
 * Every test gets a new stub server before it, and the app's static state is cleared after it, so
 * logins and tokens do not carry into the next test.
 */
package com.hn.client.consignee;

import com.hn.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: a fresh stub server per test, and a fresh process state after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase
{
	protected StubServer server;

	@Before
	public void startServer() throws Exception
	{
		server = AppRunner.startServer();
	}

	@After
	public void resetApp() throws Exception
	{
		AppRunner.resetApp();
	}
}
