/*
 * Init answer held as three public fields set by the constructor; callers may still reassign them.
 */
package com.tornezo.sdk.model;

/**
 * 初始化结果，deviceId 为服务端下发的设备号
 */
public class InitializeResult {
    public int code;
    public String msg;
    public String deviceId;

    public InitializeResult(int code, String msg, String deviceId) {
        this.code = code;
        this.msg = msg;
        this.deviceId = deviceId;
    }
}
