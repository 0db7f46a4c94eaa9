package com.stss.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the channel SDK's pay parameters: keeps each value set, in order, and shows them
 * in toString for a run or test to read.
 */
public class STSSPayParams {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setCpOrderId(String cpOrderId) {
        fields.put("cpOrderId", cpOrderId);
    }

    public void setProductId(String productId) {
        fields.put("productId", productId);
    }

    public void setProductName(String productName) {
        fields.put("productName", productName);
    }

    public void setProductDesc(String productDesc) {
        fields.put("productDesc", productDesc);
    }

    public void setPrice(String price) {
        fields.put("price", price);
    }

    public void setBuyNum(String buyNum) {
        fields.put("buyNum", buyNum);
    }

    public void setCurrencyName(String currencyName) {
        fields.put("currencyName", currencyName);
    }

    public void setRatio(String ratio) {
        fields.put("ratio", ratio);
    }

    public void setServerId(String serverId) {
        fields.put("serverId", serverId);
    }

    public void setServerName(String serverName) {
        fields.put("serverName", serverName);
    }

    public void setRoleId(String roleId) {
        fields.put("roleId", roleId);
    }

    public void setRoleLevel(String roleLevel) {
        fields.put("roleLevel", roleLevel);
    }

    public void setRoleName(String roleName) {
        fields.put("roleName", roleName);
    }

    public void setVip(String vip) {
        fields.put("vip", vip);
    }

    public void setCoinNum(String coinNum) {
        fields.put("coinNum", coinNum);
    }

    public void setCallBack(String callBack) {
        fields.put("callBack", callBack);
    }

    public void setAddTime(String addTime) {
        fields.put("addTime", addTime);
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        fields.put("payNotifyUrl", payNotifyUrl);
    }

    public void setExtension(String extension) {
        fields.put("extension", extension);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
