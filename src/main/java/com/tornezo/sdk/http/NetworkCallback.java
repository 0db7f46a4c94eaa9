/*
 * Receives the outcome of one request: the response text or an error message.
 */
package com.tornezo.sdk.http;

public interface NetworkCallback {
    void onSuccess(String jsonResponse);
    void onError(String errorMsg);
}
