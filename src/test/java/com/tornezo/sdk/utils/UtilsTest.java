/*
 * Checks the SDK's helper classes one at a time on a bare Robolectric activity: dialogs, storage,
 * asset reading, string parsing, logging, device info and resource lookup. Dialog timing is driven
 * by idling the main looper for set durations, and log output is read back through ShadowLog.
 * Tests that change static state, such as Constants.DEBUG, put it back before asserting.
 */
package com.tornezo.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Looper;

import com.tornezo.sdk.game.Constants;

import org.cocos2dx.javascript.R;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private Activity activity;
    /**
     * Callbacks append here, so a test can check which ran and in what order.
     */
    private final List<String> called = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void exitDialogButtonsRunTheFirstAndSecondCallback() {
        DialogUtil.showExitDialog(activity, () -> called.add("exit"), () -> called.add("cancel"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The exit button runs the first callback and closes the dialog; the cancel button below
        // runs the second.
        dialog.findViewById(R.id.btn_dialog_exit_mbt).performClick();
        assertFalse(dialog.isShowing());

        DialogUtil.showExitDialog(activity, () -> called.add("exit"), () -> called.add("cancel"));
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_exit_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("exit", "cancel"), called);
    }

    @Test
    public void progressDialogClosesAfterItsDelay() {
        DialogUtil.showProgressDialog(activity, 1000, () -> called.add("closed"));
        Dialog dialog = DialogUtil.progressDialog;
        assertTrue(dialog.isShowing());
        // At 900 ms into a 1000 ms delay the dialog is still up; 200 ms more passes the delay and
        // it closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(dialog.isShowing());
        // Closing clears the static progressDialog and runs the callback once.
        assertNull(DialogUtil.progressDialog);
        assertEquals(List.of("closed"), called);

        DialogUtil.showProgressDialog(activity, 1000, null);
        // A second call with delay 0, made after a 1000 ms one, leaves the dialog showing past
        // 1100 ms.
        DialogUtil.showProgressDialog(activity, 0, null);
        dialog = DialogUtil.progressDialog;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void localStorageKeepsStringsUntilClearedAndIgnoresEmptyKeys() {
        LocalStorage storage = LocalStorage.getInstance(activity);
        // A missing key reads as an empty string, or as the given default with the two-argument
        // form.
        assertEquals("", storage.getString("k"));
        assertEquals("d", storage.getString("k", "d"));
        storage.putString("k", "v");
        storage.putBoolean("b", true);
        // A second getInstance sees the stored value.
        assertEquals("v", LocalStorage.getInstance(activity).getString("k"));
        assertTrue(storage.getBoolean("b", false));
        storage.clearEditor("k");
        assertFalse(storage.hasKey("k"));
        // An empty key is ignored on write and reads as null or false, even against a default of
        // true.
        storage.putString("", "v");
        assertNull(storage.getString(""));
        assertFalse(storage.getBoolean("", true));
    }

    @Test
    public void kitIOUtilReadsAssetsWithOrWithoutLineBreaks() throws Exception {
        String settings = KitIOUtil.getStringFromAssets(activity, "mm_settings.json");
        // getStringFromAssets joins lines with no breaks, getStringFromAssetsAndLine keeps them
        // and ends with a newline, and a missing asset gives an empty string.
        assertFalse(settings.contains("\n"));
        assertEquals("https://sdk.example/sdk/pay_notify", new JSONObject(settings).getString("callbackUrl"));
        assertTrue(KitIOUtil.getStringFromAssetsAndLine(activity, "mm_settings.json").endsWith("}\n"));
        assertEquals("", KitIOUtil.getStringFromAssets(activity, "missing.json"));
    }

    @Test
    public void stringUtilReadsCookieValuesAndNumbers() {
        assertEquals("2", StringUtil.getDataPayNo("b", "a=1; b=2"));
        assertEquals("1", StringUtil.getDataPayNo("a", "a=1; b=2"));
        assertEquals("", StringUtil.getDataPayNo("c", "a=1"));
        // Names match whole: in xa=1;a=2 the key a skips xa and finds 2, and separators with or
        // without a space both work.
        assertEquals("2", StringUtil.getDataPayNo("a", "xa=1;a=2"));
        assertTrue(StringUtil.isEmpty(null) && StringUtil.isEmpty(""));
        assertEquals(42, StringUtil.toInt("42"));
        // Text that is not a number becomes 0.
        assertEquals(0, StringUtil.toInt("x"));
    }

    @Test
    public void logUtilLogsUnderTheDefaultTagOnlyInDebug() {
        int debug = Constants.DEBUG;
        // With DEBUG 0 nothing is logged; with 1 a null tag falls back to DEBUG_TAG, so only shown
        // appears.
        Constants.DEBUG = 0;
        LogUtil.e("", "hidden");
        Constants.DEBUG = 1;
        LogUtil.e(null, "shown");
        Constants.DEBUG = debug;
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Constants.DEBUG_TAG);
        assertEquals(1, logs.size());
        assertEquals("shown", logs.get(0).msg);
    }

    @Test
    public void deviceInfoUtilDescribesTheDeviceAndGetsNoIdsWithoutACertificate() throws Exception {
        JSONObject info = new JSONObject(DeviceInfoUtil.getDeviceInfo(activity).toJSON());
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(Build.VERSION.SDK_INT, info.getInt("os_version"));
        // With no device id available, imei is an empty string rather than absent.
        assertEquals("", info.getString("imei"));
        assertEquals("1.0.0", info.getString("app_version"));
        // Removing sign and hashing the rest must give the same value that DeviceInfo.toJSON put
        // there.
        String sign = (String) info.remove("sign");
        assertEquals(AESUtil.md5Encrypt(info), sign);

        DeviceInfoUtil.getDeviceIds(activity, true, true, true);
        // Without the needed certificate no oaid is found, and nothing is cached under oaid.
        assertEquals("", DeviceInfoUtil.getOaid(activity));
        assertFalse(LocalStorage.getInstance(activity).hasKey("oaid"));
    }

    @Test
    public void helperFindsResourcesByName() {
        assertEquals(R.layout.rm_dialog_custompbar, Helper.getLayoutId(activity, "rm_dialog_custompbar"));
        assertEquals(R.style.dialog_exit_game, Helper.getResStyle(activity, "dialog_exit_game"));
        assertEquals(R.id.dialog_tips_title, Helper.getResId(activity, "dialog_tips_title"));
        // An unknown name gives 0, Android's no-resource id.
        assertEquals(0, Helper.getResId(activity, "missing"));
    }
}
