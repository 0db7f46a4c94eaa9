/*
 * Single no-argument callback, run when the game is allowed to exit.
 */
package com.tornezo.sdk.listener;

public interface GameSDKExitListener {
    void onExit();
}
