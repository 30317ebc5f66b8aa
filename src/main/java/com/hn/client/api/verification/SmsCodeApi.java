/*
 * Requests an SMS verification code for a phone number. sendVerificationCodeAsync queues a
 * SendCodeTask, whose run sends phonenumber and type, together with the common parameters, to the
 * "VerificationCodeApi.sendSMSVerificationCode" path.
 */
package com.hn.client.api.verification;

import com.hn.app.net.RequestParam;
import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiClient;
import com.hn.client.api.ApiError;
import com.hn.client.api.ServerResponse;
import com.hn.client.api.TokenProvider;

public class SmsCodeApi extends ApiClient {

    public SmsCodeApi(final TokenProvider tokenProvider){
        super(tokenProvider);
    }

    public void sendVerificationCodeAsync(String phoneNumber, int type, ApiCallback<Boolean> callback) {
        Runnable task = new SendCodeTask(this, phoneNumber, type, callback);
        runAsync(task);
    }

    final void sendVerificationCode(String phoneNumber, int type, ApiCallback<Boolean> callback) {

        try {
            // The type is sent as decimal text, so 2 becomes "2".
            RequestParam[] params = withParams("phonenumber", phoneNumber, "type", String.valueOf(type));
            String url = ApiClient.resolveUrl("VerificationCodeApi.sendSMSVerificationCode");
            ServerResponse response = sendRequest(url, params);
             // Reports true for every result code the server returns; only a thrown exception
             // leads to onError.
             notifyResult(response.getResultCode(), true, callback);

        } catch (Exception ex) {
            ex.printStackTrace();
            notifyError(new ApiError(ex), callback);
        }
    }

}
