/*
 * Runnable that RemarkCallback posts through runOnMainThread to hand a failed submission to
 * RemarkOrderFragment.onSubmitError.
 */
package com.hn.client.ui;

import com.hn.client.api.ApiError;

class RemarkErrorTask implements Runnable {

    final RemarkCallback callback;
    final ApiError error;

    RemarkErrorTask(RemarkCallback callback, ApiError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        this.callback.fragment.onSubmitError(error);
    }
}
