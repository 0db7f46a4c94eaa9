/*
 * Holds shared settings read across the SDK: the server base URL, log tags, numeric error codes
 * and the SDK version string sent in request bodies.
 */
package com.tornezo.sdk.game;

public class Constants {
    public static String SERVER_URL = "https://sdk.example";
    public static String DEBUG_TAG = "RMSDK_LOG";
    /**
     * Error codes count down from 9999; HttpApi reports ERROR_CODE_SYSTEM to the pay listener when
     * building an order body throws.
     */
    public static int ERROR_CODE_NOINIT = 9999;
    public static int ERROR_CODE_NET = 9998;
    public static int ERROR_CODE_SERVER = 9997;
    public static int ERROR_CODE_SYSTEM = 9996;
    public static int ERROR_CODE_OTHER_SYSTEM = 9995;
    public static int ERROR_CODE_OTHER_SERVER = 9994;
    public static String SIGN_DEBUG = "BC_DEBUG";

    public static int urlType = 1;

    public static final String GAME_SDK_VERSION = "1.0.1";

    /**
     * Never initialised here, so it holds 0 until assigned.
     */
    public static int DEBUG;

}
