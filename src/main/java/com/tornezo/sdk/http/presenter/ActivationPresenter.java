/*
 * Handles the activation response. On success it builds an ActivateResult from the data block; on
 * failure it re-runs initialization or asks the user to retry or quit. When used with NetworkUtils
 * its methods run on the main thread, which lets them build and show dialogs directly. Both the
 * retry button and the code 4000 path call RmApiInside.getOkInstance().initialize() rather than
 * re-sending activation.
 */
package com.tornezo.sdk.http.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.tornezo.sdk.game.RmApiInside;
import com.tornezo.sdk.game.StorageConstants;
import com.tornezo.sdk.http.NetworkCallback;
import com.tornezo.sdk.listener.ActivateListener;
import com.tornezo.sdk.model.ActivateResult;
import com.tornezo.sdk.model.CommunityParam;
import com.tornezo.sdk.model.OtherSDKParam;
import com.tornezo.sdk.model.VerifyChannelParam;
import com.tornezo.sdk.utils.Helper;
import com.tornezo.sdk.utils.LocalStorage;
import com.tornezo.sdk.utils.LogUtil;
import com.tornezo.sdk.utils.StringUtil;
import com.tornezo.sdk.view.CommomDoubleDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On code 0 passes an ActivateResult to the listener. Code 4000 drops the stored device id and
 * re-initializes. Any other code, bad JSON (a code 0 answer without data too) or a transport error
 * shows a blocking retry/exit dialog.
 */
public class ActivationPresenter implements NetworkCallback {
    /**
     * Must be an Activity for the dialog paths, which cast it; it is also the context LocalStorage
     * uses.
     */
    private Context context;
    private ActivateListener listener;

