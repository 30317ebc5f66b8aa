package com.hn.client.ui;

import android.view.View;
import android.widget.TextView;

import com.hn.client.consignee.R;
import com.hn.inject.view.InjectView;
import com.hn.inject.view.SimpleViewFinder;
import com.hn.inject.view.ViewFinder;

/**
 * View holder for one order row. It implements ViewFinder so that injection resolves ids inside
 * that row only.
 */
final class OrderItemHolder implements ViewFinder
{
	@InjectView(id = R.id.tv_sn, click = false)
	TextView orderSn;
	@InjectView(id = R.id.tv_contatc_name, click = false)
	TextView contactName;
	/**
	 * Clickable, so a tap on the phone number reaches OrderListAdapter.onClick and dials the
	 * number.
	 */
	@InjectView(id = R.id.tv_contatc_pn)
	TextView contactPn;

	@InjectView(id = R.id.tv_original, click = false)
	TextView original;
	@InjectView(id = R.id.tv_destination, click = false)
	TextView destination;
	@InjectView(id = R.id.tv_time, click = false)
	TextView time;

	/**
	 * Clickable, so a tap reaches OrderListAdapter.onClick and starts receipt confirmation.
	 */
	@InjectView(id = R.id.btn_right)
	TextView confirmButton;

	private ViewFinder finder;

	public OrderItemHolder(View view)
	{
		finder = new SimpleViewFinder(view);
	}

	@Override
	public View findView(int resId)
	{
		View view = finder.findView(resId);
		return view;
	}

}
