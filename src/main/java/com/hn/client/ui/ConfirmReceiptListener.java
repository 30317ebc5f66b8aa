/*
 * Dialog button listener that remembers one order. When any button it is set on is pressed, it
 * asks the fragment to confirm receipt of that order and ignores the button index.
 */
package com.hn.client.ui;

import android.content.DialogInterface;

import com.hn.client.model.HandlingOrder;

class ConfirmReceiptListener implements android.content.DialogInterface.OnClickListener
{
	final HandlingOrderFragment presenter;
	final HandlingOrder order;

	ConfirmReceiptListener(HandlingOrderFragment presenter, HandlingOrder order)
	{
		this.presenter = presenter;
		this.order = order;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		presenter.confirmReceipt(order);
	}

}
