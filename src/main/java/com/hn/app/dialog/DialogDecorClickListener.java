/*
 * Works like the controller version but reads the flags from the BaseDialog's holder on each tap,
 * and cancels through that dialog itself.
 */
package com.hn.app.dialog;

import android.view.View;

/**
 * A tap on the decor, outside the content, cancels the dialog when it is set to cancel on a
 * touch outside and is cancelable.
 */
final class DialogDecorClickListener implements View.OnClickListener {

	private final BaseDialog dialog;

	DialogDecorClickListener(BaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.holder.canceledOnTouchOutside && dialog.holder.cancelable) {
			dialog.cancel();
		}
	}
}
