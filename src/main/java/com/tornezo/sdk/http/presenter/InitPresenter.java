/*
 * Handles the initialization response. A code 0 answer with a data object yields a device id,
 * which is kept on RmApiInside, persisted under StorageConstants.DEVICE_ID and passed to the
 * listener. Every other outcome shows a retry/exit dialog whose retry calls initialize() again, so
 * failures loop back here until success or exit. The listener never hears of a failure.
 */
package com.tornezo.sdk.http.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.tornezo.sdk.game.RmApiInside;
import com.tornezo.sdk.game.StorageConstants;
import com.tornezo.sdk.http.NetworkCallback;
import com.tornezo.sdk.listener.InitializeListener;
import com.tornezo.sdk.model.InitializeResult;
import com.tornezo.sdk.utils.Helper;
import com.tornezo.sdk.utils.LocalStorage;
import com.tornezo.sdk.utils.LogUtil;
import com.tornezo.sdk.view.CommomDoubleDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class InitPresenter implements NetworkCallback {
    private Context context;
    private InitializeListener initializeListener;

    public InitPresenter(Context context, InitializeListener initializeListener) {
        this.context = context;
        this.initializeListener = initializeListener;
    }

    @Override
    public void onSuccess(String jsonResponse) {

        LogUtil.e("","SDK初始化成功：" + jsonResponse);
        try {
            // Only this constructor can throw JSONException; the opt getters below return defaults
            // instead, so the catch covers text that is not a JSON object.
            JSONObject jsonObject = new JSONObject(jsonResponse);
            JSONObject data = jsonObject.optJSONObject("data");
            int code = jsonObject.optInt("code");
            String msg = jsonObject.optString("msg");

            // Example: {"code":0,"data":{"device_id":"abc"}} stores abc, while {"code":0} has no
            // data and shows the dialog; a missing code reads as 0.
            if (code == 0 && data != null) {
                // A missing device_id gives an empty string, which is still stored and reported as
                // success.
                String sdk_deviceId = data.optString("device_id");


                InitializeResult initializeResult = new InitializeResult(code, msg, sdk_deviceId);

                // Both copies are written before onInitSuccess, so code run by the listener
                // already sees the new id.
                RmApiInside.getOkInstance().sdk_deviceId = sdk_deviceId;
                LocalStorage.getInstance(context).putString(StorageConstants.DEVICE_ID, sdk_deviceId);
                initializeListener.onInitSuccess(initializeResult);
            } else {
                // The cast requires the context to be an Activity.
                Activity activity = (Activity) context;
                int theme = Helper.getResStyle(context, "dialog");
                CommomDoubleDialog.OnSubmitListener leftListener = new CommomDoubleDialog.OnSubmitListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean check) {
                        // The dialog is closed before retrying, so a repeated failure shows one
                        // new dialog instead of stacking onto this one.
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
        } catch (JSONException e) {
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
        // errorMsg is neither shown nor logged here; the dialog text is fixed.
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
