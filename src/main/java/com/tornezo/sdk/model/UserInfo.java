/*
 * Login answer from the server: a status code and message, account fields, a session token and
 * several int status flags. It reaches the game through LoginListener. Code, msg, userId, userName
 * and token can be read back; the other fields are only set.
 */
package com.tornezo.sdk.model;

/**
 * 登录返回的用户信息
 */
public class UserInfo {
    private int code;
    private String msg;
    private String userId;
    private String userName;
    private String password;
    private String phone;
    /**
     * The int flags isFirst, isRealName, isAdult and isAllowLogin keep whatever the server sent;
     * nothing here maps them to booleans or checks them.
     */
    private int isFirst;
    private String type;
    private int isRealName;
    private String token;
    private int isAdult;
    private int isAllowLogin;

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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsRealName(int isRealName) {
        this.isRealName = isRealName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setIsAdult(int isAdult) {
        this.isAdult = isAdult;
    }

    public void setIsAllowLogin(int isAllowLogin) {
        this.isAllowLogin = isAllowLogin;
    }
}
