/*
 * A checked exception that only wraps another exception as its cause.
 */
package com.hn.client.api;

public class ApiError extends Exception {

    public ApiError(Exception cause) {
        super(cause);
    }
}
