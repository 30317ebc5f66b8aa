/*
 * Runnable queued by logoutAsync that calls LogoutApi.logout with its callback on the executor's
 * thread.
 */
package com.hn.client.api.login;

import com.hn.client.api.ApiCallback;

class LogoutTask implements Runnable {

    final LogoutApi api;
    final ApiCallback callback;

    LogoutTask(LogoutApi api, ApiCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void run() {
        api.logout(callback);
    }

}
