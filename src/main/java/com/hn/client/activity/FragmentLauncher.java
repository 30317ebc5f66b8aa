/*
 * Opens a fragment by starting AppActivity with the fragment's class name under "fragment_class"
 * and its arguments under "fragment_args", the keys AppActivity.handleIntent reads back.
 */
package com.hn.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hn.app.UIFragment;

public class FragmentLauncher
{
	public static boolean startFragment(Context context,
			Class<? extends UIFragment> fragmentClass)
	{
		return startFragment(context, fragmentClass, null);
	}

	public static boolean startFragment(Context context,
			Class<? extends UIFragment> fragmentClass, Bundle fragmentArgs)
	{
		// Returns false only when building or starting the intent throws; the exception is printed
		// and swallowed.
		boolean started = false;
		try
		{
			Intent intent = new Intent(context, AppActivity.class);
			// NEW_TASK lets a context that is not an activity, such as the application context,
			// start the screen.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.putExtra("fragment_class", fragmentClass.getName());
			intent.putExtra("fragment_args", fragmentArgs);
			context.startActivity(intent);
			started = true;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return started;
	}
}
