/*
 * Pairs an int code with typed data; create fills both public fields in one call.
 */
package com.hn.client.api;

public class ApiResponse<T> {

    public int code;

    public T data;

    public static <T> ApiResponse<T> create(int code, T value) {
        ApiResponse<T> response = new ApiResponse<>();
        response.code = code;
        response.data = value;
        return response;
    }
}
