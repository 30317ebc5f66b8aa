/*
 * Posted after the close button is hidden: it shows the close button again and slides the left
 * drawer shut.
 */
package com.hn.client.ui;

import android.view.Gravity;
import android.view.View;

class CloseDrawerTask implements Runnable {
	final HomeFragment home;

	CloseDrawerTask(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void run() {
		home.closeButton.setVisibility(View.VISIBLE);
		home.drawerLayout.closeDrawer(Gravity.LEFT);
	}

}
