/*
 * Logs out. logoutAsync queues a LogoutTask whose run calls logout, which sends only auth_token
 * and user_id to the "LoginApi.logout" path.
 */
package com.hn.client.api.login;

import com.hn.app.net.RequestParam;
import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiClient;
import com.hn.client.api.ApiError;
import com.hn.client.api.ServerResponse;
import com.hn.client.api.TokenProvider;
import com.hn.util.ExceptionUtils;

public class LogoutApi extends ApiClient {

    public LogoutApi(final TokenProvider tokenProvider) {
        super(tokenProvider);
    }

    public void logoutAsync(ApiCallback<Boolean> callback) {
        Runnable task = new LogoutTask(this, callback);
        runAsync(task);
    }

    final void logout(ApiCallback<Boolean> callback) {
        try {
            RequestParam[] params = withCommonParams(null);
            String url = ApiClient.resolveUrl("LoginApi.logout");
            ServerResponse response = sendRequest(url,params);
            // Every result code is reported with a null value, and the shared user_id and session
            // are left unchanged here.
            notifyResult(response.getResultCode(), null, callback);
        } catch (Exception ex) {
            ExceptionUtils.printException(ex);
            notifyError(new ApiError(ex), callback);
        }

    }
}
