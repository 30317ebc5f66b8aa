/*
 * Runnable posted by OrderListCallback. When run on the UI thread, it passes the loaded order page
 * response to the fragment's onOrdersLoaded, where views can be updated.
 */
package com.hn.client.ui;

import com.hn.client.api.ApiResponse;
import com.hn.client.model.HandlingOrder;
import com.hn.client.model.OrderPage;

class OrderListSuccessTask implements Runnable
{
	final OrderListCallback callback;
	final ApiResponse<OrderPage<HandlingOrder>> result;

	OrderListSuccessTask(OrderListCallback callback, ApiResponse<OrderPage<HandlingOrder>> result)
	{
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run()
	{
		callback.presenter.onOrdersLoaded(result);
	}

}
