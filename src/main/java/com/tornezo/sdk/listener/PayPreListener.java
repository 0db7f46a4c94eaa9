/*
 * Callback for a pre-order request: a PayPreMessage, or an error code and message.
 */
package com.tornezo.sdk.listener;

import com.tornezo.sdk.model.PayPreMessage;

public interface PayPreListener {
    void onPayPreSuccess(PayPreMessage payPreMessage);

    void onFailure(int errorCode, String errorMessage);
}
