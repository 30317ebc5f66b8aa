/*
 * Runnable that carries a history response to OrderHistoryFragment.onOrdersLoaded.
 * OrderHistoryCallback posts it through the fragment's runOnUiThread, so the response is held
 * until the task runs.
 */
package com.hn.client.ui;

import com.hn.client.api.ApiResponse;
import com.hn.client.model.OrderItem;
import com.hn.client.model.OrderPage;

class OrderHistorySuccessTask implements Runnable {

    final OrderHistoryCallback callback;
    final ApiResponse<OrderPage<OrderItem>> response;

    OrderHistorySuccessTask(OrderHistoryCallback callback,
            ApiResponse<OrderPage<OrderItem>> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        this.callback.fragment.onOrdersLoaded(this.response);
    }
}
