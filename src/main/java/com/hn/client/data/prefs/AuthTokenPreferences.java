/*
 * Typed access to a private SharedPreferences file named by the caller, holding uid and auth_token
 * strings. Both getters ask for null as the default, so a key that was never stored reads as null.
 */
package com.hn.client.data.prefs;

import android.content.Context;

import com.hn.storage.SharedPreferenceStore;

public class AuthTokenPreferences extends SharedPreferenceStore {

    public AuthTokenPreferences(Context context, String name) {
        super(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getUid() {
        return getString("uid", null);
    }

    public void setUid(String uid) {
        putString("uid", uid);
    }

    public String getAuthToken() {
        return getString("auth_token", null);
    }

    public void setAuthToken(String authToken) {
        putString("auth_token", authToken);
    }
}
