/*
 * Receives the outcome of the history request and hands it to OrderHistoryFragment through the
 * fragment's runOnUiThread. A success is wrapped in OrderHistorySuccessTask and a failure in
 * OrderHistoryErrorTask, so the view-changing handlers onOrdersLoaded and onLoadError run from
 * there.
 */
package com.hn.client.ui;

import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse;
import com.hn.client.model.OrderItem;
import com.hn.client.model.OrderPage;

class OrderHistoryCallback implements ApiCallback<OrderPage<OrderItem>> {

    final OrderHistoryFragment fragment;

    OrderHistoryCallback(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final ApiResponse<OrderPage<OrderItem>> response) {
        this.fragment
                .runOnUiThread(new OrderHistorySuccessTask(this, response));
    }

    @Override
    public void onError(final ApiError error) {
        this.fragment.runOnUiThread(new OrderHistoryErrorTask(this, error));
    }
}
