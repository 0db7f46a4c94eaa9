/*
 * Pre-order answer passed to PayPreListener: a status code and message, the server order id, and
 * nested pay switches and goods. The order id keeps its snake-case name in its accessors,
 * getOrder_id and setOrder_id.
 */
package com.tornezo.sdk.model;

/**
 * 预下单结果
 */
public class PayPreMessage {
    private int code;
    private String msg;
    /**
     * Server-side order number; pay callbacks report the game's own order id instead.
     */
    private String order_id;
    private PayType payType;
    private PayGoodsInfo payGoodsInfo;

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

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    public PayGoodsInfo getPayGoodsInfo() {
        return payGoodsInfo;
    }

    public void setPayGoodsInfo(PayGoodsInfo payGoodsInfo) {
        this.payGoodsInfo = payGoodsInfo;
    }
}
