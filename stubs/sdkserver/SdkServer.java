package sdkserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tornezo.sdk.utils.AESUtil;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SDK server, which can't be had here: an HTTP server on 127.0.0.1 at a free port
 * answering the five endpoints HttpApi posts to. Each answer is computed from the request, and a
 * request whose sign does not follow AESUtil.md5Encrypt's rule gets code 1002. What it issued and
 * received is printed and kept for a run or test to read.
 */
public class SdkServer {
    private final HttpServer server;
    public final Set<String> deviceIds = ConcurrentHashMap.newKeySet();
    /** channel uid to user_id */
    public final Map<String, String> users = new ConcurrentHashMap<>();
    /** order_id to the order request */
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    public final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<>());

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/sdk/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        try {
            answer = answer(path, new JSONObject(request)).toString();
        } catch (Exception e) {
            answer = reply(1001, "bad request: " + e.getMessage(), null).toString();
        }
        System.out.println("server: " + path + " " + request + " -> " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }

    private JSONObject answer(String path, JSONObject request) throws Exception {
        Object sign = request.remove("sign");
        if (!AESUtil.md5Encrypt(request).equals(sign)) {
            return reply(1002, "sign error", null);
        }
        JSONObject data = new JSONObject();
        switch (path) {
            case "/sdk/initialization":
                if (request.optString("game_id").isEmpty() || request.optString("apply_id").isEmpty()) {
                    return reply(1003, "game_id and apply_id are required", null);
                }
                String deviceId = UUID.randomUUID().toString();
                deviceIds.add(deviceId);
                data.put("device_id", deviceId);
                break;
            case "/sdk/activation":
                if (!deviceIds.contains(request.optString("device_id"))) {
                    return reply(4000, "unknown device", null);
                }
                data.put("is_data_open", 0);
                data.put("community", new JSONObject().put("is_open", 0).put("url", ""));
                data.put("verify", new JSONObject().put("is_open", 0)
                        .put("audit_channel_id", "").put("audit_package_id", ""));
                break;
            case "/sdk/login_main/zhenwanlogin":
                String uid = request.optString("uid");
                if (uid.isEmpty() || request.optString("access_token").isEmpty()) {
                    return reply(1004, "uid and access_token are required", null);
                }
                boolean first = users.putIfAbsent(uid, String.valueOf(100000 + users.size() + 1)) == null;
                data.put("user_id", users.get(uid));
                data.put("user_name", "zw" + uid);
                data.put("password", "");
                data.put("mobile", "");
                data.put("is_first", first ? 1 : 0);
                data.put("type", "channel");
                data.put("is_real_name", 0);
                data.put("token", UUID.randomUUID().toString());
                break;
            case "/sdk/order":
                if (!users.containsValue(request.optString("user_id"))) {
                    return reply(1005, "unknown user", null);
                }
                String orderId = "SO" + System.nanoTime();
                orders.put(orderId, request);
                data.put("order_id", orderId);
                data.put("pay_config", new JSONObject().put("alipay", 1).put("wxpay", 1));
                data.put("goods_info", new JSONObject().put("product_id", request.optString("product_id"))
                        .put("product_name", request.optString("product_id"))
                        .put("product_price", request.getInt("order_amount")));
                break;
            case "/sdk/click_game":
                reports.add(request);
                break;
            default:
                return reply(1404, "unknown path", null);
        }
        return reply(0, "success", data);
    }

    private static JSONObject reply(int code, String msg, JSONObject data) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("code", code).put("msg", msg).put("data", data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }
}
