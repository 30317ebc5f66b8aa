/*
 * A source of an auth token. getDefault gives the process-wide AuthToken, which is null until
 * setCurrent has been called.
 */
package com.hn.client.api;

public interface TokenProvider {

    String getAuthToken();

    /**
     * The token set by AuthToken.setCurrent, or null when none is set.
     */
    static TokenProvider getDefault() {
        return AuthToken.current;
    }
}
