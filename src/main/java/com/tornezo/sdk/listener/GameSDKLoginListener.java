/*
 * Game-facing login callbacks: success passes sid, uid, user name and token, and logout uses this
 * same listener.
 */
package com.tornezo.sdk.listener;

public interface GameSDKLoginListener {
    void onLoginSucess(String sid, String uid, String userName, String token);

    void onLoginFailure(int code, String msg);

    void onLoginCancelled();

    void onLogoutSucess();
}
