/*
 * Task posted by SimpleRotateView; each run advances that view by one rotation step.
 */
package com.hn.app.widget;

class RotateRunnable implements Runnable {

	final SimpleRotateView rotateView;

	RotateRunnable(SimpleRotateView rotateView) {
		this.rotateView = rotateView;
	}

	@Override
	public void run() {
		rotateView.advance();
	}

}
