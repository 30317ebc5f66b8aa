/*
 * A plain holder for alert settings. A builder fills the fields, then apply copies all of them
 * onto the config object that a DialogController owns. Nothing here checks or reacts to a value.
 * Defaults are cancelable true and checkedItem -1; every other field starts at the Java zero value
 * or null.
 */
package com.hn.app.dialog;

import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ListAdapter;

/**
 * The settings of one alert dialog, as AlertBuilder collects them and DialogController shows them.
 */
final class AlertParams {

	Context context;
	/**
	 * Set once by the constructor and copied through apply like every other field.
	 */
	int theme;
	/**
	 * When set, a tap outside the content cancels a cancelable dialog.
	 */
	boolean canceledOnTouchOutside;
	boolean cancelable = true;
	OnCancelListener onCancelListener;
	OnDismissListener onDismissListener;

	CharSequence title;
	/**
	 * A resource id that can stand in for title. Both are carried and copied, and this class does
	 * not choose between them.
	 */
	int titleRes;
	CharSequence message;
	int messageRes;
	View view;
	/**
	 * The layout id that can stand in for view. Like title and titleRes, both travel together.
	 */
	int viewLayoutRes;

	/**
	 * items and adapter are two ways to give list rows. Both are kept as given, even when both are
	 * set.
	 */
	CharSequence[] items;
	ListAdapter adapter;
	/**
	 * -1 is the starting value and stays unless a caller sets a row position.
	 */
	int checkedItem = -1;
	boolean singleChoice;
	/**
	 * ListItemClickListener calls this with the controller's dialog and the tapped row's position.
	 */
	OnClickListener itemClickListener;
	OnItemSelectedListener onItemSelectedListener;

	CharSequence positiveButtonText;
	OnClickListener positiveButtonListener;
	Drawable positiveButtonIcon;
	boolean positiveCloseOnTouch;
	CharSequence negativeButtonText;
	OnClickListener negativeButtonListener;
	Drawable negativeButtonIcon;
	boolean negativeCloseOnTouch;

	AlertParams(Context context, int theme) {
		this.context = context;
		this.theme = theme;
	}

	/**
	 * Copies every setting into the controller's own config; the controller's refresh shows them.
	 */
	void apply(DialogController controller) {
		// target is the controller's own AlertParams. Writing to it changes the live config that
		// the decor and list listeners read on each event.
		AlertParams target = controller.config;
		// Only references are copied, so the items array, adapter, view and listeners are shared
		// by both objects. Later changes to this object's fields are not seen until apply runs
		// again.
		target.context = context;
		target.theme = theme;
		target.canceledOnTouchOutside = canceledOnTouchOutside;
		target.cancelable = cancelable;
		target.onCancelListener = onCancelListener;
		target.onDismissListener = onDismissListener;
		target.title = title;
		target.titleRes = titleRes;
		target.message = message;
		target.messageRes = messageRes;
		target.view = view;
		target.viewLayoutRes = viewLayoutRes;
		target.items = items;
		target.adapter = adapter;
		target.checkedItem = checkedItem;
		target.singleChoice = singleChoice;
		target.itemClickListener = itemClickListener;
		target.onItemSelectedListener = onItemSelectedListener;
		target.positiveButtonText = positiveButtonText;
		target.positiveButtonListener = positiveButtonListener;
		target.positiveButtonIcon = positiveButtonIcon;
		target.positiveCloseOnTouch = positiveCloseOnTouch;
		target.negativeButtonText = negativeButtonText;
		target.negativeButtonListener = negativeButtonListener;
		target.negativeButtonIcon = negativeButtonIcon;
		target.negativeCloseOnTouch = negativeCloseOnTouch;
	}
}
