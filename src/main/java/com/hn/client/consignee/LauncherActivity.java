/*
 * Splash screen that shows a full-screen background with no title. After one second it hands off
 * to SplashRunnable, which picks the next screen and finishes this one.
 */
package com.hn.client.consignee;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public class LauncherActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.splash_bg));

		scheduleNavigation();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// The back key is consumed on release, so the splash cannot be dismissed before the
		// hand-off.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		return super.onKeyUp(keyCode, event);
	}

	private void scheduleNavigation()
	{
		// Created on the main thread, so the runnable runs there.
		Handler handler = new Handler();
		handler.postDelayed(new SplashRunnable(this), 1000);
	}
}
