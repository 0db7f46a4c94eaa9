/*
 * Only a holder for RoleType, the role events a game can report through RmApi.reportRole.
 */
package com.tornezo.sdk.model;

/**
 * 角色上报数据
 */
public class ReportData {

    /**
     * 角色行为类型
     */
    public enum RoleType {
        TYPE_CREATE_ROLE,
        TYPE_LOGIN_ROLE,
        TYPE_UPGRADE_ROLE,
        TYPE_PASS_LEVEL,
        TYPE_POWER_LEVEL
    }
}
