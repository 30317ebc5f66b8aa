/*
 * Reads the controller's live config on every tap, so settings applied after the listener was
 * attached still count. Both flags must be true before it calls cancel.
 */
package com.hn.app.dialog;

import android.view.View;

/**
 * A tap on the decor, outside the content, cancels the alert when it is set to cancel on a
 * touch outside and is cancelable.
 */
final class ControllerDecorClickListener implements View.OnClickListener {

	private final DialogController controller;

	ControllerDecorClickListener(DialogController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
		if (controller.config.canceledOnTouchOutside && controller.config.cancelable) {
			controller.dialog.cancel();
		}
	}
}
