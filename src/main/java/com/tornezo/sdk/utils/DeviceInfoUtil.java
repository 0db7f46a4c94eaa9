/*
 * Gathers device identifiers and network details for the SDK. getDeviceIds loads a certificate
 * from assets through loadPemFromAssetFile, then starts the MdidSdkHelper lookup. Its onSupport
 * callback stores the OAID, VAID and AAID in static fields. getOaid later reads the OAID from
 * there and also saves it to LocalStorage, so it returns "" until the callback has run.
 * getDeviceInfo builds a DeviceInfo from Wi-Fi, telephony, build and display data. It reads IMEI
 * and IMSI only when READ_PHONE_STATE is granted and the OS is below Android Q. The remaining
 * methods read IP addresses and network state independently.
 */
package com.tornezo.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;
import com.tornezo.sdk.model.DeviceInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 获取设备信息
 */
public class DeviceInfoUtil {

    /**
     * Filled in by the onSupport callback, which may run on the SDK's own thread after
     * getDeviceIds returns, hence volatile. Until then they stay "".
     */
    private static volatile String   oaid       = "";
    private static volatile String   vaid       = "";
    private static volatile String   aaid       = "";
    /**
     * Becomes true only when InitCert returns true, so a failed certificate load is tried again on
     * the next getDeviceIds call.
     */
    private static boolean  isCertInit = false;
    /**
     * Both flags are recomputed at the start of each getDeviceInfo call and read only inside it.
     */
    private static boolean  hasPms;
    private static boolean  isAndroidQ;

    /**
     * The three flags choose which identifiers the SDK is asked for. Results never come back as a
     * return value, only through onSupport into the static fields, so callers read them afterwards
     * through getOaid.
     */
    public static void getDeviceIds(Context mContext, boolean getOaid, boolean getVaid, boolean getAaid) {
        if (!isCertInit) {
            String packName = PackageInfoUtil.getPackageName(mContext);
            // The certificate asset is named after the package, e.g. package com.example.app looks
            // for com.example.app.cert.pem.
            String pemName = packName + ".cert.pem";//证书文件命名规范
            try {
                isCertInit = MdidSdkHelper.InitCert(mContext, loadPemFromAssetFile(mContext, pemName));
            } catch (Error error) {
                error.printStackTrace();
            }
            if (!isCertInit) {
                LogUtil.e("", "getDeviceIds: cert init failed");
            }
        }

        try {
            // A failure here is only printed, and InitSdk below still runs.
            MdidSdkHelper.setGlobalTimeout(5000);
        } catch (Error error) {
            error.printStackTrace();
        }


        // Stays 0 if InitSdk throws, which then falls through to the unknown-code branch below.
        int errCode = 0;
        try {
            errCode = MdidSdkHelper.InitSdk(mContext, true, getOaid, getVaid, getAaid, new IIdentifierListener() {
                @Override
                public void onSupport(IdSupplier idSupplier) {
                    // A null supplier leaves the three fields at whatever they held before.
                    if(idSupplier == null){
                        LogUtil.e("","onSupport: supplier is null");
                        return;
                    }
                    boolean isSupport = idSupplier.isSupported();
                    boolean isLimit = idSupplier.isLimited();
                    // The fields are volatile, so a thread that later calls getOaid sees these
                    // writes even though the callback may run elsewhere.
                    oaid = idSupplier.getOAID();
                    vaid = idSupplier.getVAID();
                    aaid = idSupplier.getAAID();
                    String idResult = "support: " + ((isSupport) ? "true" : "false") + "\n" +
                            "limit: " + ((isLimit) ? "true" : "false") + "\n" +
                            "OAID: " + oaid + "\n" +
                            "VAID: " + vaid + "\n" +
                            "AAID: " + aaid + "\n";
                    LogUtil.e("","onSupport: ids: \n" + idResult);
                }
            });
        } catch (Error error) {
            error.printStackTrace();
        }

        IdSupplierImpl _supplier = new IdSupplierImpl();

        // Every branch only logs. The messages state that the first five codes mean onSupport will
        // not be called, and the last two mean it will be called asynchronously or synchronously.
        if (errCode == 1008616) {
            LogUtil.e("", "证书未初始化或证书无效，SDK内部不会回调onSupport");
        } else if (errCode == 1008612) {
            LogUtil.e("", "不支持的设备, SDK内部不会回调onSupport");
        } else if (errCode == 1008613) {
            LogUtil.e("", "加载配置文件出错, SDK内部不会回调onSupport");
        } else if (errCode == 1008611) {
            LogUtil.e("", "不支持的设备厂商, SDK内部不会回调onSupport");
        } else if (errCode == 1008615) {
            LogUtil.e("", "sdk调用出错, SSDK内部不会回调onSupport");
        } else if (errCode == 1008614) {
            LogUtil.e("", "获取接口是异步的，SDK内部会回调onSupport");
        }else if (errCode == 1008610) {
            LogUtil.e("", "获取接口是同步的，SDK内部会回调onSupport");
        } else {
            LogUtil.e("", "getDeviceIds: unknown code: " + errCode);
        }
    }

