/*
 * Sends an adapter row click to config.itemClickListener, with controller.dialog as the
 * DialogInterface and the row's position as the which value. The row id and view are dropped.
 */
package com.hn.app.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Hands a list item click to the dialog's item listener with the item's position.
 */
final class ListItemClickListener implements AdapterView.OnItemClickListener {

	private final DialogController controller;

	ListItemClickListener(DialogController controller) {
		this.controller = controller;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		controller.config.itemClickListener.onClick(controller.dialog, position);
	}
}
