/*
 * Connects the game's script side to the RmApi SDK. The static String methods are called from JS,
 * and CallJs sends results back by running a call on a global GZWSDK object on the GL thread. Init
 * and login results are kept as JSON text in initData and loginData, with hasInit and hasLogin as
 * flags, so sdkInit and sdkLogin can replay a result that arrived before JS asked for it. login,
 * logout and pay are posted to the UI thread, and JSON payloads reach JS as escaped template
 * literals. All of this state is static and shared by every caller.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tornezo.sdk.RmApi;
import com.tornezo.sdk.listener.GameSDKInitListener;
import com.tornezo.sdk.listener.GameSDKLoginListener;
import com.tornezo.sdk.listener.GameSDKPayResultListener;
import com.tornezo.sdk.model.ReportData;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ZWSDKTool {

    /**
     * Set only on a successful init. A failure still fills initData but leaves this false, so a
     * later sdkInit sends nothing.
     */
    public static boolean hasInit = false;
    public static String initData = "";
    /**
     * Becomes true on login success and false again on logout. Login failure or cancel overwrites
     * loginData without changing this flag.
     */
    public static boolean hasLogin = false;
    public static String loginData = "";
    /**
     * Set in the activity's onCreate. pay and submitExtraData pass this to RmApi, while the other
     * calls use Constant.gameAppActivity.
     */
    public static HandsomeAppActivity mainActivity;
    public static String TAG = "hoban";


    /**
     * Builds the statement if(GZWSDK)GZWSDK.method(param) and evaluates it on the GL thread. param
     * is pasted in as source text, so it must be a valid JS expression, and an empty param gives a
     * call with no arguments. For example, loginCallback with `{"result":"failed"}` runs
     * GZWSDK.loginCallback(`{"result":"failed"}`).
     */
    public static void CallJs(final String method, final String param) {
        Constant.gameAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d("GZWSDK","CallJs result." + "method:"+ method);
                String js = "if(GZWSDK)GZWSDK." + method + "(" + param + ")";
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }

        });

    }

    // Wraps a value in a JS template literal, escaping characters that would end it or start a substitution
    private static String toJsTemplate(String value) {
        // Backslashes are doubled first so the escapes added after them are not escaped again; for
        // example a`b$c becomes `a\`b\$c`. A null value becomes the text null.
        return "`" + String.valueOf(value).replace("\\", "\\\\").replace("`", "\\`").replace("$", "\\$") + "`";
    }

    /**
     * Starts the SDK init. Success sets hasInit and initData; either way initCallback is sent.
     */
    public static void init() {
        RmApi.initSDK(Constant.gameAppActivity, new GameSDKInitListener() {
            @Override
            public void onInitSuccess(boolean isReInit) {
                hasInit = true;
                JSONObject initInfo = new JSONObject();
                initInfo.put("result", "success");
                initData = JSON.toJSONString(initInfo);
                CallJs("initCallback", toJsTemplate(initData));
            }

            @Override
            public void onInitFailure(int code, String msg) {
                JSONObject initInfo = new JSONObject();
                initInfo.put("result", "failed");
                initData = JSON.toJSONString(initInfo);
                CallJs("initCallback", toJsTemplate(initData));
            }
        });
    }

    public static void login() {
        // The SDK login is posted to the UI thread, so this returns before any listener method
        // runs.
        Constant.gameAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RmApi.login(new GameSDKLoginListener() {
                    @Override
                    public void onLoginFailure(final int code,final String msg) {
                        JSONObject loginInfo = new JSONObject();

                        try {
                            loginInfo.put("result", "failed");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        loginData = JSON.toJSONString(loginInfo);
                        CallJs("loginCallback", toJsTemplate(loginData));
                    }

                    @Override
                    public void onLoginCancelled() {
                        JSONObject loginInfo = new JSONObject();
                        try {
                            loginInfo.put("result", "failed");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        loginData = JSON.toJSONString(loginInfo);
                        CallJs("loginCallback", toJsTemplate(loginData));
                    }

                    @Override
                    public void onLoginSucess(String sid,String uid, String userName, String access_token) {

                        hasLogin = true;
                        JSONObject loginInfo = new JSONObject();
                        try {
                            loginInfo.put("result", "success");
                            loginInfo.put("uid", uid);
                            loginInfo.put("uname", userName);
                            loginInfo.put("token",access_token);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        loginData = JSON.toJSONString(loginInfo);
                        CallJs("loginCallback", toJsTemplate(loginData));
                    }
                    @Override
                    public void onLogoutSucess() {

                        hasLogin = false;
                        CallJs("onSwitchAccountCallback", "");
                    }
                });
            }
        });
    }

    /**
     * Only posts RmApi.logout to the UI thread and returns an empty string at once; args is
     * ignored.
     */
    public static String logout(String args){
        Constant.gameAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RmApi.logout();
            }
        });
        return "";
    }

    /**
     * Parses args on the calling thread, then posts startPay to the UI thread and returns an empty
     * string at once. The amount is multiplied by 100, so 6 becomes 600. Malformed JSON or a
     * missing amount throws here before anything is posted. roleLevel is parsed as an int later,
     * on the UI thread.
     */
    public static String pay(String args){
            JSONObject info = JSONObject.parseObject(args);
            final String cpOrderId = info.getString("billno");//订单号
            final String productID = info.getString("productId");//商品码
            final int amount = info.getInteger("amount")*100;//金额单位分
            final String serverID = info.getString("serverId");//角色服务器id
            final String serverName = info.getString("serverName"); //服务器名字
            final String roleId = info.getString("roleId");//角色ID
            final String roleName = info.getString("roleName");//角色名字
            final String roleLevel = info.getString("roleLevel");//角色等级
            // roleVipLevel is only logged; startPay is given the literal 1.
            String roleVipLevel = "1";//vip,传1
            // Passed to startPay unchanged as the role's balance.
            String roleBalance ="0";//游服余额
            Log.e(TAG,"cpOrderId:"+cpOrderId+
                    "productID:"+productID+
                    "amount:"+amount+
                    "serverID:"+serverID+
                    "serverName:"+serverName+
                    "roleId:"+roleId+
                    "roleName:"+
                    roleName+"roleLevel:"+roleLevel+
                    "roleVipLevel:"+roleVipLevel+
                    "roleBalance:"+roleBalance);

        Constant.gameAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // roleId fills both the role-id argument and the final string argument.
                RmApi.startPay(mainActivity, cpOrderId, productID, amount, serverID, serverName, roleId, roleName, Integer.parseInt(roleLevel), 1, roleBalance, roleId, new GameSDKPayResultListener() {
                    @Override
                    public void onPaySucess(String transactionId, String goodId) {
                    }
                    @Override
                    public void onPayFail(String transactionId, String goodId, String errorMsg) {
                    }
                    @Override
                    public void onPayCancel(String transactionId, String goodId) {
                    }
                });
            }
        });
        return "";
    }

    /**
     * Replays the cached result only if init has already succeeded. If init failed or has not
     * finished, nothing is sent here, and a later success sends initCallback from init's own
     * listener. The callback argument is only logged.
     */
    public static String sdkInit(String callback){
        Log.e(TAG,"js call sdkInit param:" + callback);
        if (hasInit){
            CallJs("initCallback", toJsTemplate(initData));
        }
        return "";
    }

    /**
     * After a successful login the cached loginData is sent again without contacting the SDK.
     * Otherwise a new login starts, and its listener sends loginCallback.
     */
    public static String sdkLogin(String callback){
        Log.e(TAG,"js call sdkLogin param:" + callback);
        if (hasLogin){
            CallJs("loginCallback", toJsTemplate(loginData));
        }else {
            login();
        }
        return "";
    }

    public static String submitExtraData(String data){
        Log.e(TAG,"submitExtraData param:" + data);
        // A malformed JSON string, a missing scene_Id, or a roleLevel or vip that is not an
        // integer throws before any report is made. The exception is caught and printed, and an
        // empty string is still returned.
        try {
            JSONObject jsonObject = JSONObject.parseObject(data);
            String serverId = jsonObject.getString("zoneId");
            String serverName = jsonObject.getString("zoneName");
            String roleId = jsonObject.getString("roleId");
            String roleName = jsonObject.getString("roleName");
            String gameBalance = jsonObject.getString("balance");
            // roleLevel is passed to reportRole twice, once parsed as an int and once as the raw
            // string.
            int introleLevel = Integer.parseInt(jsonObject.getString("roleLevel"));
            String roleLevel = jsonObject.getString("roleLevel");
            int vipLevelInt = Integer.parseInt(jsonObject.getString("vip"));
            String roleCreate = jsonObject.getString("roleCTime");
            String scene_id = jsonObject.getString("scene_Id");
            String battle = jsonObject.getString("gameRolePower");
            // createRole, enterServer, levelUp and battelPowerChange each map to one
            // ReportData.RoleType, and any other scene_Id reports nothing. Each report adds the
            // current time in milliseconds as a string.
            if (scene_id.equals("createRole")){
                Log.e(TAG,"createRole");
                RmApi.reportRole(mainActivity,ReportData.RoleType.TYPE_CREATE_ROLE,serverId,serverName,roleId,roleName,introleLevel,roleLevel,vipLevelInt,gameBalance,roleCreate,System.currentTimeMillis()+"",battle);
            }else if (scene_id.equals("enterServer")){
                Log.e(TAG,"enterServer");
                RmApi.reportRole(mainActivity,ReportData.RoleType.TYPE_LOGIN_ROLE,serverId,serverName,roleId,roleName,introleLevel,roleLevel,vipLevelInt,gameBalance,roleCreate,System.currentTimeMillis()+"",battle);
            }else if (scene_id.equals("levelUp")){
                RmApi.reportRole(mainActivity,ReportData.RoleType.TYPE_UPGRADE_ROLE,serverId,serverName,roleId,roleName,introleLevel,roleLevel,vipLevelInt,gameBalance,roleCreate,System.currentTimeMillis()+"",battle);
            }else if (scene_id.equals("battelPowerChange")){
                RmApi.reportRole(mainActivity,ReportData.RoleType.TYPE_POWER_LEVEL,serverId,serverName,roleId,roleName,introleLevel,roleLevel,vipLevelInt,gameBalance,roleCreate,System.currentTimeMillis()+"",battle);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

}