    /**
     * Returns null for a null context or when any step throws. Otherwise it returns a DeviceInfo
     * in which values whose system service is unavailable are simply left unset.
     */
    public static DeviceInfo getDeviceInfo(Context mContext) {
        if (mContext == null){
            return null;
        }
        try {
            // The permission is checked on every call, so a permission granted later takes effect
            // on the next call.
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)) {
                hasPms = false;
                System.out.println("未获取READ_PHONE_STATE权限");
            } else {
                hasPms = true;
                System.out.println("已获取READ_PHONE_STATE权限");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isAndroidQ = true;
            } else {
                isAndroidQ = false;
            }

            DeviceInfo info = new DeviceInfo();
            WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiinfo = wifi == null ? null : wifi.getConnectionInfo();
            if (wifiinfo != null) {
                info.setMac(wifiinfo.getMacAddress());
            }
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Without the permission, or on Q and above, IMEI and IMSI are set to "" rather
                // than left unset.
                if (hasPms&&!isAndroidQ) {
                    // getImei is available from O onward; older versions fall back to getDeviceId.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        info.setImei(tm.getImei());
                    } else {
                        info.setImei(tm.getDeviceId());
                    }
                } else {
                    info.setImei("");
                }

                // Android ID needs no permission here, but it is only read when a TelephonyManager
                // exists.
                info.setAndroidId(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
                if (hasPms&&!isAndroidQ) {
                    info.setImsi(getIMSI(mContext));
                } else {
                    info.setImsi("");
                }
            }
            info.setPhoneBrands(android.os.Build.BRAND);
            info.setModel(android.os.Build.MODEL);
            info.setOsVersion(android.os.Build.VERSION.SDK_INT);

            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                // Width and height come from the default display, in pixels.
                Display ds = wm.getDefaultDisplay();
                info.setScreenWidth(ds.getWidth());
                info.setScreenHeight(ds.getHeight());
            }
            info.setAppVersion(PackageInfoUtil.getVersionName(mContext));

            return info;
        } catch (Exception e) {
            System.out.println("获取设备信息出错>>>");
            System.out.println("error:" + e.toString());
        }
        return null;
    }

    /**
     * Returns the first non-loopback address of any interface, IPv4 or IPv6, in enumeration order.
     * Returns null when there is none or when enumeration throws SocketException.
     */
    public static String getGprsIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            LogUtil.e("", "sdkException WifiPreference IpAddress:" + ex.toString());
        }
        return null;
    }

    /**
     * Appends '\n' after each line because readLine strips it, which keeps the PEM line breaks.
     * Returns "" when the asset cannot be opened or read.
     */
    public static String loadPemFromAssetFile(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);
            BufferedReader in = new BufferedReader(new InputStreamReader(is));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
            return builder.toString();
        } catch (IOException e) {
            LogUtil.e("", "loadPemFromAssetFile failed");
            return "";
        }
    }

    /**
     * Any exception, such as a SecurityException when the permission is missing, yields "" instead
     * of propagating.
     */
    public static String getIMEI(Context context){
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        }catch (Exception e){
            return "";
        }
    }


    /**
     * Same pattern as getIMEI: a missing permission or service yields "".
     */
    public static String getIMSI(Context context){
        try{
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getSubscriberId();
        }catch(Exception e){
            return "";
        }
    }

    /**
     * 获取oaid
     *
     * @return oaid
     */
    public static String getOaid(Context context) {
        // Only a non-empty value is saved under key "oaid", so the stored value is never
        // overwritten with "".
        if (oaid != null && !oaid.equals("")) {
            LocalStorage.getInstance(context).putString("oaid",oaid);
            return oaid;
        } else {
            return "";
        }
    }

    /**
     * 判断网络是否可用
     *
     * @return 可用则返回true, 否则为false
     */
    public static boolean is_network(Context context) {
        // Returns true whenever an active network is reported, without checking whether it is
        // connected.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * @param context
     * @return java.lang.String
     * @Description 获取WifiIpAddress
     */
    public static String getWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // getIpAddress packs the IPv4 address with the first octet in the lowest byte.
        int ipAddress = wifiInfo.getIpAddress();
        String ip = intToIp(ipAddress);
        return ip;
    }

    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }
}
