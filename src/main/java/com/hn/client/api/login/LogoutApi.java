package com.hn.client.api.login;

import com.hn.app.net.RequestParam;
import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiClient;
import com.hn.client.api.ApiError;
import com.hn.client.api.ApiResponse2;
import com.hn.client.api.TokenProvider;
import com.hn.util.ExceptionUtils;

public class LogoutApi extends ApiClient {

    public LogoutApi(final TokenProvider session) {
        super(session);
    }

    public void logoutAsync(ApiCallback<Boolean> callback) {
        Runnable task = new LogoutTask(this, callback);
        runAsync(task);
    }

    final void logout(ApiCallback<Boolean> callback) {
        try {
            RequestParam[] params = null;
            params = withCommonParams(params);
            String url = ApiClient.resolveUrl("LoginApi.logout");
            ApiResponse2 response = sendRequest(url,params);
            notifyResult(response.getResultCode(), null, callback);
        } catch (Exception ex) {
            ExceptionUtils.printException(ex);
            notifyError(new ApiError(ex), callback);
        }

    }
}
