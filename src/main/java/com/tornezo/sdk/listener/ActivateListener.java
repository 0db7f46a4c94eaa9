/*
 * Callback for activation: one success result, or an int error code with a message.
 */
package com.tornezo.sdk.listener;

import com.tornezo.sdk.model.ActivateResult;

public interface ActivateListener {
    void onActivateSuccess(ActivateResult activateResult);

    void onFailure(int errorCode, String errorMessage);
}
