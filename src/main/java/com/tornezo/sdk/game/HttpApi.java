/*
 * Builds JSON request bodies from the identifiers held on the RmApiInside instance plus caller
 * arguments, and posts them to paths under Constants.SERVER_URL through
 * NetworkUtils.makePostRequest. Each call hands a presenter to makePostRequest, wrapping the
 * caller's listener where there is one, so the response goes to that presenter. Apart from
 * initApi, every body carries game_id, apply_id (taken from appId), channel_id, package_id,
 * device_id (taken from sdk_deviceId), a version field and a sign field put last. Order and role
 * reports read userInfo, so they depend on login having set it first.
 */
package com.tornezo.sdk.game;

import android.app.Activity;
import android.content.Context;

import com.tornezo.sdk.http.NetworkUtils;
import com.tornezo.sdk.http.presenter.ActivationPresenter;
import com.tornezo.sdk.http.presenter.InitPresenter;
import com.tornezo.sdk.http.presenter.PayPrePresenter;
import com.tornezo.sdk.http.presenter.ReportPresenter;
import com.tornezo.sdk.http.presenter.UserInfoPresenter;
import com.tornezo.sdk.listener.ActivateListener;
import com.tornezo.sdk.listener.InitializeListener;
import com.tornezo.sdk.listener.LoginListener;
import com.tornezo.sdk.listener.PayPreListener;
import com.tornezo.sdk.model.DeviceInfo;
import com.tornezo.sdk.model.ReportData;
import com.tornezo.sdk.utils.AESUtil;
import com.tornezo.sdk.utils.DeviceInfoUtil;
import com.tornezo.sdk.utils.LogUtil;
import com.tornezo.sdk.utils.PackageInfoUtil;

import org.json.JSONObject;

public class HttpApi {
    public static void initApi(Context context, InitializeListener initializeInfoListener) {
        // Starts from the collected device data, then overwrites its ids with the values on the
        // RmApiInside instance, so those values must already be set before initialisation runs.
        DeviceInfo initApiInfo = DeviceInfoUtil.getDeviceInfo(context);
        initApiInfo.setOaid(RmApiInside.getOkInstance().oaid);
        initApiInfo.setGameId(RmApiInside.getOkInstance().gameId);
        initApiInfo.setAppId(RmApiInside.getOkInstance().appId);
        initApiInfo.setChannelId(RmApiInside.getOkInstance().channelId);
        initApiInfo.setPackageId(RmApiInside.getOkInstance().packageId);
        initApiInfo.setAppVersion(PackageInfoUtil.getVersionName(context));
        // This body comes from DeviceInfo.toJSON, and this method adds no sign field of its own.
        NetworkUtils.makePostRequest(Constants.SERVER_URL + "/sdk/initialization", initApiInfo.toJSON(), new InitPresenter(context, initializeInfoListener));
    }

    /**
     *  激活接口
     */
    public static void activateApi(Context context, ActivateListener activateListener) {
        JSONObject jsonObject = new JSONObject();
        try{
            // This is the SDK-held device id from the RmApiInside instance, not a value read from
            // the device here.
            jsonObject.put("device_id", RmApiInside.getOkInstance().sdk_deviceId);  //设备号
            jsonObject.put("game_id", RmApiInside.getOkInstance().gameId);
            jsonObject.put("apply_id", RmApiInside.getOkInstance().appId);
            jsonObject.put("channel_id", RmApiInside.getOkInstance().channelId);
            jsonObject.put("package_id", RmApiInside.getOkInstance().packageId);
            jsonObject.put("package_name", PackageInfoUtil.getPackageName(context));
            jsonObject.put("ver", Constants.GAME_SDK_VERSION);
            jsonObject.put("app_version", PackageInfoUtil.getVersionName(context));

            // The sign is computed from the object before the sign key exists, so every other
            // field must be put ahead of this line to be part of the value passed in.
            jsonObject.put("sign", AESUtil.md5Encrypt(jsonObject));
        } catch(Exception e) {
            e.printStackTrace();
            LogUtil.e("dev_user", "Exception:" + e);
        }

        NetworkUtils.makePostRequest(Constants.SERVER_URL + "/sdk/activation", jsonObject.toString(), new ActivationPresenter(context, activateListener));
    }

