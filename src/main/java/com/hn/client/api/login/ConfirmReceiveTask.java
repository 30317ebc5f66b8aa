/*
 * Runnable that carries an order sn and a callback to the executor and, when run, calls
 * OrderApi.confirmReceiveOrder on that thread.
 */
package com.hn.client.api.login;

import com.hn.client.api.ApiCallback;

class ConfirmReceiveTask implements Runnable {

    final OrderApi api;
    final String sn;
    final ApiCallback callback;

    ConfirmReceiveTask(OrderApi api, String sn, ApiCallback callback) {
        this.api = api;
        this.sn = sn;
        this.callback = callback;
    }

    @Override
    public void run() {
        api.confirmReceiveOrder(sn, callback);
    }
}
