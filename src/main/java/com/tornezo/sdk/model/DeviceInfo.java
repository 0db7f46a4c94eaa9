/*
 * Collects device and app identifiers through setters and turns them into the signed JSON body
 * that toJSON returns. Each field is written under a snake-case key. AESUtil.md5Encrypt then signs
 * the object as it stands, and the result is added under sign. Ints such as osVersion and the
 * screen size go in as JSON numbers, so they enter the signed text as their decimal form, for
 * example screen_width=1080.
 */
package com.tornezo.sdk.model;

import com.tornezo.sdk.utils.AESUtil;
import com.tornezo.sdk.utils.LogUtil;

import org.json.JSONObject;

/**
 * 设备信息，toJSON 生成初始化接口的请求体
 */
public class DeviceInfo {
    private String oaid;
    private String gameId;
    private String appId;
    private String channelId;
    private String packageId;
    private String appVersion;
    private String mac;
    private String imei;
    private String androidId;
    private String imsi;
    private String phoneBrands;
    private String model;
    private int osVersion;
    private int screenWidth;
    private int screenHeight;

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setPhoneBrands(String phoneBrands) {
        this.phoneBrands = phoneBrands;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * sign is put last, over every field put before it.
     */
    public String toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put drops a key whose value is null, so a null String field is missing
            // from both the body and the signed text instead of being sent as null.
            jsonObject.put("oaid", oaid);
            jsonObject.put("game_id", gameId);
            // The appId value is written under the key apply_id.
            jsonObject.put("apply_id", appId);
            jsonObject.put("channel_id", channelId);
            jsonObject.put("package_id", packageId);
            jsonObject.put("app_version", appVersion);
            jsonObject.put("mac", mac);
            jsonObject.put("imei", imei);
            jsonObject.put("android_id", androidId);
            jsonObject.put("imsi", imsi);
            jsonObject.put("phone_brands", phoneBrands);
            jsonObject.put("model", model);
            jsonObject.put("os_version", osVersion);
            jsonObject.put("screen_width", screenWidth);
            jsonObject.put("screen_height", screenHeight);

            // This must stay the last put, because the sign covers only the keys present now and a
            // field added after it would go unsigned. A receiver checks it by removing sign and
            // hashing the rest, as UtilsTest does.
            jsonObject.put("sign", AESUtil.md5Encrypt(jsonObject));
        } catch (Exception e) {
            // On failure the text built so far is still returned, without sign, and nothing is
            // thrown to the caller.
            e.printStackTrace();
            LogUtil.e("", "DeviceInfo toJSON:" + e);
        }
        return jsonObject.toString();
    }
}
