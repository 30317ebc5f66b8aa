/*
 * Runnable built by LoginCallback that passes the API error to the login fragment's onLoginError
 * when it runs.
 */
package com.hn.client.ui;

import com.hn.client.api.ApiError;

class LoginErrorTask implements Runnable {

    final LoginCallback callback;

    final ApiError error;

    LoginErrorTask(LoginCallback callback, ApiError error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        this.callback.fragment.onLoginError(this.error);
    }
}
