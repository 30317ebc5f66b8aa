/*
 * Passes everything from the activity to a FragmentStackController that it creates itself. Every
 * lifecycle call and input event goes to the matching controller method, and the controller's
 * results come back unchanged. getHost returns that same controller, so the host the app sees and
 * the delegate share one stack state.
 */
package com.hn.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Forwards the activity's lifecycle and input to its one FragmentStackController.
 */
class WindowDelegateImpl implements WindowDelegate
{
	/**
	 * Created in the constructor and never replaced, so each delegate is bound to one controller
	 * for its whole life.
	 */
	private final FragmentStackController controller;

	/**
	 * Each delegate builds its own controller from the activity. Two delegates on one activity
	 * would keep two separate stacks.
	 */
	WindowDelegateImpl(Activity activity)
	{
		controller = new FragmentStackController(activity);
	}

	@Override
	public void setContainer(UIWindowViewContainer container)
	{
		controller.setContainer(container);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		controller.onCreate(savedInstanceState);
	}

	@Override
	public void onRestart()
	{
		// The controller has no restart step; the onStart that follows restarts the top entry.
	}

	@Override
	public void onStart()
	{
		controller.onStart();
	}

	@Override
	public void onResume()
	{
		controller.onResume();
	}

	@Override
	public void onPause()
	{
		controller.onPause();
	}

	@Override
	public void onStop()
	{
		controller.onStop();
	}

	@Override
	public void onDestroy()
	{
		controller.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		return controller.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event)
	{
		return controller.dispatchKeyShortcutEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		return controller.dispatchTouchEvent(ev);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent ev)
	{
		return controller.dispatchGenericMotionEvent(ev);
	}

	@Override
	public FragmentHostBase getHost()
	{
		// The controller serves as the FragmentHostBase, so getDispatcher on the returned host
		// reaches the same stack that the lifecycle calls drive.
		return controller;
	}
}
