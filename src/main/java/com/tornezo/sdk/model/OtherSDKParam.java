/*
 * Six int report switches from the activation answer, one per named reporting target, nested in
 * ActivateResult as sdkNotify. Values are stored exactly as set, with no range check and no
 * getters here.
 */
package com.tornezo.sdk.model;

/**
 * 第三方数据上报开关，1 为上报
 */
public class OtherSDKParam {
    private int isTTReport;
    private int isGDTReport;
    private int isRYReport;
    private int isKSReport;
    private int isBDReport;
    private int isUCReport;

    public void setIsTTReport(int isTTReport) {
        this.isTTReport = isTTReport;
    }

    public void setIsGDTReport(int isGDTReport) {
        this.isGDTReport = isGDTReport;
    }

    public void setIsRYReport(int isRYReport) {
        this.isRYReport = isRYReport;
    }

    public void setIsKSReport(int isKSReport) {
        this.isKSReport = isKSReport;
    }

    public void setIsBDReport(int isBDReport) {
        this.isBDReport = isBDReport;
    }

    public void setIsUCReport(int isUCReport) {
        this.isUCReport = isUCReport;
    }
}
