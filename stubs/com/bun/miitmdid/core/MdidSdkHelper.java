package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

/**
 * Stand-in for the MSA device-id SDK, which can't be had here. Its certificate is a licence that
 * is not shipped, so InitCert always refuses and InitSdk answers 1008616 (certificate not
 * initialised) without ever calling onSupport.
 */
public class MdidSdkHelper {

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeout) {
    }

    public static int InitSdk(Context context, boolean isSDKLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return 1008616;
    }
}
