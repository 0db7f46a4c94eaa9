/*
 * Public static entry point that a game calls for SDK setup, login, logout, exit, payment, role
 * and product reports, and Activity lifecycle and result callbacks. Each method forwards its
 * arguments unchanged to the single RmApiInside instance returned by getOkInstance, so that
 * instance holds all SDK state and does the actual work. initSDK is meant to be called before the
 * rest, since the other methods read identifiers and user data that initialisation and login set
 * on that instance. Every method except initSDK checks that getOkInstance returned non-null and
 * otherwise does nothing, giving no callback and no error.
 */
package com.tornezo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tornezo.sdk.game.RmApiInside;
import com.tornezo.sdk.listener.GameSDKExitListener;
import com.tornezo.sdk.listener.GameSDKInitListener;
import com.tornezo.sdk.listener.GameSDKLoginListener;
import com.tornezo.sdk.listener.GameSDKPayResultListener;
import com.tornezo.sdk.model.ReportData;

public class RmApi {

    /**
     * 初始化方法
     */
    public static void initSDK(Context context, GameSDKInitListener gameSDKInitListener) {
        // Forwards without the null check the other methods use, so whatever getOkInstance returns
        // here is used directly and the init listener gets its result from RmApiInside.
        RmApiInside.getOkInstance().initSDK(context, gameSDKInitListener);
    }

    /**
     * 登陆接口方法
     */
    public static void login(GameSDKLoginListener gameSDKLoginListener) {
        // When no instance exists the call is dropped silently and the login listener is never
        // invoked, so a caller waiting on it gets no reply.
        if (RmApiInside.getOkInstance() != null) {
            RmApiInside.getOkInstance().login(gameSDKLoginListener);
        }
    }

    /**
     * 退出登录接口方法
     */
    public static void logout() {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().logout();
    }

    /**
     * 退出游戏接口
     */
    public static void exitGame(Activity activity, GameSDKExitListener gameSDKExitListener) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().exitGame(activity,gameSDKExitListener);
    }

    /**
     * 充值接口
     * @param activity              Activity
     * @param cpOrderId             游戏方发起的订单号
     * @param productId             游戏方商品号
     * @param orderAmount           订单金额
     * @param serverId              角色所在服
     * @param serverName            角色所在服名称
     * @param playerId              角色ID
     * @param playerName            角色名称
     * @param playerGrade           角色等级
     * @param vipLevel              角色VIP等级
     * @param roleBalance           角色余额
     * @param extra                 透传信息
     * @param gameSDKPayResultListener  支付结果监听
     */
    public static void startPay(Activity activity, String cpOrderId, String productId,
                                int orderAmount, String serverId, String serverName, String playerId,
                                String playerName, int playerGrade, int vipLevel, String roleBalance,
                                String extra, GameSDKPayResultListener gameSDKPayResultListener) {
        if (RmApiInside.getOkInstance() != null) {
            // Arguments keep the same order as this method's parameters; orderAmount, playerGrade
            // and vipLevel stay int while roleBalance and extra stay String, matching
            // RmApiInside's signature.
            RmApiInside.getOkInstance().startPay(activity,cpOrderId,productId,orderAmount, serverId,
                    serverName,playerId,playerName,playerGrade,vipLevel,roleBalance, extra, gameSDKPayResultListener);
        }
    }

    /**
     * 上报角色数据
     *
     * @param activity                  Activity
     * @param roleType                  角色行为类型
     * @param server_id                 区服ID
     * @param server_name               区服名称
     * @param player_id                 角色ID
     * @param player_name               角色名称
     * @param player_grade              角色等级
     * @param level                     角色侧等级
     * @param vip_level                 角色VIP等级
     * @param role_balance              角色余额
     * @param role_create_time          角色创建时间
     * @param role_update_time          角色更新时间
     * @param role_power                角色战力
     */
    public static void reportRole(Activity activity, ReportData.RoleType roleType, String server_id,
                                  String server_name, String player_id, String player_name,
                                  int player_grade, String level, int vip_level, String role_balance,
                                  String role_create_time, String role_update_time, String role_power) {
        if (RmApiInside.getOkInstance() != null) {
            // Passes all thirteen values, including the role type enum and the string-typed
            // balance, times and power, straight through without checking or conversion.
            RmApiInside.getOkInstance().reportRole(activity,roleType,server_id,server_name, player_id,
                    player_name,player_grade, level,vip_level, role_balance, role_create_time,
                    role_update_time,role_power);
        }
    }

    /**
     * 商品浏览上报接口
     * @param context               上下文对象
     * @param productId             商品ID
     * @param productName           商品名称
     * @param productAmount 	商品价格
     */
    public static void reportProductShow(Context context, String productId, String productName, String productAmount){
        if (RmApiInside.getOkInstance() != null) {
            // Product id, name and amount all travel as strings; this method does not parse the
            // amount into a number.
            RmApiInside.getOkInstance().reportProductShow( context, productId, productName,productAmount);
        }
    }

    /**
     * The lifecycle methods below are meant to be called from the matching Activity callbacks;
     * each one only forwards its arguments, and does nothing if no instance exists.
     */
    public static void onStart(Activity activity) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onStart(activity);
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onConfigurationChanged(newConfig);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onWindowFocusChanged(hasFocus);
    }

    public static void onRestart(Activity activity) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onRestart(activity);
    }

    public static void onResume(Activity activity) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onPause(activity);
    }

    public static void onStop(Activity activity) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onStop(activity);
    }

    public static void onDestroy(Activity activity) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onDestroy(activity);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onNewIntent(activity, intent);
    }

    /**
     * requestCode, resultCode and the result Intent are passed on unchanged, so RmApiInside
     * decides which results belong to the SDK.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    public static void onSaveInstanceState(Bundle outState) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onSaveInstanceState(outState);
    }

    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onRestoreInstanceState(savedInstanceState);
    }

    /**
     * The permissions and grantResults arrays are passed by reference, so entries at the same
     * index belong together exactly as Android delivered them.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        if (RmApiInside.getOkInstance() != null)
            RmApiInside.getOkInstance().onRequestPermissionsResult(activity,
                    requestCode, permissions, grantResults);
    }

}
