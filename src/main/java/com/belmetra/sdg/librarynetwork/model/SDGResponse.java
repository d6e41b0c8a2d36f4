/*
 * Holds the outcome of one call. The success flag, status code and body are fixed at construction.
 * Headers are set afterwards and stay null until setHeaders is called.
 */
package com.belmetra.sdg.librarynetwork.model;

import okhttp3.Headers;

public class SDGResponse<T> {

    private final boolean isSuccessful;
    private int code  = 0;
    private final T body;
    private Headers headers;

    public SDGResponse(boolean status, int code, T object) {
        this.isSuccessful = status;
        this.body = object;
        this.code = code;
    }

    public Headers getHeaders() {
        return headers;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public T body() {
        return body;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public int code() {
        return code;
    }
}
