/*
 * Exercises HandsomeAppActivity and ZWSDKTool under Robolectric: AppHarness launches the activity
 * against a local SDK server and the channel SDK class STSSAggGame, and each test calls the static
 * methods the JS side would call. AppHarness.settle runs after a call so server replies reach the
 * main thread before anything is asserted. Results are read from the JS the bridge evaluated, the
 * channel calls STSSAggGame recorded, and what AppHarness.server issued and stored. These are
 * static and outlive a test, so every test begins with AppHarness.reset in setUp.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Configuration;

import com.stss.sdk.STSSAggGame;
import com.tornezo.sdk.game.Constants;
import com.tornezo.sdk.game.RmApiInside;
import com.tornezo.sdk.utils.Helper;
import com.tornezo.sdk.utils.LocalStorage;
import com.tornezo.sdk.view.CommomDoubleDialog;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HandsomeAppActivityTest {
    /**
     * Exact JS a successful init evaluates; several tests compare whole evaluated lists against
     * it, so any change to its quoting fails them all.
     */
    static final String INIT_SUCCESS = "if(GZWSDK)GZWSDK.initCallback(`{\"result\":\"success\"}`)";
    /**
     * Amount 6 is in yuan: the pay test expects the server order at 600 and the channel price as
     * 6.00.
     */
    static final String PAY = "{\"billno\":\"B1\",\"productId\":\"p6\",\"amount\":6,\"serverId\":\"1\",\"serverName\":\"S1\","
            + "\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":\"3\"}";

    /**
     * The very list the bridge appends to, so clearing it here clears what the bridge holds.
     */
    private final List<String> js = Cocos2dxJavascriptJavaBridge.evaluated;

    @Before
    public void setUp() throws Exception {
        AppHarness.reset();
    }

    /** The JSON inside the template literal of a JS callback. */
    static JSONObject payload(String js) throws Exception {
        // Takes what lies between the first and last backtick: for INIT_SUCCESS it parses
        // {"result":"success"}, and a string with no backtick makes substring throw.
        return new JSONObject(js.substring(js.indexOf('`') + 1, js.lastIndexOf('`')));
    }

    /**
     * Clears the JS first so the last entry is this login's reply, and settles so the server round
     * trip has finished; if nothing was evaluated, get(-1) throws.
     */
    private JSONObject login() throws Exception {
        js.clear();
        ZWSDKTool.sdkLogin("");
        AppHarness.settle();
        return payload(js.get(js.size() - 1));
    }

    private static LocalStorage storage() {
        return LocalStorage.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void startInitialisesTheSdkAndSendsInitCallback() throws Exception {
        HandsomeAppActivity activity = AppHarness.launch().get();

        assertSame(activity, Constant.gameAppActivity);
        assertSame(activity, ZWSDKTool.mainActivity);
        assertEquals(1, Constants.DEBUG);
        assertTrue(ZWSDKTool.hasInit);
        assertEquals(List.of(INIT_SUCCESS), js);
        assertEquals(Set.of(storage().getString("bc_device_id")), AppHarness.server.deviceIds);
        assertTrue(STSSAggGame.calls.contains("init"));

        // Reporting an init failure through the SDK's own listener after a success sends the
        // failed callback as the second entry.
        RmApiInside.getOkInstance().gameSDKInitListener.onInitFailure(9999, "初始化失败");
        assertEquals("if(GZWSDK)GZWSDK.initCallback(`{\"result\":\"failed\"}`)", js.get(1));
    }

    @Test
    public void aStoredDeviceIdIsReusedAndAnUnknownOneIsReplaced() throws Exception {
        // Registered on the server first, so activation accepts it and no new id is requested: the
        // set stays at just "known".
        AppHarness.server.deviceIds.add("known");
        storage().putString("bc_device_id", "known");
        AppHarness.launch();
        assertEquals(Set.of("known"), AppHarness.server.deviceIds);
        assertEquals(List.of(INIT_SUCCESS), js);

        AppHarness.reset();
        // The server never issued this id and answers 4000 for it; the app must get and store a
        // fresh one instead of showing the retry dialog.
        storage().putString("bc_device_id", "stale");
        AppHarness.launch();
        String deviceId = storage().getString("bc_device_id");
        assertNotEquals("stale", deviceId);
        assertEquals(Set.of(deviceId), AppHarness.server.deviceIds);
        assertEquals(List.of(INIT_SUCCESS), js);
    }

    @Test
    public void aFailedInitOrActivationShowsTheRetryDialogWhoseRetryInitialisesAgain() throws Exception {
        // Without a stored device id the init request fails; with one, the activation request.
        for (String storedId : new String[]{null, "stale"}) {
            // A refusal code, a success reply with no data, a body that is not JSON, and null,
            // which uses AppHarness.deadUrl.
            for (String failure : new String[]{"{\"code\":1,\"msg\":\"refused\"}", "{\"code\":0,\"msg\":\"success\"}", "not json", null}) {
                AppHarness.reset();
                storage().clearEditor("bc_device_id");
                if (storedId != null) {
                    storage().putString("bc_device_id", storedId);
                }
                // Must be set before launch, since the init requests go out while launching.
                Constants.SERVER_URL = failure == null ? AppHarness.deadUrl() : AppHarness.answering(failure);
                HandsomeAppActivity activity = AppHarness.launch().get();

                Dialog dialog = ShadowDialog.getLatestDialog();
                assertTrue(dialog instanceof CommomDoubleDialog && dialog.isShowing());
                assertFalse(ZWSDKTool.hasInit);
                assertTrue(js.isEmpty());

                // Points back at the working server before retrying so the retry can succeed.
                Constants.SERVER_URL = AppHarness.server.url();
                dialog.findViewById(Helper.getResId(activity, "dialog_secret_submit")).performClick();
                AppHarness.settle();
                assertFalse(dialog.isShowing());
                assertEquals(List.of(INIT_SUCCESS), js);
            }
        }
    }

    @Test
    public void sdkInitReplaysInitCallbackOnlyOnceInitIsDone() throws Exception {
        // Before launch, init is not done, so sdkInit must send nothing.
        ZWSDKTool.sdkInit("");
        assertTrue(js.isEmpty());

        AppHarness.launch();
        js.clear();
        ZWSDKTool.sdkInit("");
        assertEquals(List.of(INIT_SUCCESS), js);
    }

    @Test
    public void sdkLoginSendsTheServerUserAndASecondCallReplaysIt() throws Exception {
        AppHarness.launch();
        JSONObject login = login();

        assertEquals("success", login.getString("result"));
        // uid is the user_id the server assigned to the channel uid, not the channel uid; uname is
        // "zw" plus the channel uid, for example zw10001.
        assertEquals(AppHarness.server.users.get(STSSAggGame.uid), login.getString("uid"));
        assertEquals("zw" + STSSAggGame.uid, login.getString("uname"));
        assertFalse(login.getString("token").isEmpty());

        String first = js.get(0);
        ZWSDKTool.sdkLogin("");
        AppHarness.settle();
        // The second login replays the first reply word for word, token included, without a second
        // channel login.
        assertEquals(List.of(first, first), js);
        assertEquals(1, Collections.frequency(STSSAggGame.calls, "login"));
    }

    @Test
    public void loginBeforeActivationOnlyToastsAndAFailedLoginSendsFailed() throws Exception {
        // With no reachable server init fails, so login may only toast and must send no JS.
        Constants.SERVER_URL = AppHarness.deadUrl();
        HandsomeAppActivity activity = AppHarness.launch().get();
        ZWSDKTool.sdkLogin("");
        AppHarness.settle();
        assertEquals("初始化失败，请重启游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(js.isEmpty());

        Constants.SERVER_URL = AppHarness.server.url();
        // Retrying against the working server completes init, so the logins below reach the
        // channel.
        ShadowDialog.getLatestDialog().findViewById(Helper.getResId(activity, "dialog_secret_submit")).performClick();
        AppHarness.settle();
        // Three failures follow: the channel refuses, the server is unreachable, then the server
        // says success with no data; each must send result failed.
        STSSAggGame.refuseLogin = true;
        assertEquals("failed", login().getString("result"));

        STSSAggGame.refuseLogin = false;
        Constants.SERVER_URL = AppHarness.deadUrl();
        assertEquals("failed", login().getString("result"));
        Constants.SERVER_URL = AppHarness.answering("{\"code\":0,\"msg\":\"success\"}");
        assertEquals("failed", login().getString("result"));
        assertFalse(ZWSDKTool.hasLogin);
    }

    @Test
    public void logoutSwitchesAccountAndTheNextLoginLogsInAnew() throws Exception {
        AppHarness.launch();
        String firstToken = login().getString("token");

        js.clear();
        ZWSDKTool.logout("");
        AppHarness.settle();
        assertEquals(List.of("if(GZWSDK)GZWSDK.onSwitchAccountCallback()"), js);

        JSONObject again = login();
        assertEquals("success", again.getString("result"));
        // A differing token shows the second login went to the server again instead of replaying
        // the first.
        assertNotEquals(firstToken, again.getString("token"));
    }

    @Test
    public void payOrdersInCentsThenPaysThroughTheChannelInYuanOnceWithinTwoSeconds() throws Exception {
        AppHarness.launch();
        login();
        ZWSDKTool.pay(PAY);
        AppHarness.settle();
        // The second pay right after the first is dropped: the server holds one order and the
        // channel's last call is that order.
        ZWSDKTool.pay(PAY);
        AppHarness.settle();

        assertEquals(1, AppHarness.server.orders.size());
        String orderId = AppHarness.server.orders.keySet().iterator().next();
        JSONObject order = AppHarness.server.orders.get(orderId);
        assertEquals(600, order.getInt("order_amount"));
        assertEquals("B1", order.getString("cp_order_id"));
        String pay = STSSAggGame.calls.get(STSSAggGame.calls.size() - 1);
        // The channel receives the server's order id as cpOrderId, while the game's billno B1
        // travels as callBack.
        assertTrue(pay, pay.startsWith("orderAndPay {cpOrderId=" + orderId + ", productId=p6,"));
        assertTrue(pay, pay.contains(" price=6.00,"));
        assertTrue(pay, pay.contains(" callBack=B1,"));
        assertTrue(pay, pay.contains(" payNotifyUrl=https://sdk.example/sdk/pay_notify,"));
    }

    @Test
    public void submitExtraDataReportsKnownScenesToTheServerAndTheChannel() throws Exception {
        AppHarness.launch();
        String userId = login().getString("uid");
        STSSAggGame.calls.clear();
        for (String scene : new String[]{"createRole", "enterServer", "levelUp", "battelPowerChange", "other"}) {
            ZWSDKTool.submitExtraData("{\"zoneId\":\"1\",\"zoneName\":\"S1\",\"roleId\":\"r1\",\"roleName\":\"Ann\","
                    + "\"balance\":\"0\",\"roleLevel\":\"3\",\"vip\":\"1\",\"roleCTime\":\"1700000000\","
                    + "\"scene_Id\":\"" + scene + "\",\"gameRolePower\":\"100\"}");
        }
        // Not JSON: it must reach neither the channel nor the server, and must not throw.
        ZWSDKTool.submitExtraData("{not json");
        AppHarness.settle();

        List<String> channel = new ArrayList<>();
        for (String call : STSSAggGame.calls) {
            channel.add(call.substring(0, call.indexOf(' ')));
        }
        // createRole, enterServer, levelUp and battelPowerChange reach the channel in that order,
        // while other reaches it not at all.
        assertEquals(List.of("roleCreate", "roleEnterGame", "roleUpdateInfor", "roleUpdateInfor"), channel);
        // The fourth call is the power change, carrying gameRolePower 100 as power.
        assertTrue(STSSAggGame.calls.get(3).contains(" power=100,"));
        List<String> types = new ArrayList<>();
        for (JSONObject report : AppHarness.server.reports) {
            types.add(report.getString("type"));
            assertEquals(userId, report.getString("user_id"));
            assertEquals("r1", report.getString("player_id"));
            assertEquals(3, report.getInt("player_grade"));
            assertEquals("2001", report.getString("game_id"));
            assertEquals("1001", report.getString("apply_id"));
        }
        // Sorted, so the check does not depend on the order in which the report requests reached
        // the server.
        Collections.sort(types);
        // Only three scenes are reported to the server, against four channel calls.
        assertEquals(List.of("create", "login", "upgradation"), types);
    }

    @Test
    public void jsActivityCallsAnswerFromTheApp() throws Exception {
        HandsomeAppActivity activity = AppHarness.launch().get();

        assertEquals("org.cocos2dx.javascript", HandsomeAppActivity.getPackName(""));
        assertEquals("1.0.0", HandsomeAppActivity.nativeVersion(""));
        assertEquals("zwyx", HandsomeAppActivity.getSdkName(""));
        assertEquals("", HandsomeAppActivity.setClipData("gift-123"));
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("gift-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        HandsomeAppActivity.Vibrator();
        assertTrue(shadowOf(activity.vibrator).isVibrating());
        assertEquals(100, shadowOf(activity.vibrator).getMilliseconds());
    }

    @Test
    public void lifecycleIsForwardedToTheChannelAndBackExitsThroughTheSdk() throws Exception {
        ActivityController<HandsomeAppActivity> controller = AppHarness.launch();
        HandsomeAppActivity activity = controller.get();
        STSSAggGame.calls.clear();

        // The controller drives the lifecycle; restart runs onRestart and then onStart, as the
        // expected list has them.
        controller.pause().stop().restart().resume();
        activity.onNewIntent(new Intent());
        activity.onActivityResult(7, 1, null);
        activity.onConfigurationChanged(new Configuration());
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent",
                "onActivityResult 7 1", "onConfigurationChanged"), STSSAggGame.calls);

        STSSAggGame.calls.clear();
        // Back is forwarded, then exit goes through the channel, whose exit answer leaves the
        // activity finishing.
        activity.onBackPressed();
        assertEquals(List.of("onBackPressed", "exit"), STSSAggGame.calls);
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertTrue(STSSAggGame.calls.contains("onDestroy"));
    }
}
