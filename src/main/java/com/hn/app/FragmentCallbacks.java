/*
 * Input entry points a fragment can implement, with one boolean result each for key, shortcut,
 * touch and generic motion events.
 */
package com.hn.app;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface FragmentCallbacks
{
	boolean dispatchKeyEvent(KeyEvent event);

	boolean dispatchKeyShortcutEvent(KeyEvent event);

	boolean dispatchTouchEvent(MotionEvent ev);

	boolean dispatchGenericMotionEvent(MotionEvent ev);
}
