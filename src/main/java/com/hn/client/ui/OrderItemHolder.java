/*
 * Holds the seven injected views of one order row, so OrderListAdapter can rebind a reused row
 * without looking the views up again. The holder is stored as the row's tag.
 */
package com.hn.client.ui;

import android.view.View;
import android.widget.TextView;

import com.hn.client.consignee.R;
import com.hn.view.inject.DefaultViewFinder;
import com.hn.view.inject.IViewFinder;
import com.hn.view.inject.InjectView;

/**
 * View holder for one order row. It implements IViewFinder so that injection resolves ids inside
 * that row only.
 */
final class OrderItemHolder implements IViewFinder
{
	@InjectView(id = R.id.tv_sn, clickable = false)
	TextView orderSn;
	@InjectView(id = R.id.tv_contatc_name, clickable = false)
	TextView contactName;
	/**
	 * Left clickable, so the adapter's onClick receives taps and dials the consignor's number.
	 */
	@InjectView(id = R.id.tv_contatc_pn)
	TextView contactPn;

	@InjectView(id = R.id.tv_original, clickable = false)
	TextView original;
	@InjectView(id = R.id.tv_destination, clickable = false)
	TextView destination;
	@InjectView(id = R.id.tv_time, clickable = false)
	TextView time;

	/**
	 * OrderListAdapter shows it only for orders whose canConfirmReceive is true.
	 */
	@InjectView(id = R.id.btn_right)
	TextView confirmButton;

	/**
	 * Wraps the row root passed to the constructor; findView delegates every lookup to it.
	 */
	private IViewFinder finder;

	public OrderItemHolder(View view)
	{
		finder = new DefaultViewFinder(view);
	}

	@Override
	public View findView(int resId)
	{
		return finder.findView(resId);
	}

}
