package com.stss.sdk.verify;

/**
 * Stand-in for the channel SDK's sign-in answer: whether it succeeded, the channel uid and its
 * token.
 */
public class STSSUToken {
    private final boolean suc;
    private final String game_uid;
    private final String token;

    public STSSUToken(boolean suc, String game_uid, String token) {
        this.suc = suc;
        this.game_uid = game_uid;
        this.token = token;
    }

    public boolean isSuc() {
        return suc;
    }

    public String getGame_uid() {
        return game_uid;
    }

    public String getToken() {
        return token;
    }
}
