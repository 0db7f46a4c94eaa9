/*
 * Audit settings from activation: an int verify switch plus an audit channel id and package id
 * kept as Strings. Only the two ids can be read back.
 */
package com.tornezo.sdk.model;

/**
 * 审核渠道配置
 */
public class VerifyChannelParam {
    private int isVerify;
    private String auditChannelId;
    private String auditPackageId;

    public void setIsVerify(int isVerify) {
        this.isVerify = isVerify;
    }

    public String getAuditChannelId() {
        return auditChannelId;
    }

    public void setAuditChannelId(String auditChannelId) {
        this.auditChannelId = auditChannelId;
    }

    public String getAuditPackageId() {
        return auditPackageId;
    }

    public void setAuditPackageId(String auditPackageId) {
        this.auditPackageId = auditPackageId;
    }
}
