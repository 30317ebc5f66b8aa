/*
 * Positive-button listener of the logout dialog: pressing it calls HomeFragment.logout, whatever
 * button index arrives.
 */
package com.hn.client.ui;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final HomeFragment home;

	LogoutConfirmListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		home.logout();
	}

}
