/*
 * A View click listener for one dialog button. It passes the click on as a DialogInterface click
 * carrying the button's which value, and can close the dialog afterwards.
 */
package com.hn.app.dialog;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

/**
 * Hands a button click to the dialog's listener, then dismisses the dialog when closeOnTouch is set.
 */
final class ButtonClickListener implements View.OnClickListener {

	private final DialogInterface dialog;
	private final OnClickListener listener;
	private final int which;
	private final boolean closeOnTouch;

	ButtonClickListener(DialogInterface dialog, OnClickListener listener, int which, boolean closeOnTouch) {
		this.dialog = dialog;
		this.listener = listener;
		this.which = which;
		this.closeOnTouch = closeOnTouch;
	}

	@Override
	public void onClick(View v) {
		// The listener runs first, while the dialog is still open. A null listener still lets the
		// dismiss happen.
		if (listener != null) {
			listener.onClick(dialog, which);
		}
		if (closeOnTouch) {
			dialog.dismiss();
		}
	}
}
