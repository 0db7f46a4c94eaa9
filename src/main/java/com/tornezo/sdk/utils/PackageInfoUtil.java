/*
 * Reads the app's version name, package name and manifest meta-data through PackageManager. The
 * four id getters share getConfigString, which returns meta-data values as text, while
 * getConfigInt returns ints. Each call reads the meta-data again; nothing is cached.
 */
package com.tornezo.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the app's version and the SDK ids from the manifest meta-data.
 */
public class PackageInfoUtil {
    /**
     * Returns "" when the package cannot be found.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * An integer meta-data value, 0 when it is missing.
     */
    public static int getConfigInt(Context context, String name) {
        Bundle metaData = getMetaData(context);
        // Bundle.getInt also returns 0 when the key holds a non-int, so a String value reads as 0.
        return metaData == null ? 0 : metaData.getInt(name);
    }

    public static String getAppID(Context context) {
        return getConfigString(context, "BC_APP_ID");
    }

    public static String getGameID(Context context) {
        return getConfigString(context, "BC_GAME_ID");
    }

    public static String getChannelID(Context context) {
        return getConfigString(context, "BC_CHANNEL_ID");
    }

    public static String getPackageID(Context context) {
        return getConfigString(context, "BC_PACKAGE_ID");
    }

    /**
     * A meta-data value as text, numbers included; "" when it is missing.
     */
    private static String getConfigString(Context context, String name) {
        Bundle metaData = getMetaData(context);
        // Bundle.get keeps the stored type, so a numeric value such as 2001 becomes "2001", where
        // getString would return null for it.
        Object value = metaData == null ? null : metaData.get(name);
        return value == null ? "" : String.valueOf(value);
    }

    private static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none, and callers treat that like a
            // missing key.
            return info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
