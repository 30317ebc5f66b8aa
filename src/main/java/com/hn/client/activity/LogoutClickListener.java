/*
 * Ignores which button was pressed and the dialog itself; any click calls logout on the
 * AppActivity given at construction.
 */
package com.hn.client.activity;

import android.content.DialogInterface;

/**
 * Runs the activity's logout when the expired-session dialog's button is pressed.
 */
class LogoutClickListener implements DialogInterface.OnClickListener
{
	final AppActivity activity;

	LogoutClickListener(AppActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.logout();
	}
}
