/*
 * List adapter for handling orders. It shows the list inside the current OrderPage and binds each
 * row through an OrderItemHolder kept as the row's tag. Rows are inflated once and rebound on
 * reuse. The phone text and confirm button of every row carry the holder as plain tag and the
 * order as keyed tag. This lets the one onClick find which view and which order was tapped, then
 * dial the consignor or ask the fragment for the confirm dialog.
 */
package com.hn.client.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hn.app.util.ConvertUtil;
import com.hn.app.util.PhoneUtils;
import com.hn.client.city.CitySplitter;
import com.hn.client.consignee.R;
import com.hn.client.model.HandlingOrder;
import com.hn.client.model.OrderPage;
import com.hn.common.DateUtils;
import com.hn.view.inject.ViewInjector;

import java.util.List;

final class OrderListAdapter extends BaseAdapter implements View.OnClickListener
{
	final HandlingOrderFragment presenter;
	Context context;
	/**
	 * Null until setData is called; getCount and getOrder treat a null page or null list as empty.
	 */
	OrderPage<HandlingOrder> page;

	public OrderListAdapter(HandlingOrderFragment presenter, Context context)
	{
		this.presenter = presenter;
		this.context = context;
	}

	public void setData(OrderPage<HandlingOrder> page)
	{
		this.page = page;
		// Makes the list call getView again for the rows of the new page.
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		int count = 0;
		if (page != null) {
			List<HandlingOrder> list = page.getList();
			count = list == null ? 0 : list.size();
		}
		return count;
	}

	public HandlingOrder getOrder(int position)
	{
		HandlingOrder order = null;
		if (page != null) {
			List<HandlingOrder> list = page.getList();
			// A position past the end gives null instead of throwing.
			if (list != null && position < list.size()) {
				order = list.get(position);
			}
		}

		return order;
	}

	@Override
	public Object getItem(int position)
	{
		return getOrder(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are just positions, so a row's id changes when setData brings a new page.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null) {
			// Only new rows are inflated; a recycled view is bound again with the order at the new
			// position.
			convertView = createView(position, convertView, parent);
		}
		bindView(position, convertView, parent);
		return convertView;
	}

	public void bindView(int position, View convertView, ViewGroup parent)
	{
		OrderItemHolder holder = (OrderItemHolder) convertView.getTag();
		HandlingOrder order = getOrder(position);

		// order sn
		holder.orderSn.setText("运单号:" + order.getSn());

		// contact name
		holder.contactName.setText("发货人:" + order.getConsignorName());

		// contact phone
		String pn = order.getConsignorPhone();
		holder.contactPn.setText(pn);
		holder.contactPn.setTag(holder);
		// The keyed tag carries this row's order to onClick, and the plain tag carries the holder,
		// which onClick uses to compare views.
		holder.contactPn.setTag(-16777215, order);

		// direction
		String direction = order.getLine();
		String[] cityNames = CitySplitter.splitCityNames(direction, "`");
		// The first and second split names become origin and destination; a null result or a
		// single name leaves the missing text null.
		String original = (cityNames == null || cityNames.length < 1) ? null : cityNames[0];
		String destination = (cityNames == null || cityNames.length < 2) ? null : cityNames[1];

		holder.original.setText(original);
		holder.destination.setText(destination);

		// order time

		String dt = DateUtils.formatMillis(order.getCreatedTime() * 1000L);
		// The created time is multiplied by 1000 before formatting, so it is read as seconds: e.g.
		// 1,000 becomes 1,000,000 ms.
		holder.time.setText("下单时间:" + dt);

		// right button
		holder.confirmButton.setTag(holder);
		String text = "确认收货";
		holder.confirmButton.setText(text);
		holder.confirmButton.setTag(-16777215, order);
		boolean needConfirm = order.canConfirmReceive();
		// GONE rather than INVISIBLE, so rows for orders that cannot be confirmed keep no empty
		// button space.
		holder.confirmButton.setVisibility(needConfirm ? View.VISIBLE : View.GONE);
	}

	public View createView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = LayoutInflater.from(presenter.getContext());
		View v = inflater.inflate(R.layout.layout_list_item_handling_order, null);
		OrderItemHolder holder = new OrderItemHolder(v);
		ViewInjector injector = new ViewInjector(holder, holder);
		// Only fields without clickable = false, the phone number and the right button, are the views
		// onClick handles.
		injector.inject(OrderListAdapter.this);
		// bindView reads this tag back whenever the row is reused.
		v.setTag(holder);
		return v;
	}

	@Override
	public void onClick(View v)
	{
		// Both tags must be present and the keyed tag must convert to a HandlingOrder, otherwise
		// the click is ignored.
		OrderItemHolder holder = (OrderItemHolder) v.getTag();
		Object data = v.getTag(-16777215);
		HandlingOrder order = ConvertUtil.convertTo(HandlingOrder.class, data);
		if (holder != null && order != null) {
			if (v == holder.contactPn) {
				String pn = order.getConsignorPhone();
				PhoneUtils.dial(context, pn);
			} else if (v == holder.confirmButton) {
				presenter.showConfirmDialog(order);
			}
		}
	}

}
