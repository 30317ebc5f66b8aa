package com.hn.client.ui;

import com.hn.client.api.ApiResponse;

/**
 * Runnable built by LoginCallback that passes the login response to the fragment's onLoginResult
 * when it runs.
 */
class LoginResultTask implements Runnable {

    final LoginCallback callback;

    final ApiResponse result;

    LoginResultTask(LoginCallback callback, ApiResponse result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        this.callback.fragment.onLoginResult(this.result);
    }
}
