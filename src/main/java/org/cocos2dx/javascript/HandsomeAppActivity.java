/*
 * Hosts the Cocos2d-x game and passes each Android lifecycle and system callback on to RmApi after
 * the superclass has handled it. onCreate publishes the instance through Constant.gameAppActivity
 * and ZWSDKTool.mainActivity, records the app's version name and then starts SDK init. The static
 * helpers that read Constant.gameAppActivity therefore work only after onCreate has run. Back goes
 * through the SDK's exit flow instead of closing the activity directly.
 */
package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Vibrator;

import com.tornezo.sdk.RmApi;
import com.tornezo.sdk.listener.GameSDKExitListener;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HandsomeAppActivity extends Cocos2dxActivity{
    Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so the static Vibrator method can reach it through the published
        // activity.
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        Constant.gameAppActivity = this;
        // Both references are set before ZWSDKTool.init runs, because init passes
        // Constant.gameAppActivity to the SDK and its callbacks post to it through CallJs.
        ZWSDKTool.mainActivity = this;
        // If the version lookup fails, the error is only printed, Constant.NativeVersion is left
        // as it was, and init still runs.
        try {
            Constant.NativeVersion = getVersionName("");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ZWSDKTool.init();
    }

    /**
     * Each lifecycle override calls super first and then forwards the same arguments to the
     * matching RmApi method.
     */
    @Override
    protected void onStart() {
        super.onStart();
        RmApi.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        RmApi.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RmApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RmApi.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        RmApi.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RmApi.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        RmApi.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RmApi.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        RmApi.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        RmApi.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        RmApi.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RmApi.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        RmApi.onWindowFocusChanged(hasFocus);
    }

    /**
     * Back asks the SDK to exit; the activity finishes when the SDK answers onExit.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back on its own never closes the activity; only
        // the SDK's onExit does.
        RmApi.exitGame(this, new GameSDKExitListener() {
            @Override
            public void onExit() {
                finish();
            }
        });
    }

    /**
     * Vibrates for 100 ms through the vibrator stored by onCreate on the activity in
     * Constant.gameAppActivity.
     */
    static void Vibrator(){
        Constant.gameAppActivity.vibrator.vibrate(100);
    }

    
    /**
     * The String parameter here and in nativeVersion and getSdkName is ignored; it only fills a
     * one-argument signature.
     */
    public static String getPackName(String notMattered){return  Constant.gameAppActivity.getPackageName();}
    /**
     * Reads versionName of this app's own package. getPackageInfo can throw
     * PackageManager.NameNotFoundException, which onCreate catches.
     */
    private String getVersionName(String notMattered) throws Exception {
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
        String version = packInfo.versionName;
        return version;
    }
    
    
    static String nativeVersion(String notMattered){
        return Constant.NativeVersion;
    }
    static String getSdkName(String notMattered){
        return Constant.SdkName;
    }



    /**
     * Puts text on the system clipboard as plain text under the label "Label" and always returns
     * an empty string.
     */
    static String setClipData(String text){
        ClipboardManager clipboard = (ClipboardManager) Constant.gameAppActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("Label",text));
        return "";
    }
}
