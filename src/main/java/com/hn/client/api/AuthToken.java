/*
 * Holds one fixed token. setCurrent stores a token in a volatile static so that
 * TokenProvider.getDefault sees it from any thread.
 */
package com.hn.client.api;

public class AuthToken implements TokenProvider {

    static volatile AuthToken current;

    private final String token;

    public AuthToken(String token) {
        this.token = token;
    }

    public static void setCurrent(AuthToken token) {
        current = token;
    }

    @Override
    public String getAuthToken() {
        return token;
    }
}
