package com.hn.client.ui;

import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse;

/**
 * Passes the remarkOrder result to RemarkOrderFragment. Both outcomes go through runOnMainThread
 * because the handlers touch dialogs and views.
 */
class RemarkCallback implements ApiCallback<Boolean> {

    final RemarkOrderFragment fragment;

    RemarkCallback(RemarkOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final ApiResponse<Boolean> response) {
        this.fragment.runOnMainThread(new RemarkSuccessTask(this, response));
    }

    @Override
    public void onError(final ApiError error) {
        this.fragment.runOnMainThread(new RemarkErrorTask(this, error));
    }
}
