/*
 * Runs once after the splash delay. It opens HomeFragment when the session has a non-blank uid and
 * LoginFragment otherwise, then finishes the splash with a fade.
 */
package com.hn.client.consignee;

import com.hn.client.session.Session;
import com.hn.client.activity.FragmentLauncher;
import com.hn.client.ui.HomeFragment;
import com.hn.client.ui.LoginFragment;

class SplashRunnable implements Runnable
{
	SplashRunnable(LauncherActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (Session.getInstance().isLoggedIn())
		{
			FragmentLauncher.startFragment(activity, HomeFragment.class);
		} else
		{
			FragmentLauncher.startFragment(activity, LoginFragment.class);
		}
		activity.finish();
		// Called right after finish, so the fade replaces the default exit animation.
		activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	final LauncherActivity activity;
}
