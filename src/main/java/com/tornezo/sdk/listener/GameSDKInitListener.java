/*
 * Init callback: success says whether this was a repeat init, and failure gives a code and
 * message.
 */
package com.tornezo.sdk.listener;

public interface GameSDKInitListener {
    void onInitSuccess(boolean isReInit);

    void onInitFailure(int code, String msg);
}
