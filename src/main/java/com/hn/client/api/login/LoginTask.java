/*
 * Runnable queued by loginAsync. It holds the phone number, the code and the callback, and calls
 * the package-private LoginApi.login on the executor's thread.
 */
package com.hn.client.api.login;

import com.hn.client.api.ApiCallback;

class LoginTask implements Runnable {

    final LoginApi api;
    final String phone;
    final String code;
    final ApiCallback callback;

    LoginTask(LoginApi api, String phone, String code, ApiCallback callback) {
        this.api = api;
        this.phone = phone;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void run() {
        api.login(phone, code, callback);
    }

}
