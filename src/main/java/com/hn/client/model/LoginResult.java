/*
 * Carries the user id, auth token and phone number from a login response. fromJson requires all
 * three keys; if one is missing it logs the exception and returns null.
 */
package com.hn.client.model;

import org.json.JSONObject;

import com.hn.util.ExceptionUtils;

public class LoginResult {

    private String userId;

    private String authToken;

    private String phonenumber;

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public static LoginResult fromJson(JSONObject json) {
        try {
            LoginResult loginResult = new LoginResult();
            loginResult.userId = json.getString("user_id");
            loginResult.authToken = json.getString("auth_token");
            loginResult.phonenumber = json.getString("phonenumber");
            return loginResult;
        } catch (Exception ex) {
            ExceptionUtils.printException(ex);
        }

        // Reached only when a required key failed to parse.
        return null;
    }
}
