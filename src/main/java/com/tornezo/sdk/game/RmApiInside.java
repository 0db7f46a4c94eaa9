/*
 * Connects a game to the STSSAggGame SDK and to a backend reached through HttpApi, keeping all
 * shared state on one lazily created singleton. Startup runs as a chain: initSDK registers the
 * STSSAggGame listener, then calls initialize to get a device id. A successful device id triggers
 * activate, and activateSuccess then calls STSSAggGame.init; init success finally reaches the game
 * through onResult. Login and payment first call the backend or the SDK and report back through
 * the listener registered in ZWYXSDKInitListener. That listener reads the most recently stored
 * game listeners and order ids from the instance. The host activity must forward its lifecycle
 * events to the on* methods.
 */
package com.tornezo.sdk.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.stss.sdk.InitResult;
import com.stss.sdk.PayResult;
import com.stss.sdk.STSSAggGame;
import com.stss.sdk.STSSAggSdkListener;
import com.stss.sdk.bean.STSSPayParams;
import com.stss.sdk.bean.STSSUserExtraData;
import com.stss.sdk.verify.STSSUToken;
import com.tornezo.sdk.listener.ActivateListener;
import com.tornezo.sdk.listener.GameSDKExitListener;
import com.tornezo.sdk.listener.GameSDKInitListener;
import com.tornezo.sdk.listener.GameSDKLoginListener;
import com.tornezo.sdk.listener.GameSDKPayResultListener;
import com.tornezo.sdk.listener.InitializeListener;
import com.tornezo.sdk.listener.LoginListener;
import com.tornezo.sdk.listener.PayPreListener;
import com.tornezo.sdk.model.ActivateResult;
import com.tornezo.sdk.model.InitializeResult;
import com.tornezo.sdk.model.PayPreMessage;
import com.tornezo.sdk.model.ReportData;
import com.tornezo.sdk.model.UserInfo;
import com.tornezo.sdk.utils.DeviceInfoUtil;
import com.tornezo.sdk.utils.KitIOUtil;
import com.tornezo.sdk.utils.LocalStorage;
import com.tornezo.sdk.utils.LogUtil;
import com.tornezo.sdk.utils.PackageInfoUtil;
import com.tornezo.sdk.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class RmApiInside {

    /**
     * Guards only the creation and reading of the singleton reference; the other static and
     * instance fields are read and written without it.
     */
    private static final Lock lock = new ReentrantLock();
    /**
     * Assigned only by the constructor, so the context from the first getInstance call is kept for
     * the life of the process. Toasts, storage and HTTP calls use it, and ZWYXSDKInit casts it to
     * Activity.
     */
    public static Context mContext;
    private static RmApiInside instance = null;
    /**
     * Set true as soon as a device id is known, whether stored or fetched, before activation has
     * finished.
     */
    public static boolean isInitalized = false;
    /**
     * Set only in activateSuccess; while it is false, login shows a toast and returns without
     * calling back.
     */
    public static boolean isActivate = false;
    /**
     * Filled from LocalStorage in initSDK; if it is still empty when initialize runs,
     * DeviceInfoUtil.getOaid is asked instead.
     */
    public static String oaid = "";

    /**
     * Game-side listeners are replaced on every public call that takes one, and the SDK callbacks
     * read them through instance, so only the latest listener hears a result.
     */
    public GameSDKInitListener gameSDKInitListener;
    private GameSDKLoginListener gameSDKLoginListener;
    public GameSDKExitListener gameSDKExitListener;
    private GameSDKPayResultListener gameSDKPayResultListener;

    public String sdk_deviceId = "";
    /**
     * These ids are filled from package config in initSDK only when empty, so values set
     * beforehand win. Activation may later overwrite channelId and packageId with audit values.
     */
    public String appId = "";
    public String gameId = "";
    public String channelId = "";
    public String packageId = "";
    /**
     * Written by startPay and read by onPayResult, so a second startPay before the first result
     * arrives changes which order the game is told about.
     */
    public String gameCPOrderId = "";//余额成功后，游戏端 需要加钱 的订单号
    public String gameProductId = "";//余额成功后，游戏端 需要加钱 的商品ID
    /**
     * Comes from the callbackUrl key of mm_settings.json in assets; it stays empty if the file is
     * missing or cannot be parsed.
     */
    public String payCallBackUrl = "";
    /**
     * This class only ever clears it, on login start, login failure and logout; the UserInfo from
     * a successful backend login is passed to the listener but not stored here.
     */
    public UserInfo userInfo = null;
    public String zwUserId = "";
    public boolean isCommunity = false;
    public String communityUrl = "";

    /**
     * 上次点击支付的时间
     */
    protected long lastClickPayTime = 0;


    /**
     * Private so instances come only from getInstance, which stores the context in the static
     * field.
     */
    private RmApiInside(Context context) {
        mContext = context;
    }


    /**
     * Creates the instance under the lock on the first call only; the context passed on later
     * calls is ignored.
     */
    public static RmApiInside getInstance(Context context) {
        try {
            lock.lock();
            if (instance == null) {
                instance = new RmApiInside(context);
            }
            return instance;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns null until getInstance or initSDK has run once.
     */
    public static RmApiInside getOkInstance() {
        try {
            lock.lock();
            return instance;
        } finally {
            lock.unlock();
        }
    }


    /**
     * The context must be an Activity, because it is cast on the next lines and again during SDK
     * init. All further startup proceeds asynchronously from the initialize call at the end.
     */
    public static void initSDK(final Context context, final GameSDKInitListener gameSDKInitListener) {
        if (gameSDKInitListener == null) {
            throw new IllegalArgumentException("GameSDKInitListener can not be null!");
        }

        RmApiInside.getInstance(context);
        // Forwards the create event to STSSAggGame here, before any init request is made.
        instance.onCreate((Activity) context);

        Constants.DEBUG = PackageInfoUtil.getConfigInt(context, Constants.SIGN_DEBUG);
        try {
            // Any read or JSON failure is printed and swallowed, leaving payCallBackUrl unchanged
            // and startup continuing.
            String settingsStr = KitIOUtil.getStringFromAssets(context, "mm_settings.json");
            JSONObject settingsJson = new JSONObject(settingsStr);
            String callBackUrl = settingsJson.optString("callbackUrl");
            instance.payCallBackUrl = callBackUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The STSSAggGame listener is registered before initialize can lead to STSSAggGame.init,
        // so the init result from onResult has a receiver. The game listener is stored on the next
        // line for the same reason.
        instance.ZWYXSDKInitListener(context);//注册监听
        instance.gameSDKInitListener = gameSDKInitListener;

        // 获取设备标识
        oaid = LocalStorage.getInstance(context).getString("oaid");
        // When no oaid was stored, DeviceInfoUtil.getDeviceIds is started here. initialize still
        // falls back to getOaid if the field is empty by then.
        if (StringUtil.isEmpty(oaid))
            DeviceInfoUtil.getDeviceIds(context, true, true, true);

        // Each id falls back to package config only when empty, and all must be set before
        // initialize runs because the backend calls read them from the instance.
        if (StringUtil.isEmpty(instance.appId))
            instance.appId = PackageInfoUtil.getAppID(context);
        if (StringUtil.isEmpty(instance.gameId))
            instance.gameId = PackageInfoUtil.getGameID(context);
        if (StringUtil.isEmpty(instance.channelId))
            instance.channelId = PackageInfoUtil.getChannelID(context);
        if (StringUtil.isEmpty(instance.packageId))
            instance.packageId = PackageInfoUtil.getPackageID(context);

        // 初始化，成功后激活
        instance.initialize();
    }

    /**
     * 初始化SDK.请求此接口后获取返回的设备Id（deviceId）
     */
    public void initialize() {

        // A stored device id skips the backend init request. Either path ends in activate, so the
        // only difference is whether the id comes from storage or from the server.
        String dvId = LocalStorage.getInstance(mContext).getString(StorageConstants.DEVICE_ID);
        if (StringUtil.isEmpty(oaid))
            oaid = DeviceInfoUtil.getOaid(mContext);

        if (StringUtil.isEmpty(dvId)) {
            HttpApi.initApi(mContext, new InitializeListener() {
                @Override
                public void onFailure(int errorCode, String errorMessage) {
                    // A failed device-id request ends startup here: activate is not attempted and
                    // the game gets onInitFailure with the server's code and message.
                    instance.gameSDKInitListener.onInitFailure(errorCode, errorMessage);
                }

                @Override
                public void onInitSuccess(InitializeResult initializeResult) {
                    // The id from the server is kept only in memory here; this method itself
                    // writes nothing to LocalStorage.
                    instance.sdk_deviceId = initializeResult.deviceId;
                    isInitalized = true;
                    instance.activate();
                }
            });
        } else {
            instance.sdk_deviceId = dvId;
            isInitalized = true;
            instance.activate();
        }

    }

    /**
     * 激活
     */
    public void activate() {
        // A failed activation is reported through the same onInitFailure as a failed device-id
        // request, so the game sees one failure path for both steps.
        HttpApi.activateApi(mContext, new ActivateListener() {
            @Override
            public void onActivateSuccess(ActivateResult activateResult) {
                activateSuccess(activateResult);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                instance.gameSDKInitListener.onInitFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * This only requests STSSAggGame.init; the game's onInitSuccess comes later from onResult code
     * 1. isActivate is therefore already true before the SDK has confirmed its init.
     */
    private void activateSuccess(ActivateResult activateResult){
        this.ZWYXSDKInit(mContext);//初始化
        isActivate = true;
        // Non-empty audit ids from the activation response replace the configured channel and
        // package ids for the rest of the session.
        if(!StringUtil.isEmpty(activateResult.getVerify().getAuditChannelId()))
            this.channelId = activateResult.getVerify().getAuditChannelId();
        if(!StringUtil.isEmpty(activateResult.getVerify().getAuditPackageId()))
            this.packageId = activateResult.getVerify().getAuditPackageId();

        // The community feature counts as open only when isOpen equals exactly 1; any other value,
        // such as 0 or 2, leaves it false.
        this.isCommunity = activateResult.getCommunity().getIsOpen()==1;
        this.communityUrl = activateResult.getCommunity().getUrl();
    }

    /**
     * 渠道登录
     *
     * @param gameSDKLoginListener
     */
    public void login(final GameSDKLoginListener gameSDKLoginListener) {
        // The listener is stored before the activation check, so even a refused login replaces the
        // previous login listener.
        if (gameSDKLoginListener == null) {
            throw new IllegalArgumentException("GameSDKLoginListener can not be null!");
        }
        instance.gameSDKLoginListener = gameSDKLoginListener;

        if (!isActivate) {
            // No login callback is made on this path; the game only sees the toast.
            instance.makeToast("初始化失败，请重启游戏");
            return;
        } else {

            // Any earlier user is dropped before the SDK login starts, so a failed login leaves
            // userInfo null.
            if (instance.userInfo != null) {
                instance.userInfo = null;
            }

            instance.ZWYXSDKLogin();//登录APp
        }
    }

    //退出游戏
    public void exitGame(Activity mContext, final GameSDKExitListener gameSDKExitListener) {
        // The Activity parameter shadows the static mContext field and is what gets passed to
        // ZWYXSDKExit. The game's onExit comes later from onExitResult.
        LogUtil.e("", "exitGame....");
        if (gameSDKExitListener == null) {
            throw new IllegalArgumentException("GameSDKExitListener can not be null!");
        }
        instance.gameSDKExitListener = gameSDKExitListener;

        instance.ZWYXSDKExit(mContext);

    }


    /**
     * Makes a backend pre-order with the caller's data, then on success starts the SDK payment.
     * Success is reported only through onPayResult, and failure only through onPayFail on this
     * listener.
     */
    public void startPay(Activity activity, final String CPOrderId,final String productId, final int productPrice, final String serverId,
                         final String serverName, final String roleId, final String roleName, final int roleGrade, final int roleVipLevel, final String roleBalance,
                         final String extra, final GameSDKPayResultListener paymentListener) {
        if (paymentListener == null) {
            throw new IllegalArgumentException("GameSDKPayResultListener can not be null!");
        }

        // A call within the debounce window returns without any callback, and the earlier listener
        // and stored order ids stay in place.
        if (!isValidHits()) {
            return;
        }
        instance.gameSDKPayResultListener = paymentListener;
        instance.gameCPOrderId = CPOrderId;
        instance.gameProductId = productId;

        HttpApi.goToPayApi(activity, CPOrderId,productId, productPrice, serverId, serverName, roleId, roleName, extra, new PayPreListener() {
            @Override
            public void onPayPreSuccess(PayPreMessage payPreMessage) {
                LogUtil.e("", "onPayPreSuccess");
                // Only code 0 continues. The SDK payment then uses the server's order id and the
                // product name and price from the pre-order response, not the productPrice the
                // caller passed.
                if(payPreMessage.getCode()==0)//0为预下单成功
                    ZWYXSDKPay(payPreMessage.getOrder_id(),productId, payPreMessage.getPayGoodsInfo().getProductName(), payPreMessage.getPayGoodsInfo().getProductPrice(), serverId, serverName, roleId, roleName, roleGrade, roleVipLevel, roleBalance,CPOrderId);//发起真玩游戏支付
                else{
                    if (instance.gameSDKPayResultListener != null) {
                        // A non-zero code fails the payment with the server's message, and the
                        // game's order and product ids are echoed back.
                        instance.gameSDKPayResultListener.onPayFail(CPOrderId,productId, payPreMessage.getMsg());
                    }
                    return;
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Network or server errors from the pre-order also end in onPayFail, so the SDK
                // payment never starts.
                if (instance.gameSDKPayResultListener != null) {
                    instance.gameSDKPayResultListener.onPayFail(CPOrderId,productId, errorMessage);
                }
            }
        });
    }


    /**
     * 注销（登出）
     */
    public void logout() {
        // Only asks the SDK to log out; the game hears about it through onLogout, which clears
        // userInfo.
        instance.ZWYXSDKLogout();
    }

    /**
     * 上报广告商品单次展示信息
     */
    public void reportProductShow(Context context, String productId, String productName, String productPrice) {
    }


    /**
     * 上报用户角色信息
     */
    public void reportRole(final Activity activity,
                           final ReportData.RoleType reportRoleType,
                           final String serverID,
                           final String serverName,
                           final String roleID,
                           final String roleName,
                           final int roleGrade,
                           final String roleGameLevel,
                           final int roleVipLevel, //角色组vip 等级
                           final String roleBalance, //角色余额
                           final String roleCreateTime,
                           final String roleUpdateTime,
                           final String rolePower) {

        // Logs every argument before dispatching. A null reportRoleType would throw
        // NullPointerException at the switch below.
        LogUtil.e("", "星禾上报,reportRoleType:" + reportRoleType + ",serverID:" + serverID + ",serverName:" + serverName + ",roleID:" + roleID + ",roleName:" + roleName + ",roleGrade:" + roleGrade + ",roleGameLevel:" + roleGameLevel + ",roleVipLevel:" + roleVipLevel + ",roleBalance:" + roleBalance + ",roleCreateTime:" + roleCreateTime + ",roleUpdateTime:" + roleUpdateTime + ",rolePower:" + rolePower);

        // Create, login and upgrade go to both the backend and STSSAggGame, power goes only to
        // STSSAggGame, and pass goes only to the backend. roleGrade reaches only the backend,
        // while STSSAggGame receives roleGameLevel as the role level.
        switch (reportRoleType) {
            case TYPE_CREATE_ROLE: {
                LogUtil.e("", "星禾上报-创建角色");
                HttpApi.reportRoleApi(activity, reportRoleType, serverID, serverName, roleID, roleName, roleGrade, roleGameLevel);//公司的接口

                LogUtil.e("", "真玩游戏SDK上报-创建角色");
                // Gender, occupation and party fields are fixed placeholders, and the extension is
                // an empty JSON object. The same block is repeated in each SDK case, so a change
                // must be made in all four copies.
                STSSUserExtraData extraData = new STSSUserExtraData();
                extraData.setServerID(serverID);//服务器id
                extraData.setServerName(serverName);//服务器名称
                extraData.setRoleID(roleID);//角色id
                extraData.setRoleName(roleName);//角色名称
                extraData.setBalance(roleBalance);//角色余额
                extraData.setRoleLevel("" + roleGameLevel);//角色等级
                extraData.setVipLv("" + roleVipLevel);//角色vip等级
                extraData.setCreateTime(roleCreateTime);//创建角色的时间
                extraData.setUpdateTime(roleUpdateTime);//修改资料的时间
                extraData.setGender("0");//性别
                extraData.setOccupationId("0");//职业id
                extraData.setOccupationName("0");//职业名称
                extraData.setPower(rolePower);//战力
                extraData.setPartyId("0");//工会id
                extraData.setPartyName("无");//工会名称
                extraData.setPartyMasterId("0");//职位id
                extraData.setPartyMasterName("0");//职位名称
                extraData.setExtension("{}");
                STSSAggGame.roleCreate(extraData);//真玩接口
            }
                break;
            case TYPE_LOGIN_ROLE: {
                LogUtil.e("", "星禾上报-角色登录");
                HttpApi.reportRoleApi(activity, reportRoleType, serverID, serverName, roleID, roleName, roleGrade, roleGameLevel);

                LogUtil.e("", "真玩游戏SDK上报-角色登录(进入游戏)");
                STSSUserExtraData extraData = new STSSUserExtraData();
                extraData.setServerID(serverID);//服务器id
                extraData.setServerName(serverName);//服务器名称
                extraData.setRoleID(roleID);//角色id
                extraData.setRoleName(roleName);//角色名称
                extraData.setBalance(roleBalance);//角色余额
                extraData.setRoleLevel("" + roleGameLevel);//角色等级
                extraData.setVipLv("" + roleVipLevel);//角色vip等级
                extraData.setCreateTime(roleCreateTime);//创建角色的时间
                extraData.setUpdateTime(roleUpdateTime);//修改资料的时间
                extraData.setGender("0");//性别
                extraData.setOccupationId("0");//职业id
                extraData.setOccupationName("0");//职业名称
                extraData.setPower(rolePower);//战力
                extraData.setPartyId("0");//工会id
                extraData.setPartyName("无");//工会名称
                extraData.setPartyMasterId("0");//职位id
                extraData.setPartyMasterName("0");//职位名称
                extraData.setExtension("{}");
                STSSAggGame.roleEnterGame(extraData);//真玩接口
            }
                break;
            // Upgrade and power both end in roleUpdateInfor, so the SDK cannot tell them apart
            // except by the field values.
            case TYPE_UPGRADE_ROLE: {
                LogUtil.e("", "星禾上报-角色升级");
                HttpApi.reportRoleApi(activity, reportRoleType, serverID, serverName, roleID, roleName, roleGrade, roleGameLevel);

                LogUtil.e("", "真玩游戏SDK上报-角色升级");
                STSSUserExtraData extraData = new STSSUserExtraData();
                extraData.setServerID(serverID);//服务器id
                extraData.setServerName(serverName);//服务器名称
                extraData.setRoleID(roleID);//角色id
                extraData.setRoleName(roleName);//角色名称
                extraData.setBalance(roleBalance);//角色余额
                extraData.setRoleLevel("" + roleGameLevel);//角色等级
                extraData.setVipLv("" + roleVipLevel);//角色vip等级
                extraData.setCreateTime(roleCreateTime);//创建角色的时间
                extraData.setUpdateTime(roleUpdateTime);//修改资料的时间
                extraData.setGender("0");//性别
                extraData.setOccupationId("0");//职业id
                extraData.setOccupationName("0");//职业名称
                extraData.setPower(rolePower);//战力
                extraData.setPartyId("0");//工会id
                extraData.setPartyName("无");//工会名称
                extraData.setPartyMasterId("0");//职位id
                extraData.setPartyMasterName("0");//职位名称
                extraData.setExtension("{}");
                STSSAggGame.roleUpdateInfor(extraData);//真玩接口

            }
                break;
            case TYPE_POWER_LEVEL: {
                LogUtil.e("", "真玩游戏SDK上报-战力升级");
                STSSUserExtraData extraData = new STSSUserExtraData();
                extraData.setServerID(serverID);//服务器id
                extraData.setServerName(serverName);//服务器名称
                extraData.setRoleID(roleID);//角色id
                extraData.setRoleName(roleName);//角色名称
                extraData.setBalance(roleBalance);//角色余额
                extraData.setRoleLevel("" + roleGameLevel);//角色等级
                extraData.setVipLv("" + roleVipLevel);//角色vip等级
                extraData.setCreateTime(roleCreateTime);//创建角色的时间
                extraData.setUpdateTime(roleUpdateTime);//修改资料的时间
                extraData.setGender("0");//性别
                extraData.setOccupationId("0");//职业id
                extraData.setOccupationName("0");//职业名称
                extraData.setPower(rolePower);//战力
                extraData.setPartyId("0");//工会id
                extraData.setPartyName("无");//工会名称
                extraData.setPartyMasterId("0");//职位id
                extraData.setPartyMasterName("0");//职位名称
                extraData.setExtension("{}");
                STSSAggGame.roleUpdateInfor(extraData);//真玩接口
            }
                break;
            // Pass-level reports are sent only to the backend through HttpApi.
            case TYPE_PASS_LEVEL: {
                LogUtil.e("", "星禾上报-通过关卡");
                HttpApi.reportRoleApi(activity, reportRoleType, serverID, serverName, roleID, roleName, roleGrade, roleGameLevel);
            }
            break;
        }
    }



    public void onConfigurationChanged(Configuration newConfig) {
        STSSAggGame.onConfigurationChanged(newConfig);
    }

    /**
     * initSDK already calls this once, so a host that also forwards its own onCreate sends the
     * event to STSSAggGame again.
     */
    public void onCreate(Activity mContext) {
        STSSAggGame.onCreate();
    }

    public void onRestart(Activity mContext) {
        STSSAggGame.onRestart();
    }

    public void onStart(Activity mContext) {
        STSSAggGame.onStart();
    }

    public void onResume(Activity mContext) {
        STSSAggGame.onResume();
    }

    public void onNewIntent(Activity mContext, Intent intent) {
        STSSAggGame.onNewIntent(intent);
    }

    public void onPause(Activity mContext) {
        STSSAggGame.onPause();
    }

    public void onStop(Activity mContext) {
        STSSAggGame.onStop();
    }

    public void onDestroy(Activity mContext) {
        STSSAggGame.onDestroy();
    }

    public void onActivityResult(Activity mContext, int requestCode, int resultCode, Intent data) {
        STSSAggGame.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The save, restore, permission and focus hooks do nothing, so forwarding them has no effect.
     */
    public void onSaveInstanceState(Bundle outState) {

    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    public void onRequestPermissionsResult(Activity mContext, int requestCode, String[] permissions, int[] grantResults) {

    }

    public void onWindowFocusChanged(boolean hasFocus) {

    }


    /**
     * Uses the application context, so the toast keeps no reference to an activity. mContext must
     * already be set by getInstance.
     */
    public void makeToast(String msg) {
        Toast.makeText(mContext.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * Allows a payment only if more than 2000 ms have passed since the last allowed one. For
     * example, with the last one at 10000 ms, a call at 12000 gets a gap of exactly 2000 and is
     * refused, while one at 12001 passes and becomes the new last time.
     */
    protected boolean isValidHits() {
        if (System.currentTimeMillis() - lastClickPayTime > 2000) {
            lastClickPayTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Formats a millisecond timestamp in the device's default time zone as year-month-day and
     * 24-hour time. A new formatter is created on every call, so callers on different threads
     * never share one.
     */
    public static String getSimpleDate(long timeStamps) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = new Date(timeStamps);
        return simpleDateFormat.format(date);
    }



    /**************************************************************************
     ****************  真玩游戏相关接口
     *************************************************************************/
    public void ZWYXSDKInit(Context mContext) {
        // Needs mContext to be an Activity; otherwise the cast throws ClassCastException.
        LogUtil.e("", "真玩游戏SDK 初始化");
        STSSAggGame.init((Activity) mContext);
    }

    public void ZWYXSDKLogin() {
        LogUtil.e("", "调用真玩游戏SDK登录");
        STSSAggGame.login();
    }

    public void ZWYXSDKLogout() {
        LogUtil.e("", "调用真玩游戏SDK登出");
        STSSAggGame.logout();
    }

    /**
     * orderID is the backend's pre-order id and cpOrderId is the game's own id. The price arrives
     * in cents from the pre-order response.
     */
    public void ZWYXSDKPay(String orderID,
                           String productID, String productName,
                           int productPrice, String serverID,
                           String serverName, String roleID,
                           String roleName, int roleGrade, int roleVipLevel, String roleBalance,String cpOrderId) {
        LogUtil.e("", "调用真玩游戏SDK支付sdkOrderId:"+orderID+", productId:"+productID+
                ", productName:"+productName+", amount:"+productPrice+", serverId:"+serverID+", serverName:"+serverName+", roleId:"+roleID+
                ", roleName:"+roleName+", roleLevel:"+roleGrade+", roleVipLevel:"+roleVipLevel+", roleCoinNum:"+roleBalance+
                ", cpOrderId:"+cpOrderId+"，payCallBackUrl:"+instance.payCallBackUrl);

        // Converts cents to yuan with two decimals. For example, 648 becomes 6.48 and 600 becomes
        // 6.00. Locale.US keeps the decimal point a dot whatever the device locale.
        String productAmount = String.format(Locale.US, "%.2f",productPrice / 100.0);
        LogUtil.e("", "productAmount:"+productAmount );

        STSSPayParams payParams = new STSSPayParams();
        // The SDK's order id field gets the backend's order id, while the game's order id goes
        // into callBack, which is returned unchanged.
        payParams.setCpOrderId(orderID);
        payParams.setProductId(productID);
        payParams.setProductName(productName);
        payParams.setProductDesc(productName);
        payParams.setPrice(productAmount);//商品金额 *必传参数（将金额单位分转为元）
        payParams.setBuyNum("1");//购买商品的数量 *必传参数
        payParams.setCurrencyName("钻石");//虚拟币名称 *必传参数
        // The currency name and the ratio of 10 are fixed for every product.
        payParams.setRatio("10");//兑换比率，1元=10钻石 *必传参数
        payParams.setServerId("" + serverID);//服务器ID *必传参数
        payParams.setServerName("" + serverName);//服务器名称 *必传参数
        payParams.setRoleId("" + roleID);//角色ID *必传参数
        payParams.setRoleLevel("" + roleGrade);//角色等级 *必传参数
        payParams.setRoleName("" + roleName);//角色名称 *必传参数
        payParams.setVip("" + roleVipLevel);//VIP等级 *必传参数
        payParams.setCoinNum(roleBalance);
        payParams.setCallBack(cpOrderId);//原样返回充值订单  *必传参数
        // Integer division of milliseconds by 1000 gives whole seconds; for example, 1500 ms
        // becomes 1.
        payParams.setAddTime(""+(System.currentTimeMillis()/1000l));// 时间戳 *必传参数	支付信息生成的当前时间秒数
        // Empty when mm_settings.json supplied no callbackUrl.
        payParams.setPayNotifyUrl(instance.payCallBackUrl);   //支付回调地址
        payParams.setExtension("{}");//扩展 *可选参数
        STSSAggGame.orderAndPay(payParams);
    }

    public void ZWYXSDKInitListener(final Context mContext) {
        LogUtil.e("", "真玩游戏SDK 注册监听");
        // Set once during initSDK. Every callback reads listeners and ids through instance at the
        // moment it fires, so values replaced after registration are picked up.
        STSSAggGame.setSDKListener(new STSSAggSdkListener() {

            /**
             * 通用回调
             */
            @Override
            public void onResult(int ret, String msg) {
                super.onResult(ret, msg);
                // Only codes 1 and 2 reach the game, through the init listener. The other listed
                // codes and any unlisted code are only logged or ignored, because login, logout,
                // exit and payment are reported through their own callbacks.
                switch (ret) {
                    case 1:
                        LogUtil.e("", "onResult 真玩游戏初始化成功");
                        // The false argument is passed unchanged to the game's init listener.
                        instance.gameSDKInitListener.onInitSuccess(false);
                        break;
                    case 2:
                        LogUtil.e("", "onResult 真玩游戏初始化失败");
                        instance.gameSDKInitListener.onInitFailure(Constants.ERROR_CODE_NOINIT, "初始化失败");
                        break;
                    case 5:
                        LogUtil.e("", "onResult 真玩游戏登录失败");
                        break;
                    case 4:
                        LogUtil.e("", "onResult 真玩游戏登录成功");
                        break;
                    case 8:
                        LogUtil.e("", "onResult 真玩游戏注销成功");
                        break;
                    case 33:
                        LogUtil.e("", "onResult 真玩游戏退出成功");
                        break;
                }
            }

            /**
             * 初始化回调
             */

            @Override
            public void onInitResult(InitResult ret) {
                super.onInitResult(ret);
            }

            /**
             * 退出回调
             */
            @Override
            public void onExitResult() {
                super.onExitResult();
                // Calls the listener stored by the most recent exitGame.
                instance.gameSDKExitListener.onExit();
            }

            /**
             * 登录回调
             */
            @Override
            public void onAuthResult(STSSUToken token) {
                super.onAuthResult(token);
                // On SDK success the uid and token are exchanged with the backend first, so the
                // game learns of the login only after the backend replies.
                if (token.isSuc()) {//登录成功
                    LogUtil.e("", "真玩游戏SDK 登录成功userID:"+token.getGame_uid());
                    HttpApi.loginZWYXApi(mContext, token.getGame_uid(), token.getToken(), new LoginListener() {
                        @Override
                        public void onFailure(int errorCode, String errorMessage) {
                            LogUtil.e("","登录失败，errorCode:"+errorCode+",errorMessage:"+errorMessage);
                            if (instance.gameSDKLoginListener != null) {
                                instance.userInfo = null;
                                instance.gameSDKLoginListener.onLoginFailure(errorCode, errorMessage);
                            }
                        }

                        @Override
                        public void onLoginSuccess(UserInfo userInfo) {
                            LogUtil.e("","登录成功");
                            if (instance.gameSDKLoginListener != null) {
                                // The first argument is a fixed string, and the user id, name and
                                // token come from the backend's UserInfo, not from the SDK token.
                                instance.gameSDKLoginListener.onLoginSucess("zwyx", userInfo.getUserId(), userInfo.getUserName(), userInfo.getToken());
                            }
                        }
                    });

                } else {
                    LogUtil.e("", "真玩游戏SDK 登录失败");
                    // Without a stored login listener the failure is only logged and userInfo is
                    // left unchanged.
                    if (instance.gameSDKLoginListener != null) {
                        instance.userInfo = null;
                        instance.gameSDKLoginListener.onLoginFailure(Constants.ERROR_CODE_SYSTEM, "登录失败");
                    }
                }
            }

            /**
             * 注销回调
             */
            @Override
            public void onLogout() {
                super.onLogout();
                LogUtil.e("", "真玩游戏SDK 退出账号");
                // userInfo is cleared only when a login listener exists, that is, after login has
                // been called at least once.
                if (instance.gameSDKLoginListener != null) {
                    instance.userInfo = null;
                    instance.gameSDKLoginListener.onLogoutSucess();
                }
            }

            /**
             * 支付回调
             */
            @Override
            public void onPayResult(PayResult ret) {
                super.onPayResult(ret);
                LogUtil.e("", "真玩游戏SDK 支付成功");
                if (instance.gameSDKPayResultListener != null) {
                    // Reports the order and product ids stored by the latest startPay, not values
                    // taken from the PayResult.
                    instance.gameSDKPayResultListener.onPaySucess(gameCPOrderId,gameProductId);//通知游戏层加钱
                }
            }
        });
    }

    /**
     * 退出游戏
     */
    public void ZWYXSDKExit(Activity mContext) {
        // Sends a back-press to STSSAggGame before requesting exit; the result comes through
        // onExitResult.
        LogUtil.e("", "调用真玩游戏SDK退出游戏");
        STSSAggGame.onBackPressed();
        STSSAggGame.exit();
    }

}
