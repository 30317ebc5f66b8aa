/*
 * Plain Dialog subclass created with a given context and theme.
 */
package com.hn.app.dialog;

import android.app.Dialog;
import android.content.Context;

class UiDialog extends Dialog {

	public UiDialog(Context context, int theme) {
		super(context, theme);
	}
}
