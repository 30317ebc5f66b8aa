/*
 * Logs a user in with a phone number and an SMS verification code. loginAsync queues a LoginTask
 * on the executor, and that task calls login. When the result code is 200000, login parses a
 * LoginResult, checks that it has a user id and a token, and stores them in the shared user
 * parameters, Session and SessionManager. It then reports the result to the callback.
 */
package com.hn.client.api.login;

import com.hn.app.net.RequestParam;
import com.hn.client.api.ApiCallback;
import com.hn.client.api.ApiClient;
import com.hn.client.api.ApiError;
import com.hn.client.api.ServerResponse;
import com.hn.client.api.InvalidDataException;
import com.hn.client.api.TokenProvider;
import com.hn.common.StringUtils;
import com.hn.client.model.LoginResult;
import com.hn.client.session.Session;
import com.hn.client.session2.SessionManager;
import com.hn.util.ExceptionUtils;

public class LoginApi extends ApiClient {

    public LoginApi(final TokenProvider tokenProvider) {
        super(tokenProvider);
    }

    public void loginAsync(String phoneNumber, String verificationCode, ApiCallback<LoginResult> callback) {
        Runnable task = new LoginTask(this, phoneNumber, verificationCode, callback);
        runAsync(task);
    }

    final void login(String phoneNumber, String verificationCode, ApiCallback<LoginResult> callback) {

        try {

            RequestParam[] params = withParams("phonenumber", phoneNumber, "verification_code", verificationCode);
            String url = ApiClient.resolveUrl("LoginApi.login");
            ServerResponse response = sendRequest(url,params);
            if (response.getResultCode() == 200000){
                LoginResult login = LoginResult.fromJson(response.getData());
                if (login == null) {
                    throw new InvalidDataException();
                }
                String uid = login.getUserId();
                String token = login.getAuthToken();
                // An empty user id or token is treated like unparseable data and ends in onError
                // before anything is stored.
                if (StringUtils.isEmptyChars(uid) || StringUtils.isEmptyChars(token)) {
                    throw new InvalidDataException();
                }
                // The user id is stored before the callback runs, so any request the callback
                // starts already carries user_id.
                ApiClient.putUserParam("user_id",uid);
                Session.getInstance().saveUser(uid, token);
                SessionManager.getInstance().userStore(uid).setPhone(login.getPhonenumber());
                notifyResult(response.getResultCode(), login, callback);
            }else {
                // Any other code reaches onSuccess with a null value, so callers have to check the
                // code.
                notifyResult(response.getResultCode(), null, callback);
            }
        } catch (Exception ex) {
            ExceptionUtils.printException(ex);
            notifyError(new ApiError(ex), callback);
        }
    }
}
