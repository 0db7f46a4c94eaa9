package org.cocos2dx.javascript;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HandsomeAppActivity extends Cocos2dxActivity{
    Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

    }
    static void Vibrator(){
    }

    
    /**
     * The argument is ignored. Constant.gameAppActivity must be set before this is called.
     */
    public static String getPackName(String notMattered){return  Constant.gameAppActivity.getPackageName();}
    /**
     * The argument is ignored; checked exceptions from the package lookup propagate.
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
     * Uses Constant.gameAppActivity because the method is static. It always returns "".
     */
    static String setClipData(String _pass){
        ClipboardManager data = (ClipboardManager) Constant.gameAppActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        data.setPrimaryClip(ClipData.newPlainText("Label",_pass));
        return "";
    }
}
