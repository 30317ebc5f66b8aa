/*
 * Holds the helpers the tests share. startServer keeps one stub server and points the JVM's HTTP
 * proxy properties at it; logIn then goes through the app's own SMS-code and login APIs against
 * that server. open and startNext build activities from intents. idleFor and idleUntil advance the
 * main looper and real time together, so background threads can answer. resetApp clears static
 * singletons by reflection.
 */
package com.hn.client.consignee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.hn.app.UIFragment;
import com.hn.client.activity.AppActivity;
import com.hn.client.api.verification.SmsCodeApi;
import com.hn.client.api.login.LoginApi;
import com.hn.client.session.Session;
import com.hn.stub.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: a fresh stub server behind the HTTP proxy setting, the app's screens started as
 * FragmentLauncher starts them, and waiting on the main looper.
 */
public final class AppRunner
{
	/**
	 * logIn reads SMS codes from this server, so startServer must run before it.
	 */
	private static StubServer server;

	/** Starts a stub server with the orders of stubs/orders.json, in place of any earlier one. */
	public static synchronized StubServer startServer() throws Exception
	{
		// Stopping the old server frees its port; the new one is started with port 0, and getPort
		// reads back the port it got.
		if (server != null)
			server.stop();
		server = StubServer.start(0, new File("stubs/orders.json"));
		// Every request, whatever its host, goes through this proxy and so reaches the stub
		// server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		return server;
	}

	/** Forgets the app's per-process singletons, as a new process would. */
	public static void resetApp() throws Exception
	{
		clear("com.hn.app.event.BusManager", "instance");
		clear("com.hn.client.session2.SessionManager", "instance");
		clear("com.hn.client.api.AuthToken", "current");
		clear("com.lantemex.core.ImageLoader", "instance");
		// userParams is a static map; it is emptied rather than set to null, so later putUserParam
		// calls still find a map.
		Field params = Class.forName("com.hn.client.api.ApiClient").getDeclaredField("userParams");
		params.setAccessible(true);
		((Map<?, ?>) params.get(null)).clear();
		com.umeng.update.UmengUpdateAgent.setUpdateListener(null);
	}

	private static void clear(String className, String field) throws Exception
	{
		Field f = Class.forName(className).getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Opens a fragment in AppActivity the way FragmentLauncher does. */
	public static AppActivity open(Class<? extends UIFragment> fragment, Bundle args)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class);
		intent.putExtra("fragment_class", fragment.getName());
		intent.putExtra("fragment_args", args);
		return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
	}

	/** Starts the activity the app asked for last, or returns null when it asked for none. */
	public static Activity startNext()
	{
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null)
			return null;
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) loadClass(next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	private static Class<?> loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		} catch (ClassNotFoundException e)
		{
			throw new AssertionError(e);
		}
	}

	/** Logs the consignee in through the app's own SMS code and login calls. */
	public static void logIn(String phone) throws Exception
	{
		new SmsCodeApi(null).sendVerificationCodeAsync(phone, 8, null);
		// The code exists only once the server has handled the SMS request, so the login waits for
		// the server's record of it.
		idleUntil(() -> server.smsCode(phone) != null);
		new LoginApi(null).loginAsync(phone, server.smsCode(phone), null);
		idleUntil(() -> Session.getInstance().isLoggedIn());
	}

	/** Runs the main looper for the given time, so posted work and Volley's answers land. */
	public static void idleFor(long millis) throws InterruptedException
	{
		// Each step covers ten milliseconds, so 1100 runs 110 steps; a value that is not a
		// multiple of ten is rounded up, e.g. 1105 runs 111.
		for (long i = 0; i < millis; i += 10)
		{
			step();
		}
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException
	{
		// The deadline is in wall-clock time, not looper time, so a condition that never holds
		// fails after about ten seconds however many steps ran.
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
