/*
 * Posted after the left button is hidden: it makes the left button visible again and slides the
 * left drawer open.
 */
package com.hn.client.ui;

import android.view.Gravity;
import android.view.View;

class OpenDrawerTask implements Runnable {
	final HomeFragment home;

	OpenDrawerTask(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void run() {
		home.leftButton.setVisibility(View.VISIBLE);
		home.drawerLayout.openDrawer(Gravity.LEFT);
	}

}
