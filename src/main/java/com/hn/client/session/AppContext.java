/*
 * Holds the application context of whatever Context initialize receives, in a static field.
 */
package com.hn.client.session;

import android.content.Context;

public class AppContext
{
	public static void initialize(Context context)
	{
		appContext = context.getApplicationContext();
	}

	private static Context appContext = null;
	private static AppContext instance = null;
}
