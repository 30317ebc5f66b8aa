/*
 * Runnable that RemarkCallback posts through runOnMainThread to hand the submit response to
 * RemarkOrderFragment.onSubmitResult.
 */
package com.hn.client.ui;

import com.hn.client.api.ApiResponse;

class RemarkSuccessTask implements Runnable {

    final RemarkCallback callback;
    final ApiResponse<Boolean> response;

    RemarkSuccessTask(RemarkCallback callback, ApiResponse<Boolean> response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        this.callback.fragment.onSubmitResult(this.response);
    }
}
