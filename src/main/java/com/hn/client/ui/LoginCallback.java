package com.hn.client.ui;

import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse;
import com.hn.client.model.LoginResult;

/**
 * Hands both outcomes to the fragment through runOnMainThread, so its handlers run on the main
 * thread whichever thread calls back.
 */
class LoginCallback implements ApiCallback<LoginResult> {

    final LoginFragment fragment;

    LoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(final ApiResponse<LoginResult> response) {
        this.fragment.runOnMainThread(new LoginResultTask(this, response));
    }

    @Override
    public void onError(final ApiError error) {
        this.fragment.runOnMainThread(new LoginErrorTask(this, error));
    }
}
