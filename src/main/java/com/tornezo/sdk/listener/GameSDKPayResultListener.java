/*
 * Game-facing pay outcome: each callback names the game's order id and product, and only failure
 * carries a message.
 */
package com.tornezo.sdk.listener;

public interface GameSDKPayResultListener {
    void onPaySucess(String cpOrderId, String productId);

    void onPayFail(String cpOrderId, String productId, String errorMsg);

    void onPayCancel(String cpOrderId, String productId);
}
