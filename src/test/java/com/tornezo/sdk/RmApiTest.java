/*
 * Drives RmApi as a game would, against the app launched by AppHarness, its local SDK server and
 * the calls STSSAggGame records. Each listener call is written into heard as a short line, so one
 * list comparison checks both which callbacks ran and their order. Tests read server state through
 * AppHarness.server and call AppHarness.settle after each step, so network replies and main-thread
 * posts land before any assert.
 */
package com.tornezo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.stss.sdk.STSSAggGame;
import com.tornezo.sdk.game.Constants;
import com.tornezo.sdk.http.NetworkCallback;
import com.tornezo.sdk.http.NetworkUtils;
import com.tornezo.sdk.listener.GameSDKLoginListener;
import com.tornezo.sdk.listener.GameSDKPayResultListener;
import com.tornezo.sdk.model.ReportData;
import com.tornezo.sdk.utils.AESUtil;

import org.cocos2dx.javascript.AppHarness;
import org.cocos2dx.javascript.HandsomeAppActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A game calling the SDK through RmApi, inside the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class RmApiTest {
    /**
     * Shared by both listeners; loggedIn clears it so the login line never mixes with a later
     * case.
     */
    private final List<String> heard = new ArrayList<>();
    private HandsomeAppActivity activity;

    private final GameSDKLoginListener loginListener = new GameSDKLoginListener() {
        @Override
        public void onLoginSucess(String sid, String uid, String userName, String token) {
            heard.add("login " + sid + " " + uid + " " + userName);
        }

        @Override
        public void onLoginFailure(int code, String msg) {
            heard.add("login failed " + code);
        }

        @Override
        public void onLoginCancelled() {
            heard.add("login cancelled");
        }

        @Override
        public void onLogoutSucess() {
            heard.add("logout");
        }
    };

    private final GameSDKPayResultListener payListener = new GameSDKPayResultListener() {
        @Override
        public void onPaySucess(String cpOrderId, String productId) {
            heard.add("paid " + cpOrderId + " " + productId);
        }

        @Override
        public void onPayFail(String cpOrderId, String productId, String errorMsg) {
            heard.add("pay failed " + cpOrderId + " " + errorMsg);
        }

        @Override
        public void onPayCancel(String cpOrderId, String productId) {
            heard.add("pay cancelled " + cpOrderId);
        }
    };

    @Before
    public void setUp() throws Exception {
        // A fresh server and activity for every test, so orders, users and reports start empty.
        AppHarness.reset();
        activity = AppHarness.launch().get();
    }

    private void pay() throws Exception {
        // Every argument is fixed, so only payListener's outcome differs between cases; the first
        // test expects 700 to reach the channel as 7.00.
        RmApi.startPay(activity, "B7", "p7", 700, "1", "S1", "r1", "Ann", 3, 1, "0", "ext", payListener);
        // Lets the order request and its callback finish before the caller asserts.
        AppHarness.settle();
    }

    private void loggedIn() throws Exception {
        // Resetting also restores Constants.SERVER_URL, undoing any dead or fixed URL set by the
        // previous case.
        AppHarness.reset();
        activity = AppHarness.launch().get();
        RmApi.login(loginListener);
        AppHarness.settle();
        heard.clear();
    }

    private void reportRole(ReportData.RoleType roleType) {
        // Every argument but roleType is fixed, so any difference in where a report goes comes
        // from the role type alone.
        RmApi.reportRole(activity, roleType, "1", "S1", "r1", "Ann", 3, "3", 1, "0", "1700000000", "1700000001", "100");
    }

    @Test
    public void loginPayLogoutAndExitAnswerTheGame() throws Exception {
        RmApi.login(loginListener);
        AppHarness.settle();
        String userId = AppHarness.server.users.get(STSSAggGame.uid);
        assertEquals(List.of("login zwyx " + userId + " zw" + STSSAggGame.uid), heard);

        // The channel's price is in yuan with a point whatever the device's locale.
        Locale locale = Locale.getDefault();
        // Locale.GERMANY writes decimals with a comma, so a price formatted with the default
        // locale would read 7,00.
        Locale.setDefault(Locale.GERMANY);
        pay();
        Locale.setDefault(locale);
        assertTrue(STSSAggGame.calls.get(STSSAggGame.calls.size() - 1).contains(" price=7.00,"));
        // A second pay within 2 s is dropped and leaves the pending order as it was.
        RmApi.startPay(activity, "B8", "p8", 800, "1", "S1", "r1", "Ann", 3, 1, "0", "ext", payListener);
        AppHarness.settle();
        assertEquals(1, AppHarness.server.orders.size());
        // Delivers the channel's result for the pending order, which reaches payListener as paid
        // B7 p7 in the final list.
        STSSAggGame.payResult();
        RmApi.logout();
        // A one-element array lets the lambda record the exit, since a captured local must be
        // effectively final.
        boolean[] exited = {false};
        RmApi.exitGame(activity, () -> exited[0] = true);
        assertEquals(List.of("login zwyx " + userId + " zw" + STSSAggGame.uid, "paid B7 p7", "logout"), heard);
        assertTrue(exited[0]);
    }

    @Test
    public void passLevelReportsToTheServerOnlyAndPowerLevelToTheChannelOnly() throws Exception {
        RmApi.login(loginListener);
        AppHarness.settle();
        // Clears the channel calls made by login, so the next checks count report calls only.
        STSSAggGame.calls.clear();

        reportRole(ReportData.RoleType.TYPE_PASS_LEVEL);
        AppHarness.settle();
        assertEquals(1, AppHarness.server.reports.size());
        assertEquals("level", AppHarness.server.reports.get(0).getString("type"));
        assertTrue(STSSAggGame.calls.isEmpty());

        reportRole(ReportData.RoleType.TYPE_POWER_LEVEL);
        AppHarness.settle();
        // Still one report: the power-level event added nothing on the server and went to the
        // channel as roleUpdateInfor instead.
        assertEquals(1, AppHarness.server.reports.size());
        assertTrue(STSSAggGame.calls.get(0).startsWith("roleUpdateInfor "));
    }

    @Test
    public void aRefusedOrderOrNoServerEndsInPayFail() throws Exception {
        // Before login there is no user, so no order goes out.
        pay();
        assertEquals(List.of("pay failed B7 下单出现问题"), heard);

        loggedIn();
        // A freed port refuses the connection, which gives an empty-response error and stores no
        // order.
        Constants.SERVER_URL = AppHarness.deadUrl();
        pay();
        assertEquals(List.of("pay failed B7 Error: Empty response"), heard);
        assertEquals(0, AppHarness.server.orders.size());

        loggedIn();
        // The server no longer knows the logged-in user, so its refusal message reaches onPayFail
        // unchanged.
        AppHarness.server.users.clear();
        pay();
        assertEquals(List.of("pay failed B7 unknown user"), heard);

        loggedIn();
        // A code 0 answer that carries only order_id still ends in onPayFail, with the client's
        // own message.
        Constants.SERVER_URL = AppHarness.answering("{\"code\":0,\"msg\":\"success\",\"data\":{\"order_id\":\"SO1\"}}");
        pay();
        assertEquals(List.of("pay failed B7 数据异常"), heard);
    }

    @Test
    public void aRequestChangedAfterSigningIsRefused() throws Exception {
        JSONObject report = new JSONObject().put("game_id", "2001").put("type", "create");
        JSONObject sameFieldsOtherOrder = new JSONObject().put("type", "create").put("game_id", "2001");
        String sign = AESUtil.md5Encrypt(report);
        // Key order does not matter: both objects hash game_id=2001&type=create.
        assertEquals(sign, AESUtil.md5Encrypt(sameFieldsOtherOrder));
        report.put("sign", sign);
        report.put("type", "upgradation");
        // Removing sign before hashing again leaves only the changed fields, whose hash no longer
        // matches.
        report.remove("sign");
        assertNotEquals(sign, AESUtil.md5Encrypt(report));
        // The old sign goes back on the altered body, so the request looks signed.
        report.put("sign", sign);

        List<String> answers = new ArrayList<>();
        NetworkUtils.makePostRequest(Constants.SERVER_URL + "/sdk/click_game", report.toString(), new NetworkCallback() {
            @Override
            public void onSuccess(String jsonResponse) {
                answers.add(jsonResponse);
            }

            @Override
            public void onError(String errorMsg) {
                answers.add(errorMsg);
            }
        });
        AppHarness.settle();
        // The server answers 1002 and stores nothing, because its own hash of the fields differs
        // from the sign.
        assertEquals(1002, new JSONObject(answers.get(0)).getInt("code"));
        assertTrue(AppHarness.server.reports.isEmpty());
    }
}
