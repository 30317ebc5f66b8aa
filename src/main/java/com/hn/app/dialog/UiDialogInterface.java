/*
 * The two ways to close a dialog, exposed without the rest of the dialog.
 */
package com.hn.app.dialog;

public interface UiDialogInterface {

	void cancel();

	void dismiss();
}
