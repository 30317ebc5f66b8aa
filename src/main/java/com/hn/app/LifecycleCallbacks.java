/*
 * Activity-style lifecycle hooks for objects a host drives; onPostCreate takes no arguments.
 */
package com.hn.app;

import android.os.Bundle;

public interface LifecycleCallbacks
{
	void onCreate(Bundle savedInstanceState);

	void onPostCreate();

	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();
}
