/*
 * Runnable posted by BooleanCallback that passes a failed call's error to the fragment's
 * onConfirmError on the UI thread.
 */
package com.hn.client.ui;

import com.hn.client.api.ApiError;

class BooleanErrorTask implements Runnable
{
	final BooleanCallback callback;
	final ApiError error;

	BooleanErrorTask(BooleanCallback callback, ApiError error)
	{
		this.callback = callback;
		this.error = error;
	}

	@Override
	public void run()
	{
		callback.presenter.onConfirmError(error);
	}
}
