/*
 * Runnable that delivers a failed history request to the fragment's onLoadError, reaching the
 * fragment through the callback that created it.
 */
package com.hn.client.ui;

import com.hn.client.api.ApiError;

class OrderHistoryErrorTask implements Runnable {

    final OrderHistoryCallback callback;
    final ApiError error;

    OrderHistoryErrorTask(OrderHistoryCallback callback, ApiError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        this.callback.fragment.onLoadError(error);
    }
}
