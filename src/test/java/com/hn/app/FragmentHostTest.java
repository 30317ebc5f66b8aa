/*
 * Tests how AppActivity hosts UIFragment instances. Rec appends one "name.callback" entry per
 * lifecycle callback to the shared static log. Each test drains the log with take and compares it
 * with lists that of builds from the CREATE and DESTROY sequences. push shows a new Rec through
 * the activity's dispatcher, so tests can build a stack. They then check which fragments pause,
 * stop, resume or are destroyed when the activity moves through its lifecycle, when back is
 * pressed, or when popFragment runs on the main thread or on another thread.
 */
package com.hn.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hn.client.activity.AppActivity;
import com.hn.client.consignee.AppRunner;
import com.hn.client.consignee.AppTestCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class FragmentHostTest extends AppTestCase
{
	/**
	 * Static, so entries from every Rec, and any left from earlier tests, collect here; tests
	 * clear it before the steps they check.
	 */
	static final List<String> log = new ArrayList<>();

	/** Logs its callbacks as name.callback; "+v" marks a view attached at onResume. */
	public static class Rec extends UIFragment
	{
		/**
		 * push sets this; the fragment launched by the activity keeps "a".
		 */
		String n = "a";

		void l(String s) { log.add(n + "." + s); }
		public void onAttach(Activity a) { super.onAttach(a); l("attach"); }
		public void onCreate(Bundle b) { super.onCreate(b); l("create"); }
		/**
		 * Logs the arguments through Bundle's toString, or "null" when there are none, and returns
		 * a bare View.
		 */
		public View onCreateView(LayoutInflater i, ViewGroup c, Bundle b) { l("view " + getArguments()); return new View(getActivity()); }
		public void onActivityCreated(Bundle b) { super.onActivityCreated(b); l("activityCreated"); }
		public void onStart() { super.onStart(); l("start"); }
		/**
		 * Logs resume+v only if the view has a parent at resume, so expectations prove the view is
		 * attached, not just that the callback ran.
		 */
		public void onResume() { super.onResume(); l(getView().getParent() != null ? "resume+v" : "resume"); }
		public void onPause() { super.onPause(); l("pause"); }
		public void onStop() { super.onStop(); l("stop"); }
		public void onDestroyView() { super.onDestroyView(); l("destroyView"); }
		public void onDestroy() { super.onDestroy(); l("destroy"); }
		public void onDetach() { super.onDetach(); l("detach"); }
	}

	/**
	 * Its onResume skips super and logs nothing, so the host's check for the super call is
	 * exercised.
	 */
	public static class NoSuper extends Rec
	{
		public void onResume() { }
	}

	/**
	 * Full sequence for a fragment shown with no arguments whose view is attached by the time it
	 * resumes.
	 */
	private static final List<String> CREATE = Arrays.asList("attach", "create", "view null", "activityCreated", "start", "resume+v");
	/**
	 * subList(2, 5) is destroyView, destroy, detach: the tail logged for a fragment that was
	 * already paused and stopped.
	 */
	private static final List<String> DESTROY = Arrays.asList("pause", "stop", "destroyView", "destroy", "detach");

	/**
	 * For example, of("b", ["pause"]) gives ["b.pause"]; the list is new and mutable, so callers
	 * can addAll onto it.
	 */
	private static List<String> of(String n, List<String> calls)
	{
		List<String> out = new ArrayList<>();
		for (String c : calls)
			out.add(n + "." + c);
		return out;
	}

	/**
	 * Copies the log and then clears it, so each assertion sees only what was logged since the
	 * previous take.
	 */
	private static List<String> take()
	{
		List<String> out = new ArrayList<>(log);
		log.clear();
		return out;
	}

	private static Rec push(Activity a, String n)
	{
		Rec f = new Rec();
		f.n = n;
		((AppActivity) a).getDispatcher().display(0, f);
		return f;
	}

	@Test
	public void launchedFragmentRunsWithItsArgumentsAndBackClosesIt()
	{
		log.clear();
		Bundle args = new Bundle();
		args.putString("k", "v");
		AppActivity a = AppRunner.open(Rec.class, args);
		// The launch arguments reach onCreateView unchanged.
		assertEquals(Arrays.asList("a.attach", "a.create", "a.view Bundle[{k=v}]", "a.activityCreated", "a.start", "a.resume+v"), take());

		// Both the down and the up event are sent, as a real key press does.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(of("a", DESTROY), take());
		assertTrue(a.isFinishing());
	}

	@Test
	public void fragmentsFollowTheActivityAndTheStack()
	{
		// The extra names the fragment class, so the host starts with Rec "a".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppActivity.class).putExtra("fragment_class", Rec.class.getName());
		ActivityController<AppActivity> host = Robolectric.buildActivity(AppActivity.class, intent).setup();
		log.clear();
		push(host.get(), "b");
		// Pushing b only pauses and stops a; a keeps its view, since no destroyView is logged.
		List<String> want = of("a", Arrays.asList("pause", "stop"));
		want.addAll(of("b", CREATE));
		assertEquals(want, take());

		// Only the top fragment, b, follows the activity; a stays stopped and logs nothing.
		host.pause().stop();
		assertEquals(Arrays.asList("b.pause", "b.stop"), take());
		host.restart().start().resume();
		assertEquals(Arrays.asList("b.start", "b.resume+v"), take());

		host.pause().stop().destroy();
		want = of("b", DESTROY);
		// a was already stopped, so after b's full teardown a logs only destroyView, destroy and
		// detach.
		want.addAll(of("a", DESTROY.subList(2, 5)));
		assertEquals(want, take());
	}

	@Test
	public void aSkippedSuperCallFails()
	{
		try
		{
			// fail throws AssertionError, which is not a RuntimeException, so the catch below
			// doesn't swallow it.
			AppRunner.open(NoSuper.class, null);
			fail();
		} catch (RuntimeException e)
		{
			assertTrue(e.getMessage(), e.getMessage().endsWith("did not call through to super.onResume()"));
		}
	}

	@Test
	public void popsKeepOrDropTheTarget() throws Exception
	{
		AppActivity a = AppRunner.open(Rec.class, null);
		Rec b = push(a, "b");
		Rec c = push(a, "c");
		push(a, "d");
		log.clear();

		// From another thread the pop runs later on the main thread, and keeps the target.
		Thread t = new Thread(() -> c.getDispatcher().popFragment(c, true));
		t.start();
		t.join();
		// Nothing has run yet, because the pop was only posted to the main looper.
		assertTrue(log.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		// d, which was resumed, gets the full teardown; c's earlier pause and stop were cleared
		// from the log, so only its start and resume appear.
		List<String> want = of("d", DESTROY);
		want.addAll(Arrays.asList("c.start", "c.resume+v"));
		assertEquals(want, take());

		// On the main thread an inclusive pop drops everything down to and with the target.
		b.getDispatcher().popFragment(b, true);
		// c was resumed, so it gets the full DESTROY; b was stopped, so it gets only the tail;
		// then a comes back on top.
		want = of("c", DESTROY);
		want.addAll(of("b", DESTROY.subList(2, 5)));
		want.addAll(Arrays.asList("a.start", "a.resume+v"));
		assertEquals(want, take());
		// a is left as the only fragment, so the activity stays open.
		assertFalse(a.isFinishing());
	}

	@Test
	public void popsBelowTheTopLeaveAFragmentShownAndTakingKeys() throws Exception
	{
		AppActivity a = AppRunner.open(Rec.class, null);
		Rec b = push(a, "b");
		Rec c = push(a, "c");
		Rec d = push(a, "d");
		log.clear();

		// b sits below the top and is already stopped, so only b's tail is logged and d stays
		// attached.
		b.getDispatcher().popFragment(b, false);
		assertEquals(of("b", DESTROY.subList(2, 5)), take());
		assertNotNull(d.getView().getParent());

		// From another thread a pop that is not inclusive brings the target back to the top.
		Thread t = new Thread(() -> c.getDispatcher().popFragment(c, false));
		t.start();
		t.join();
		shadowOf(Looper.getMainLooper()).idle();
		// Only d, on top, is stopped, and it is not destroyed; c restarts above it.
		assertEquals(Arrays.asList("d.pause", "d.stop", "c.start", "c.resume+v"), take());

		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Back now closes c and d reappears, which shows the earlier pop kept d in the stack below
		// c.
		List<String> want = of("c", DESTROY);
		want.addAll(Arrays.asList("d.start", "d.resume+v"));
		assertEquals(want, take());
	}
}
