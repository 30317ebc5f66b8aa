/*
 * Collects alert settings into an AlertParams through chained setters, each of which returns the
 * builder, and builds a UiAlertDialog in create. The theme given at construction, or the
 * UIAlertDialog_Theme style by default, is used both for the params and for the dialog. create
 * copies the params into the dialog's controller and refreshes its views. It then sets cancelable
 * and the cancel and dismiss listeners directly on the dialog.
 */
package com.hn.app.dialog;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;

import com.hn.client.consignee.R;

/**
 * A builder class for creating stylized alert dialogs
 */
public class AlertBuilder {

	private AlertParams config;
	private int theme;

	public AlertBuilder(Context context) {
		this(context, R.style.UIAlertDialog_Theme);
	}

	public AlertBuilder(Context context, int theme) {
		this.theme = theme;
		config = new AlertParams(context, theme);
	}

	public AlertBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		config.canceledOnTouchOutside = canceledOnTouchOutside;
		return this;
	}
 
	public AlertBuilder setCancelable(boolean cancelable) {
		config.cancelable = cancelable;
		return this;
	}
	public AlertBuilder setTitle(CharSequence title) {
		config.title = title;
		return this;
	}
	public AlertBuilder setMessage(CharSequence message) {
		config.message = message;
		return this;
	} 
	 
	/**
	 * The one-argument and two-argument forms pass true for closeOnTouch, so only the
	 * three-argument form can turn it off.
	 */
	public AlertBuilder setPositiveButton(CharSequence text) {
		setPositiveButton(text, null, true);
		return this;
	}

	public AlertBuilder setPositiveButton(CharSequence text,
			OnClickListener listener) {
		setPositiveButton(text, listener, true);
		return this;
	}

	public AlertBuilder setPositiveButton(CharSequence text,
			OnClickListener listener, boolean closeOnTouch) {
		config.positiveButtonText = text;
		config.positiveButtonListener = listener;
		config.positiveCloseOnTouch = closeOnTouch;
		return this;
	}

	public AlertBuilder setNegativeButton(CharSequence text) {
		// A negative button set this way has no listener, and closeOnTouch is true.
		setNegativeButton(text, null, true);
		return this;
	}

	public AlertBuilder setNegativeButton(CharSequence text, 
			OnClickListener listener , boolean closeOnTouch) {
		config.negativeButtonText = text;
		config.negativeButtonListener = listener;
		config.negativeCloseOnTouch = closeOnTouch;
		return this;
	}
 
	/**
	 * This is the only setter that sets singleChoice. checkedItem is the index of the item marked
	 * as checked.
	 */
	public AlertBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
			OnClickListener listener) {
		config.items = items;
		config.itemClickListener = listener;
		config.checkedItem = checkedItem;
		config.singleChoice = true;
		return this;
	}  
 

	public UiAlertDialog create() {
		// Settings are read at this point. apply and refresh fill the dialog's views before
		// cancelable and the listeners are set on it.
		UiAlertDialog ui = new UiAlertDialog(config.context, theme);
		config.apply(ui.controller);
		ui.controller.refresh();
		ui.setCancelable(config.cancelable);
		ui.setOnCancelListener(config.onCancelListener);
		ui.setOnDismissListener(config.onDismissListener);
		return ui;
	}

}
