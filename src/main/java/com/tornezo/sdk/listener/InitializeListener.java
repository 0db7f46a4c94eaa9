/*
 * Callback for the init request: an InitializeResult on success, else an error code and message.
 */
package com.tornezo.sdk.listener;

import com.tornezo.sdk.model.InitializeResult;

public interface InitializeListener {
    void onInitSuccess(InitializeResult initializeResult);

    void onFailure(int errorCode, String errorMessage);
}
