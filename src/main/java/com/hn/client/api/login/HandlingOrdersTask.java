/*
 * Runnable queued by getHandlingOrdersAsync; its run method performs the blocking
 * getHandlingOrders call with the stored callback.
 */
package com.hn.client.api.login;

import com.hn.client.api.ApiCallback;

class HandlingOrdersTask implements Runnable {

    final OrderApi api;
    final ApiCallback callback;

    HandlingOrdersTask(OrderApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        api.getHandlingOrders(callback);
    }
}
