/*
 * Launches HandsomeAppActivity under Robolectric with Constants.SERVER_URL pointed at a local
 * SdkServer, and offers URLs that either refuse connections or give a fixed answer. reset must
 * come before launch: it stops the servers from the last run and clears the static flags that the
 * SDK and the JS bridge keep between tests. settle then waits for NetworkUtils' pool and the main
 * looper to go quiet, which every step that sends a request needs before its results can be
 * checked.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.stss.sdk.STSSAggGame;
import com.sun.net.httpserver.HttpServer;
import com.tornezo.sdk.game.Constants;
import com.tornezo.sdk.game.RmApiInside;
import com.tornezo.sdk.http.NetworkUtils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import sdkserver.SdkServer;

/**
 * Runs the app under Robolectric beside the SDK server stand-in, for the start and the tests.
 */
public class AppHarness {
    public static SdkServer server;
    /**
     * Fixed-answer servers started by answering; reset stops them all.
     */
    private static final List<HttpServer> answering = new ArrayList<>();

    /**
     * Clears the SDK's static state and points Constants.SERVER_URL at a fresh server.
     */
    public static void reset() throws Exception {
        if (server != null) {
            server.stop();
        }
        for (HttpServer fixed : answering) {
            fixed.stop(0);
        }
        answering.clear();
        server = new SdkServer();
        Constants.SERVER_URL = server.url();
        // instance is private, so reflection is needed to set it back to null.
        Field instance = RmApiInside.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RmApiInside.isInitalized = false;
        RmApiInside.isActivate = false;
        RmApiInside.oaid = "";
        ZWSDKTool.hasInit = false;
        ZWSDKTool.initData = "";
        ZWSDKTool.hasLogin = false;
        ZWSDKTool.loginData = "";
        Cocos2dxJavascriptJavaBridge.evaluated.clear();
        STSSAggGame.calls.clear();
        STSSAggGame.refuseLogin = false;
    }

    /**
     * A URL where no server listens.
     */
    public static String deadUrl() throws IOException {
        // Port 0 picks a free loopback port, and closing the socket on return leaves nothing
        // listening there, so connections are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /**
     * A URL where a server answers every request with body, until the next reset.
     */
    public static String answering(String body) throws IOException {
        HttpServer fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The root context matches every path, so any endpoint gets the same 200 body with its
        // exact length.
        fixed.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        fixed.start();
        answering.add(fixed);
        return "http://127.0.0.1:" + fixed.getAddress().getPort();
    }

    public static ActivityController<HandsomeAppActivity> launch() throws Exception {
        // setup runs the activity through create, start and resume; settle then lets the startup
        // requests finish.
        ActivityController<HandsomeAppActivity> controller = Robolectric.buildActivity(HandsomeAppActivity.class).setup();
        settle();
        return controller;
    }

    /**
     * Runs the main looper until no request is in flight and nothing more is queued.
     */
    public static void settle() throws Exception {
        Field field = NetworkUtils.class.getDeclaredField("executorService");
        field.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(null);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gives up quietly after 30 s instead of failing, leaving the asserts to report what is
        // missing.
        long end = System.currentTimeMillis() + 30000;
        // Three quiet checks in a row, about 10 ms apart, are needed, because a reply that posts
        // to the looper right after one check resets the count to 0.
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            looper.idle();
            Thread.sleep(10);
            boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || !looper.isIdle();
            quiet = busy ? 0 : quiet + 1;
        }
    }
}
