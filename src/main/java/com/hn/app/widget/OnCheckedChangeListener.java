/*
 * A callback for a CheckableTextView's checked state, giving the view and its new state.
 */
package com.hn.app.widget;

/**
 * Called when a CheckableTextView's checked state changes.
 */
public interface OnCheckedChangeListener {

	void onCheckedChanged(CheckableTextView view, boolean isChecked);
}
