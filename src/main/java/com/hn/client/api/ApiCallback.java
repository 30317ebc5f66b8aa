/*
 * Result sink for the asynchronous API calls: onSuccess gets the result code and value, and
 * onError gets a thrown failure.
 */
package com.hn.client.api;

public interface ApiCallback<T> {
    void onSuccess(ApiResponse<T> response);

    void onError(ApiError error);
}