    public ActivationPresenter(Context context, ActivateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String jsonResponse) {
        LogUtil.e("","SDK激活成功：" + jsonResponse);
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            ActivateResult activateResult = new ActivateResult();
            activateResult.setCode(jsonObject.optInt("code"));
            activateResult.setMsg(jsonObject.optString("msg"));

            if (activateResult.getCode() == 0) {
                // Unlike the opt getters, getJSONObject throws when data is missing or is not an
                // object, which routes to the catch block.
                JSONObject data = jsonObject.getJSONObject("data");
                activateResult.setIsWxLogin(data.optInt("is_wx_login"));
                activateResult.setIsTapLogin(data.optInt("is_tap_login"));
                activateResult.setIsUmLogin(data.optInt("is_um_login"));
                // The server field is_open_certity feeds the real-name flag.
                activateResult.setIsRealName(data.optInt("is_open_certity"));

                // When is_data_open is 1 but sdk_notify is absent, sdkNotify stays unset rather
                // than zeroed. Only a value other than 1 (a missing key reads as 0) gets the
                // all-zero OtherSDKParam built below.
                if (data.optInt("is_data_open") == 1){
                    // optString serves as a presence test: an absent key yields an empty string,
                    // while an object yields its JSON text, so the block runs only when the key
                    // exists.
                    if (!StringUtil.isEmpty(data.optString("sdk_notify"))){
                        JSONObject sdk_notify = data.optJSONObject("sdk_notify");
                        OtherSDKParam sdkParam = new OtherSDKParam();
                        sdkParam.setIsTTReport(sdk_notify.optInt("tt"));
                        sdkParam.setIsGDTReport(sdk_notify.optInt("gdt"));
                        sdkParam.setIsRYReport(sdk_notify.optInt("ry"));
                        sdkParam.setIsKSReport(sdk_notify.optInt("ks"));
                        sdkParam.setIsBDReport(sdk_notify.optInt("bd"));
                        sdkParam.setIsUCReport(sdk_notify.optInt("uc"));
                        activateResult.setSdkNotify(sdkParam);
                    }
                }else {
                    OtherSDKParam sdkParam = new OtherSDKParam();
                    sdkParam.setIsTTReport(0);
                    sdkParam.setIsGDTReport(0);
                    sdkParam.setIsRYReport(0);
                    sdkParam.setIsKSReport(0);
                    sdkParam.setIsBDReport(0);
                    sdkParam.setIsUCReport(0);
                    activateResult.setSdkNotify(sdkParam);
                }
                // Same presence test; without community, the result's community stays unset.
                if (!StringUtil.isEmpty(data.optString("community"))){
                    JSONObject community = data.optJSONObject("community");
                    CommunityParam communityParam = new CommunityParam();
                    communityParam.setIsOpen(community.optInt("is_open"));
                    communityParam.setUrl(community.optString("url"));
                    activateResult.setCommunity(communityParam);
                }
                // verify's is_open becomes the verify flag, and the audit channel and package ids
                // are kept as strings.
                if (!StringUtil.isEmpty(data.optString("verify"))){
                    JSONObject verify = data.optJSONObject("verify");
                    VerifyChannelParam verifyChannelParam = new VerifyChannelParam();
                    verifyChannelParam.setIsVerify(verify.optInt("is_open"));
                    verifyChannelParam.setAuditChannelId(verify.optString("audit_channel_id"));
                    verifyChannelParam.setAuditPackageId(verify.optString("audit_package_id"));
                    activateResult.setVerify(verifyChannelParam);
                }
                // The listener is called only here; every other outcome goes to initialize() or
                // the dialog.
                listener.onActivateSuccess(activateResult);
            } else {
                if (activateResult.getCode() == 4000){
                    // The stored device id is removed before initialize() runs; InitPresenter
                    // writes a fresh device_id under this key when that succeeds.
                    LocalStorage.getInstance(context).clearEditor(StorageConstants.DEVICE_ID);

                    // 发起初始化请求
                    RmApiInside.getOkInstance().initialize();
                } else {
                    // A context that is not an Activity makes this cast throw before any dialog
                    // appears.
                    Activity activity = (Activity) context;
                    int theme = Helper.getResStyle(context, "dialog");
                    CommomDoubleDialog.OnSubmitListener leftListener = new CommomDoubleDialog.OnSubmitListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean check) {
                            // Retry dismisses the dialog first, then restarts from initialization,
                            // not activation.
                            dialog.dismiss();

                            // 发起初始化请求
                            RmApiInside.getOkInstance().initialize();

                        }
                    };
                    CommomDoubleDialog.OnCancelListener rightListener = new CommomDoubleDialog.OnCancelListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean check) {

                            // Quit ends the whole process rather than returning to the game;
                            // killProcess follows as a second call ending it by pid.
                            System.exit(0);
                            android.os.Process.killProcess(android.os.Process.myPid());

                        }
                    };
                    CommomDoubleDialog dialog = new CommomDoubleDialog(activity, "温馨提示", "登入失败，请检查网络装置后重试", "重新加载", "确认退出", theme, true, leftListener, rightListener);
                    dialog.show();
                }
            }
        } catch (JSONException e) {
            // Fields already set on activateResult before the throw are discarded; nothing reaches
            // the listener.
            e.printStackTrace();
            Activity activity = (Activity) context;

            int theme = Helper.getResStyle(context, "dialog");
            CommomDoubleDialog.OnSubmitListener leftListener = new CommomDoubleDialog.OnSubmitListener() {
                @Override
                public void onClick(Dialog dialog, boolean check) {
                    dialog.dismiss();

                    // 发起初始化请求
                    RmApiInside.getOkInstance().initialize();

                }
            };
            CommomDoubleDialog.OnCancelListener rightListener = new CommomDoubleDialog.OnCancelListener() {
                @Override
                public void onClick(Dialog dialog, boolean check) {

                    System.exit(0);
                    android.os.Process.killProcess(android.os.Process.myPid());

                }
            };
            CommomDoubleDialog dialog = new CommomDoubleDialog(activity, "温馨提示", "登入失败，请检查网络装置后重试", "重新加载", "确认退出", theme, true, leftListener, rightListener);
            dialog.show();
        }
    }

    @Override
    public void onError(String errorMsg) {
        // errorMsg is not shown; the user sees the same fixed text as for server-side failures.
        Activity activity = (Activity) context;
        int theme = Helper.getResStyle(context, "dialog");
        CommomDoubleDialog.OnSubmitListener leftListener = new CommomDoubleDialog.OnSubmitListener() {
            @Override
            public void onClick(Dialog dialog, boolean check) {
                dialog.dismiss();

                // 发起初始化请求
                RmApiInside.getOkInstance().initialize();

            }
        };
        CommomDoubleDialog.OnCancelListener rightListener = new CommomDoubleDialog.OnCancelListener() {
            @Override
            public void onClick(Dialog dialog, boolean check) {

                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());

            }
        };
        CommomDoubleDialog dialog = new CommomDoubleDialog(activity, "温馨提示", "登入失败，请检查网络装置后重试", "重新加载", "确认退出", theme, true, leftListener, rightListener);
        dialog.show();
    }

}
