/*
 * Receives the asynchronous order list result and re-posts it to HandlingOrderFragment's UI
 * thread, as OrderListSuccessTask for onOrdersLoaded on success or OrderListErrorTask for
 * onLoadError on failure.
 */
package com.hn.client.ui;

import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse;
import com.hn.client.model.HandlingOrder;
import com.hn.client.model.OrderPage;

class OrderListCallback implements ApiCallback<OrderPage<HandlingOrder>>
{
	final HandlingOrderFragment presenter;

	OrderListCallback(HandlingOrderFragment presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(ApiResponse<OrderPage<HandlingOrder>> result)
	{
		presenter.runOnUiThread(new OrderListSuccessTask(this, result));
	}

	@Override
	public void onError(ApiError error)
	{
		presenter.runOnUiThread(new OrderListErrorTask(this, error));
	}

}
