/*
 * Receives the result of a boolean API call and hands success or error to the owning
 * HandlingOrderFragment on its UI thread, wrapping each in its own task.
 */
package com.hn.client.ui;

import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse;

class BooleanCallback implements ApiCallback<Boolean>
{
	final HandlingOrderFragment presenter;

	BooleanCallback(HandlingOrderFragment presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public void onSuccess(ApiResponse<Boolean> result)
	{
		presenter.runOnUiThread(new BooleanSuccessTask(this, result));
	}

	@Override
	public void onError(ApiError error)
	{
		presenter.runOnUiThread(new BooleanErrorTask(this, error));
	}

}
