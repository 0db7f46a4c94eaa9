package com.stss.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the channel SDK's role report: keeps each value set, in order, and shows them in
 * toString for a run or test to read.
 */
public class STSSUserExtraData {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setServerID(String serverID) {
        fields.put("serverID", serverID);
    }

    public void setServerName(String serverName) {
        fields.put("serverName", serverName);
    }

    public void setRoleID(String roleID) {
        fields.put("roleID", roleID);
    }

    public void setRoleName(String roleName) {
        fields.put("roleName", roleName);
    }

    public void setBalance(String balance) {
        fields.put("balance", balance);
    }

    public void setRoleLevel(String roleLevel) {
        fields.put("roleLevel", roleLevel);
    }

    public void setVipLv(String vipLv) {
        fields.put("vipLv", vipLv);
    }

    public void setCreateTime(String createTime) {
        fields.put("createTime", createTime);
    }

    public void setUpdateTime(String updateTime) {
        fields.put("updateTime", updateTime);
    }

    public void setGender(String gender) {
        fields.put("gender", gender);
    }

    public void setOccupationId(String occupationId) {
        fields.put("occupationId", occupationId);
    }

    public void setOccupationName(String occupationName) {
        fields.put("occupationName", occupationName);
    }

    public void setPower(String power) {
        fields.put("power", power);
    }

    public void setPartyId(String partyId) {
        fields.put("partyId", partyId);
    }

    public void setPartyName(String partyName) {
        fields.put("partyName", partyName);
    }

    public void setPartyMasterId(String partyMasterId) {
        fields.put("partyMasterId", partyMasterId);
    }

    public void setPartyMasterName(String partyMasterName) {
        fields.put("partyMasterName", partyMasterName);
    }

    public void setExtension(String extension) {
        fields.put("extension", extension);
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
