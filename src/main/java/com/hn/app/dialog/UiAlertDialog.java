/*
 * A public face over a DialogController. The setters go to the controller, while show, cancel and
 * dismiss act directly on the controller's underlying dialog.
 */
package com.hn.app.dialog;

import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnDismissListener;

/**
 * The alert dialog that AlertBuilder creates; its controller holds the views and settings.
 */
public class UiAlertDialog implements UiDialogInterface {

	/**
	 * Created with the dialog and never replaced; the builder and the listeners reach the settings
	 * through it.
	 */
	final DialogController controller;

	public UiAlertDialog(Context context, int theme) {
		controller = new DialogController(context, theme);
	}

	public void setCancelable(boolean cancelable) {
		controller.setCancelable(cancelable);
	}

	public void setOnCancelListener(OnCancelListener listener) {
		controller.setOnCancelListener(listener);
	}

	public void setOnDismissListener(OnDismissListener listener) {
		controller.setOnDismissListener(listener);
	}

	public void show() {
		controller.dialog.show();
	}

	@Override
	public void cancel() {
		controller.dialog.cancel();
	}

	@Override
	public void dismiss() {
		controller.dialog.dismiss();
	}
}
