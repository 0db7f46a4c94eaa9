/*
 * Holds the activation answer: a status code and message, int switches for the login kinds and
 * real-name, and three nested settings objects. It is filled through setters, and only code, msg,
 * community and verify can be read back.
 */
package com.tornezo.sdk.model;

/**
 * 激活结果
 */
public class ActivateResult {
    private int code;
    private String msg;
    /**
     * Int flags are kept exactly as the server sent them, with no range check when they are set.
     */
    private int isWxLogin;
    private int isTapLogin;
    private int isUmLogin;
    private int isRealName;
    /**
     * Nested report switches; each OtherSDKParam field is an int, not a boolean.
     */
    private OtherSDKParam sdkNotify;
    private CommunityParam community;
    /**
     * Audit channel and package ids, read back through getVerify.
     */
    private VerifyChannelParam verify;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setIsWxLogin(int isWxLogin) {
        this.isWxLogin = isWxLogin;
    }

    public void setIsTapLogin(int isTapLogin) {
        this.isTapLogin = isTapLogin;
    }

    public void setIsUmLogin(int isUmLogin) {
        this.isUmLogin = isUmLogin;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public void setSdkNotify(OtherSDKParam sdkNotify) {
        this.sdkNotify = sdkNotify;
    }

    public CommunityParam getCommunity() {
        return community;
    }

    public void setCommunity(CommunityParam community) {
        this.community = community;
    }

    public VerifyChannelParam getVerify() {
        return verify;
    }

    public void setVerify(VerifyChannelParam verify) {
        this.verify = verify;
    }
}
