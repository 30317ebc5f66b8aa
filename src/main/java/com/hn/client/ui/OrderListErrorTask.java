/*
 * Runnable posted by OrderListCallback that passes a failed order list request's error to the
 * fragment's onLoadError on the UI thread.
 */
package com.hn.client.ui;

import com.hn.client.api.ApiError;

class OrderListErrorTask implements Runnable
{
	final OrderListCallback callback;
	final ApiError error;

	OrderListErrorTask(OrderListCallback callback, ApiError error)
	{
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run()
	{
		callback.presenter.onLoadError(error);
	}

}
