/*
 * Runnable queued by sendVerificationCodeAsync. It keeps the phone number, the int type and the
 * callback, and calls SmsCodeApi.sendVerificationCode on the executor's thread.
 */
package com.hn.client.api.verification;

import com.hn.client.api.ApiCallback;

class SendCodeTask implements Runnable {

    final SmsCodeApi api;
    final String phone;
    final int type;
    final ApiCallback callback;

    SendCodeTask(SmsCodeApi api, String phone, int type, ApiCallback callback) {
        this.api = api;
        this.phone = phone;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        api.sendVerificationCode(phone, type, callback);
    }
}
