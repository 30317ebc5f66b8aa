package com.hn.client.consignee;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hn.stub.server.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: the stub server behind the HTTP proxy setting, and waiting on the main looper. */
public final class AppRunner
{
	private static StubServer server;

	public static synchronized StubServer startServer() throws Exception
	{
		if (server == null)
		{
			server = StubServer.start(0, new File("stubs/orders.json"));
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		}
		return server;
	}

	/** Runs the main looper for the given time, so posted work and Volley's answers land. */
	public static void idleFor(long millis) throws InterruptedException
	{
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end)
		{
			step();
		}
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting on the main looper");
			step();
		}
	}

	/** Ten milliseconds of the main looper's clock and of real time (for the worker threads). */
	private static void step() throws InterruptedException
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		Thread.sleep(10);
	}
}
