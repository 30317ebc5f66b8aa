/*
 * Typed access to a private SharedPreferences file holding uid and phone. The file name comes from
 * the caller, so this uid is separate from AuthTokenPreferences' uid unless both are given the
 * same name.
 */
package com.hn.client.data.prefs;

import android.content.Context;

import com.hn.storage.SharedPreferenceStore;

public class UserPreferences extends SharedPreferenceStore {

    public UserPreferences(Context context, String name) {
        super(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getUid() {
        return getString("uid", null);
    }

    public void setUid(String uid) {
        putString("uid", uid);
    }

    public String getPhone() {
        return getString("phone", null);
    }

    public void setPhone(String phone) {
        putString("phone", phone);
    }
}
