/*
 * Checks DispatchActivity's round trip: it starts the wrapped request for a result and then either
 * posts the answer on the event bus or hands it back as its own result. dispatch builds the
 * launching intent from the REQUEST_INTENT and RESPONSE_DATA extras. It then answers the started
 * activity with RESULT_OK and expects DispatchActivity to finish. Receiver records the intents
 * that arrive on the bus.
 */
package com.hn.client.consignee;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import com.hn.app.event.BusManager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class DispatchActivityTest extends AppTestCase
{
	public static class Receiver
	{
		final List<Intent> got = new ArrayList<>();

		/**
		 * types = 5 matches the response_code 5 that the first test puts in RESPONSE_DATA.
		 */
		@Subscribe(threadMode = ThreadMode.MainThread, types = 5)
		public void onEvent(Intent event, int type) { got.add(event); }
	}

	private final Intent request = new Intent(Intent.ACTION_DIAL);
	private final Intent answer = new Intent().putExtra("answer", 1);

	/** Starts DispatchActivity on the request and answers the activity it started with RESULT_OK. */
	private Activity dispatch(Intent response)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatchActivity.class);
		intent.putExtra("com.hn.app.intent.extra.REQUEST_INTENT", request);
		intent.putExtra("com.hn.app.intent.extra.RESPONSE_DATA", response);
		Activity a = Robolectric.buildActivity(DispatchActivity.class, intent).setup().get();
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		// assertSame requires the very request object to be started, not an equal intent.
		assertSame(request, started.intent);
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, answer);
		assertTrue(a.isFinishing());
		return a;
	}

	@Test
	public void resultWithAResponseCodeGoesOnTheBus()
	{
		Receiver receiver = new Receiver();
		BusManager.getInstance().register(receiver);
		Bundle data = new Bundle();
		// With a response_code, the answer goes on the bus as result_data with the data bundle as
		// callback_data, and no result intent is set.
		Activity a = dispatch(new Intent().putExtra("response_code", 5).putExtra("data", data));

		assertEquals(1, receiver.got.size());
		assertSame(answer, receiver.got.get(0).getParcelableExtra("result_data"));
		assertSame(data, receiver.got.get(0).getBundleExtra("callback_data"));
		assertNull(shadowOf(a).getResultIntent());
	}

	@Test
	public void otherwiseTheResultIsHandedBack()
	{
		Receiver receiver = new Receiver();
		BusManager.getInstance().register(receiver);
		// Without a response_code nothing is posted, and the answer becomes DispatchActivity's own
		// result with RESULT_OK.
		Activity a = dispatch(new Intent().putExtra("data", new Bundle()));

		assertTrue(receiver.got.isEmpty());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertSame(answer, shadowOf(a).getResultIntent());
	}

	@Test
	public void aTapClosesIt()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatchActivity.class);
		intent.putExtra("com.hn.app.intent.extra.REQUEST_INTENT", request);
		Activity a = Robolectric.buildActivity(DispatchActivity.class, intent).setup().get();
		((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertTrue(a.isFinishing());
	}
}
