/*
 * Callback for the login request: the UserInfo answer, or an error code and message.
 */
package com.tornezo.sdk.listener;

import com.tornezo.sdk.model.UserInfo;

public interface LoginListener {
    void onLoginSuccess(UserInfo userInfo);

    void onFailure(int errorCode, String errorMessage);
}