    /**
     * 下单
     */
    public static void goToPayApi(Activity activity, String cpOrderId, String productId,
                                  int orderAmount, String serverId, String serverName, String playerId,
                                  String playerName, String ext, PayPreListener payPreListener) {
        JSONObject jsonObject = new JSONObject();
        try{
            // userInfo is dereferenced before any field is put, so it must already be set. If
            // building the body throws, no order is posted and the listener is told.
            String userId = RmApiInside.getOkInstance().userInfo.getUserId();
            String userName = RmApiInside.getOkInstance().userInfo.getUserName();
            jsonObject.put("game_id", RmApiInside.getOkInstance().gameId);
            jsonObject.put("apply_id", RmApiInside.getOkInstance().appId);
            jsonObject.put("channel_id", RmApiInside.getOkInstance().channelId);
            jsonObject.put("package_id", RmApiInside.getOkInstance().packageId);
            jsonObject.put("device_id", RmApiInside.getOkInstance().sdk_deviceId);
            jsonObject.put("cp_order_id", cpOrderId);
            jsonObject.put("user_id", userId);
            jsonObject.put("user_name", userName);
            jsonObject.put("server_id", serverId);
            jsonObject.put("server_name", serverName);
            jsonObject.put("role_id", playerId);
            jsonObject.put("role_name", playerName);
            jsonObject.put("product_id", productId);
            jsonObject.put("order_amount", orderAmount);
            // The pf_id value is fixed and does not come from any argument.
            jsonObject.put("pf_id", "1");
            jsonObject.put("ver", Constants.GAME_SDK_VERSION);
            jsonObject.put("ext", ext);

            jsonObject.put("sign", AESUtil.md5Encrypt(jsonObject));
        } catch(Exception e){
            e.printStackTrace();
            LogUtil.e("", e.getMessage());
            LogUtil.e("", e.toString());
            LogUtil.e("", "下单出现问题");
            payPreListener.onFailure(Constants.ERROR_CODE_SYSTEM, "下单出现问题");
            return;
        }

        // Reached only when the whole body was built; PayPrePresenter gets the listener, so
        // success and server errors are reported from the response side.
        NetworkUtils.makePostRequest(Constants.SERVER_URL + "/sdk/order", jsonObject.toString(),
                new PayPrePresenter(payPreListener));
    }

    public static void loginZWYXApi(Context context, String uid, String accessToken, LoginListener loginListener) {
        // If initialisation has not set isInitalized, the user sees a toast and the method returns
        // without posting and without calling loginListener.
        if(!RmApiInside.isInitalized) {
            RmApiInside.getOkInstance().makeToast("初始化失败，请退出程序后再试");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("game_id", RmApiInside.getOkInstance().gameId);
            jsonObject.put("apply_id", RmApiInside.getOkInstance().appId);
            jsonObject.put("channel_id", RmApiInside.getOkInstance().channelId);
            jsonObject.put("package_id", RmApiInside.getOkInstance().packageId);
            jsonObject.put("device_id", RmApiInside.getOkInstance().sdk_deviceId);
            jsonObject.put("uid", uid);
            // uid and accessToken come from the caller and are sent as given.
            jsonObject.put("access_token", accessToken);
            jsonObject.put("ver", Constants.GAME_SDK_VERSION);

            // As with the other bodies, the sign is computed last over every field already put.
            jsonObject.put("sign", AESUtil.md5Encrypt(jsonObject));
        } catch(Exception e){
            RmApiInside.getOkInstance().makeToast("注册失败，请稍后再试");
        }

        NetworkUtils.makePostRequest(Constants.SERVER_URL + "/sdk/login_main/zhenwanlogin", jsonObject.toString(),
                new UserInfoPresenter(loginListener));
    }

    /**
     * 角色上报
     */
    public static void reportRoleApi(Activity activity, ReportData.RoleType roleType, String serverId, String serverName, String playerId,
                                     String playerName, int playerGrade, String level){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("game_id", RmApiInside.getOkInstance().gameId);
            jsonObject.put("apply_id", RmApiInside.getOkInstance().appId);
            jsonObject.put("channel_id", RmApiInside.getOkInstance().channelId);
            jsonObject.put("package_id", RmApiInside.getOkInstance().packageId);
            jsonObject.put("device_id", RmApiInside.getOkInstance().sdk_deviceId);
            // This body carries the version twice, as sdk_ver here and as ver below, both set to
            // GAME_SDK_VERSION.
            jsonObject.put("sdk_ver", Constants.GAME_SDK_VERSION);
            // userInfo is dereferenced here; if it is null, the exception goes to the catch below,
            // so nothing is posted and no callback is made.
            jsonObject.put("user_name", RmApiInside.getOkInstance().userInfo.getUserName());
            jsonObject.put("user_id", RmApiInside.getOkInstance().userInfo.getUserId());
            jsonObject.put("server_id", serverId);
            jsonObject.put("server_name", serverName);
            jsonObject.put("player_id", playerId);
            jsonObject.put("player_name", playerName);
            jsonObject.put("player_grade", playerGrade);
            jsonObject.put("level", level);

            // Each role type maps to one type string; a value not listed leaves type out of the
            // body. A null roleType makes the switch throw, which the catch absorbs, so nothing is
            // sent.
            switch (roleType) {
                case TYPE_CREATE_ROLE:
                    jsonObject.put("type", "create");
                    break;
                case TYPE_LOGIN_ROLE:
                    jsonObject.put("type", "login");
                    break;
                case TYPE_UPGRADE_ROLE:
                    jsonObject.put("type", "upgradation");
                    break;
                case TYPE_PASS_LEVEL:
                    jsonObject.put("type", "level");
                    break;
                default:
                    break;
            }
            jsonObject.put("ver", Constants.GAME_SDK_VERSION);
            jsonObject.put("sign", AESUtil.md5Encrypt(jsonObject));
            // The post sits inside the try, so it runs only when every put and the sign succeeded;
            // ReportPresenter takes no listener, so the caller gets no result.
            NetworkUtils.makePostRequest(Constants.SERVER_URL + "/sdk/click_game",
                    jsonObject.toString(), new ReportPresenter());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
