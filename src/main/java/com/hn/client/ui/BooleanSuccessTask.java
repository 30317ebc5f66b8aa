/*
 * Runnable posted by BooleanCallback that passes the call's response to the fragment's
 * onConfirmResult once it runs on the UI thread.
 */
package com.hn.client.ui;

import com.hn.client.api.ApiResponse;

class BooleanSuccessTask implements Runnable
{
	final BooleanCallback callback;
	final ApiResponse<Boolean> result;

	BooleanSuccessTask(BooleanCallback callback, ApiResponse<Boolean> result)
	{
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run()
	{
		callback.presenter.onConfirmResult(result);
	}

}
