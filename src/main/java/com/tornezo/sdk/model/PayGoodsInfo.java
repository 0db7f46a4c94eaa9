/*
 * Product part of a pre-order answer: an id, a name and an int price. Because the price is a whole
 * int, 700 maps to 7.00, which RmApiTest expects the channel to receive.
 */
package com.tornezo.sdk.model;

/**
 * 下单商品信息，价格单位为分
 */
public class PayGoodsInfo {
    private String productId;
    private String productName;
    private int productPrice;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }
}
