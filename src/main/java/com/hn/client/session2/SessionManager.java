/*
 * Singleton that keeps the logged-in uid in the private preferences file "app" and hands out
 * per-user preference stores and auth-token stores named after a uid. init must run before the
 * first getInstance, because the constructor and the store factories use the saved application
 * context. currentUserStore and currentTokenStore cache the last store and rebuild it when the
 * saved uid changes. userStore and the create methods return stores without caching them.
 */
package com.hn.client.session2;

import android.content.Context;
import android.content.SharedPreferences;

import com.hn.client.data.prefs.AuthTokenPreferences;
import com.hn.client.data.prefs.UserPreferences;
import com.hn.common.StringUtils;
import com.hn.storage.SharedPreferenceStore;

public class SessionManager {

    private static Context appContext;

    private static volatile SessionManager instance;

    private SharedPreferenceStore store;

    private UserPreferences cachedUserStore;

    private AuthTokenPreferences cachedTokenStore;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static SessionManager getInstance() {
        // Double-checked locking. The volatile field lets this unlocked check see only a fully
        // built instance, and the lock ensures one thread constructs it.
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager(appContext);
                }
            }
        }

        return instance;
    }

    private SessionManager(Context context) {
        // Throws if init has not run, since appContext is then null.
        SharedPreferences preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
        this.store = new SharedPreferenceStore(preferences);
    }

    public String getLoginUid() {
        return this.store.getString("login_uid", null);
    }

    public void setLoginUid(String uid) {
        this.store.putString("login_uid", uid);
    }

    public UserPreferences currentUserStore() {
        String uid = this.getLoginUid();

        // A blank or missing uid maps to "-1", so a logged-out state still gets a store, named
        // uid_-1.
        if (StringUtils.isBlank(uid)) {
            uid = "-1";
        }

        UserPreferences cachedStore = this.cachedUserStore;

        // The store is rebuilt when nothing is cached or when the cached store's uid differs from
        // the saved one. For example, after switching from uid 7 to 9 a uid_9 store replaces
        // uid_7.
        if (cachedStore == null || uid != null && !uid.equals(cachedStore.getUid())) {
            cachedStore = this.createUserStore(uid);
            this.cachedUserStore = cachedStore;
        }

        return cachedStore;
    }

    public UserPreferences userStore(String uid) {
        UserPreferences cachedStore = this.cachedUserStore;

        // Reuses the cached store only when the uids match, and with a null uid any cached store
        // is returned. Otherwise a fresh store is built and not kept.
        if (cachedStore == null || uid != null && !uid.equals(cachedStore.getUid())) {
            cachedStore = this.createUserStore(uid);
        }

        return cachedStore;
    }

    public UserPreferences createUserStore(String uid) {
        // The store name is "uid_" plus the uid, for example uid_42 for uid 42.
        UserPreferences cachedStore = new UserPreferences(appContext, "uid_" + uid);
        cachedStore.setUid(uid);
        return cachedStore;
    }

    public AuthTokenPreferences currentTokenStore() {
        String uid = this.getLoginUid();

        if (StringUtils.isBlank(uid)) {
            // No token store exists without a logged-in uid, so callers must handle null.
            return null;
        }

        AuthTokenPreferences cachedStore = this.cachedTokenStore;

        if (cachedStore == null || uid != null && !uid.equals(cachedStore.getUid())) {
            cachedStore = new AuthTokenPreferences(appContext, "auth_tonken_uid_" + uid);
            cachedStore.setUid(uid);
            this.cachedTokenStore = cachedStore;
        }

        return cachedStore;
    }

    /**
     * Writes the token into the new store, and the store is not cached. currentTokenStore later
     * finds it by the same name once the login uid is saved.
     */
    public AuthTokenPreferences createTokenStore(String uid, String authToken) {
        AuthTokenPreferences tokenStore = new AuthTokenPreferences(appContext, "auth_tonken_uid_" + uid);
        tokenStore.setAuthToken(authToken);
        tokenStore.setUid(uid);
        return tokenStore;
    }
}
