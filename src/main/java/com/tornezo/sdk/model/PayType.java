/*
 * Two int pay-method switches, alipay_type and wx_type, stored as set with no getters.
 */
package com.tornezo.sdk.model;

/**
 * 支付方式开关
 */
public class PayType {
    private int alipay_type;
    private int wx_type;

    public void setAlipay_type(int alipay_type) {
        this.alipay_type = alipay_type;
    }

    public void setWx_type(int wx_type) {
        this.wx_type = wx_type;
    }
}
