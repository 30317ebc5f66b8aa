/*
 * Runnable queued by getHistoryOrdersAsync; its run method performs the blocking getHistoryOrders
 * call with the stored callback.
 */
package com.hn.client.api.login;

import com.hn.client.api.ApiCallback;

class HistoryOrdersTask implements Runnable {

    final OrderApi api;
    final ApiCallback callback;

    HistoryOrdersTask(OrderApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        api.getHistoryOrders(callback);
    }
}
