/*
 * Key names for values kept in LocalStorage. InitPresenter writes DEVICE_ID after a successful
 * init, and ActivationPresenter clears it on code 4000.
 */
package com.tornezo.sdk.game;

public class StorageConstants {

    // 存储显示游戏引导标志位
    public static final String showGuide = "showGuide";

    // 存储是否登录成功应用重启后
    public static final String isLoginSuccess = "isLoginSuccess";

    // 存储SDK登录后用户id
    public static final String loginUserId = "userId";

    // 设备ID
    public static final String DEVICE_ID = "bc_device_id";

    // 记住密码
    public static final String loginRememberPwd = "loginRememberPwd";

    // 登录协议
    public static final String loginAgreement = "loginAgreement";

}
