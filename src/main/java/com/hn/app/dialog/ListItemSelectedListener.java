/*
 * Reads the listener from the controller's config on each event, so the current one is used. The
 * adapter view, row view, position and id pass through unchanged, and onNothingSelected passes on
 * only the adapter view.
 */
package com.hn.app.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands list selection events to the dialog's item selected listener.
 */
final class ListItemSelectedListener implements AdapterView.OnItemSelectedListener {

	private final DialogController controller;

	ListItemSelectedListener(DialogController controller) {
		this.controller = controller;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		controller.config.onItemSelectedListener.onItemSelected(parent, view, position, id);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		controller.config.onItemSelectedListener.onNothingSelected(parent);
	}
}
