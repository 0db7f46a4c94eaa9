/*
 * Mutable statics shared across the app; any class can overwrite them, so readers see whatever was
 * set last.
 */
package org.cocos2dx.javascript;

/**
 * Values shared by the activity and the JS bridge. gameAppActivity and NativeVersion are set in
 * HandsomeAppActivity.onCreate; SdkName is the sid the channel login reports.
 */
public class Constant {
    public static HandsomeAppActivity gameAppActivity;
    public static String NativeVersion = "";
    public static String SdkName = "zwyx";
}
