/*
 * Tests BusManager delivery. Subscriber.onEvent is annotated for the main thread and types 9 and
 * 10, and it records the event, its type and whether it ran on the main looper. postFromWorker
 * posts from a new thread, waits for it, then idles the main looper so that queued deliveries run
 * before the assertions.
 */
package com.hn.app.event;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hn.client.consignee.AppTestCase;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.junit.Test;

public class BusManagerTest extends AppTestCase
{
	public static class Subscriber
	{
		final List<String> got = new ArrayList<>();

		@Subscribe(threadMode = ThreadMode.MainThread, types = { 9, 10 })
		public void onEvent(String event, int type)
		{
			got.add(event + type + (Looper.myLooper() == Looper.getMainLooper()));
		}
	}

	private static void postFromWorker(String event, int type) throws InterruptedException
	{
		Thread t = new Thread(() -> BusManager.getInstance().post(event, type));
		t.start();
		t.join();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void subscribersGetTheirTypesOnTheMainThreadUntilUnregistered() throws Exception
	{
		Subscriber s = new Subscriber();
		BusManager.getInstance().register(s);
		postFromWorker("a", 9);
		// Type 8 is not among the subscribed types, so nothing is recorded.
		postFromWorker("b", 8);
		// Posted on the main thread, c is recorded without idling the looper.
		BusManager.getInstance().post("c", 10);
		assertEquals(List.of("a9true", "c10true"), s.got);

		BusManager.getInstance().unregister(s);
		// Once unregistered, s receives nothing more.
		postFromWorker("d", 9);
		assertEquals(2, s.got.size());
	}
}
