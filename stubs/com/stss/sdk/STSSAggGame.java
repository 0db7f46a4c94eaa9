package com.stss.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.stss.sdk.bean.STSSPayParams;
import com.stss.sdk.bean.STSSUserExtraData;
import com.stss.sdk.verify.STSSUToken;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the channel's aggregated SDK (sign-in and billing), which can't be had here. It
 * answers through the listener given to setSDKListener: init succeeds; login signs in the channel
 * user uid with a fresh token, or fails while refuseLogin is set; logout and exit answer at once;
 * orderAndPay leaves the order unpaid, and only a test's call to payResult reports it paid.
 * Every call is printed and kept in calls for a run or test to read.
 */
public class STSSAggGame {
    public static final List<String> calls = new ArrayList<>();
    public static String uid = "10001";
    public static boolean refuseLogin = false;
    private static STSSAggSdkListener listener;

    public static void setSDKListener(STSSAggSdkListener sdkListener) {
        listener = sdkListener;
    }

    public static void init(Activity activity) {
        record("init");
        listener.onResult(1, "init success");
    }

    public static void login() {
        record("login");
        if (refuseLogin) {
            listener.onAuthResult(new STSSUToken(false, "", ""));
        } else {
            listener.onAuthResult(new STSSUToken(true, uid, UUID.randomUUID().toString()));
        }
    }

    public static void logout() {
        record("logout");
        listener.onLogout();
    }

    public static void exit() {
        record("exit");
        listener.onExitResult();
    }

    public static void orderAndPay(STSSPayParams params) {
        record("orderAndPay " + params);
    }

    /**
     * For tests only: the channel reports the order paid.
     */
    public static void payResult() {
        listener.onPayResult(new PayResult());
    }

    public static void roleCreate(STSSUserExtraData data) {
        record("roleCreate " + data);
    }

    public static void roleEnterGame(STSSUserExtraData data) {
        record("roleEnterGame " + data);
    }

    public static void roleUpdateInfor(STSSUserExtraData data) {
        record("roleUpdateInfor " + data);
    }

    public static void onBackPressed() {
        record("onBackPressed");
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        record("onConfigurationChanged");
    }

    public static void onCreate() {
        record("onCreate");
    }

    public static void onRestart() {
        record("onRestart");
    }

    public static void onStart() {
        record("onStart");
    }

    public static void onResume() {
        record("onResume");
    }

    public static void onNewIntent(Intent intent) {
        record("onNewIntent");
    }

    public static void onPause() {
        record("onPause");
    }

    public static void onStop() {
        record("onStop");
    }

    public static void onDestroy() {
        record("onDestroy");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        record("onActivityResult " + requestCode + " " + resultCode);
    }

    private static void record(String call) {
        System.out.println("channel: " + call);
        calls.add(call);
    }
}
