/*
 * Contract between an activity and the object that receives its lifecycle and input. setContainer
 * supplies the view area, the on* methods mirror the activity callbacks, the dispatch methods give
 * the activity a boolean result, and getHost exposes the fragment host.
 */
package com.hn.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface WindowDelegate
{
	void setContainer(UIWindowViewContainer container);

	void onCreate(Bundle savedInstanceState);

	void onRestart();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	boolean dispatchKeyEvent(KeyEvent event);

	boolean dispatchKeyShortcutEvent(KeyEvent event);

	boolean dispatchTouchEvent(MotionEvent ev);

	boolean dispatchGenericMotionEvent(MotionEvent ev);

	FragmentHostBase getHost();
}
