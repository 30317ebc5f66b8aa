/*
 * Stand-in for the app's API server (http://service.example/), which is not reachable here.
 * The app reaches it as an HTTP proxy (the JVM's http.proxyHost / http.proxyPort), so each request
 * line carries the whole URL; the answer goes by path, the host is ignored:
 * /Receiver/<module>/<action>/name/value/... (GET, params as path segments) or a POST with a form
 * body. Every answer is the API's JSON envelope; 200000 is success, 401001 a missing token, 401002
 * an unknown token, 400001 a wrong or missing parameter (or verification code), 400002 a refused
 * order operation.
 * Orders come from a JSON data file keyed by consignee phone number:
 * {"<phone>": {"user_id": "...", "handling_orders": [...], "history_orders": [...]}}.
 * The state lives in memory, loaded fresh from the file at start.
 */
package com.hn.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    static final int SUCCESS = 200000;
    static final int BAD_PARAM = 400001;
    static final int REFUSED = 400002;
    static final int NO_TOKEN = 401001;
    static final int INVALID_TOKEN = 401002;
    static final int NOT_FOUND = 404000;

    static final int PAGE_SIZE = 20;

    /** One consignee: the orders still on the way and the received ones. */
    private static final class User {
        final String userId;
        final String phonenumber;
        final List<JSONObject> handling = new ArrayList<>();
        final List<JSONObject> history = new ArrayList<>();

        User(String userId, String phonenumber) {
            this.userId = userId;
            this.phonenumber = phonenumber;
        }
    }

    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    /** All state below is guarded by this server's lock. */
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, String> codesByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private int nextUserId = 90001;

    private StubServer() {
    }

    /** Starts a server on 127.0.0.1 at the port (0: any free port) with the orders of the file. */
    public static StubServer start(int port, File dataFile) throws IOException {
        StubServer stub = new StubServer();
        try {
            stub.load(new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("bad data file " + dataFile + ": " + e.getMessage(), e);
        }
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.server.setExecutor(stub.executor);
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        return stub;
    }

    private void load(JSONObject data) throws JSONException {
        Iterator<String> phones = data.keys();
        while (phones.hasNext()) {
            String phone = phones.next();
            JSONObject user = data.getJSONObject(phone);
            User consignee = new User(user.getString("user_id"), phone);
            addOrders(consignee.handling, user.optJSONArray("handling_orders"));
            addOrders(consignee.history, user.optJSONArray("history_orders"));
            usersByPhone.put(phone, consignee);
        }
    }

    private static void addOrders(List<JSONObject> orders, JSONArray array) throws JSONException {
        for (int i = 0; array != null && i < array.length(); i++) {
            orders.add(array.getJSONObject(i));
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The code last sent to the number and not used yet, as the consignee reads it in the SMS. */
    public synchronized String smsCode(String phone) {
        return codesByPhone.get(phone);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Usage: StubServer PORT [DATA_FILE] (PORT 0 picks a free port; DATA_FILE defaults to stubs/orders.json). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/orders.json");
        StubServer stub = start(port, dataFile);
        System.out.println("StubServer listening on 127.0.0.1:" + stub.getPort() + " (data " + dataFile
                + "); run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + stub.getPort());
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String[] segments = exchange.getRequestURI().getRawPath().split("/");
            // segments: "", "Receiver", module, action, name, value, ...
            Map<String, String> params = new HashMap<>();
            for (int i = 4; i + 1 < segments.length; i += 2) {
                putParam(params, segments[i], segments[i + 1]);
            }
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        putParam(params, pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
            }
            String route = segments.length >= 4 && "Receiver".equals(segments[1])
                    ? segments[2] + "/" + segments[3] : "";
            JSONObject answer = answer(route, params);
            int status = answer.getJSONObject("result_code").getInt("code") == NOT_FOUND ? 404 : 200;
            byte[] bytes = envelope(answer).toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (JSONException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** Keeps a decoded param; an empty value counts as not given. */
    private static void putParam(Map<String, String> params, String name, String value) {
        String v = URLDecoder.decode(value, StandardCharsets.UTF_8);
        if (!v.isEmpty()) {
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), v);
        }
    }

    private synchronized JSONObject answer(String route, Map<String, String> params) throws JSONException {
        switch (route) {
        case "login/sendSMSVerificationCode":
            return sendCode(params);
        case "login/login":
            return login(params);
        case "login/logout":
            if (params.get("auth_token") != null) {
                usersByToken.remove(params.get("auth_token"));
            }
            return result(SUCCESS, null);
        case "order/getHandlingOrders":
        case "order/getHistoryOrders":
        case "order/confirmReceiveOrder":
        case "receiverMessage/remarkOrder":
            String token = params.get("auth_token");
            if (token == null) {
                return result(NO_TOKEN, null);
            }
            User user = usersByToken.get(token);
            if (user == null) {
                return result(INVALID_TOKEN, null);
            }
            switch (route) {
            case "order/getHandlingOrders":
                return result(SUCCESS, page(user.handling));
            case "order/getHistoryOrders":
                return result(SUCCESS, page(user.history));
            case "order/confirmReceiveOrder":
                return confirmReceive(user, params.get("sn"));
            default:
                return remark(user, params);
            }
        default:
            return result(NOT_FOUND, null);
        }
    }

    private JSONObject sendCode(Map<String, String> params) throws JSONException {
        String phone = params.get("phonenumber");
        if (phone == null) {
            return result(BAD_PARAM, null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codesByPhone.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return result(SUCCESS, null);
    }

    private JSONObject login(Map<String, String> params) throws JSONException {
        String phone = params.get("phonenumber");
        String code = params.get("verification_code");
        if (phone == null || code == null || !code.equals(codesByPhone.get(phone))) {
            return result(BAD_PARAM, null);
        }
        codesByPhone.remove(phone);
        User user = usersByPhone.get(phone);
        if (user == null) {
            // a number the data file does not know becomes a consignee with no orders
            user = new User(String.valueOf(nextUserId++), phone);
            usersByPhone.put(phone, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        JSONObject data = new JSONObject();
        data.put("user_id", user.userId);
        data.put("auth_token", token);
        data.put("phonenumber", user.phonenumber);
        return result(SUCCESS, data);
    }

    /** Moves a confirmable order from the handling list to the front of the history, ungraded. */
    private JSONObject confirmReceive(User user, String sn) throws JSONException {
        int index = indexOf(user.handling, sn);
        if (index < 0 || user.handling.get(index).optInt("can_confirm_receive", 0) == 0) {
            return result(REFUSED, null);
        }
        JSONObject order = user.handling.remove(index);
        order.remove("can_confirm_receive");
        order.put("grade", 0);
        user.history.add(0, order);
        return result(SUCCESS, null);
    }

    private JSONObject remark(User user, Map<String, String> params) throws JSONException {
        int index = indexOf(user.history, params.get("sn"));
        if (index < 0) {
            return result(REFUSED, null);
        }
        int grade;
        try {
            grade = Integer.parseInt(params.get("grade"));
        } catch (NumberFormatException e) {
            return result(BAD_PARAM, null);
        }
        if (grade < 1 || grade > 3) {
            return result(BAD_PARAM, null);
        }
        JSONObject order = user.history.get(index);
        order.put("grade", grade);
        order.put("remark", params.containsKey("remark") ? params.get("remark") : "");
        return result(SUCCESS, null);
    }

    private static int indexOf(List<JSONObject> orders, String sn) {
        for (int i = 0; sn != null && i < orders.size(); i++) {
            if (sn.equals(orders.get(i).optString("sn"))) {
                return i;
            }
        }
        return -1;
    }

    /** The first page of the orders (all of them while there are no more than PAGE_SIZE). */
    private static JSONObject page(List<JSONObject> orders) throws JSONException {
        int total = orders.size();
        JSONArray items = new JSONArray();
        for (int i = 0; i < total && i < PAGE_SIZE; i++) {
            // a copy, since the answer is written out after the lock is let go
            items.put(new JSONObject(orders.get(i).toString()));
        }
        JSONObject page = new JSONObject();
        page.put("total", total);
        page.put("total_page", (total + PAGE_SIZE - 1) / PAGE_SIZE);
        page.put("current_page", 1);
        page.put("page_size", PAGE_SIZE);
        page.put("data", items);
        return page;
    }

    private static JSONObject result(int code, JSONObject data) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("result_code", new JSONObject().put("code", code));
        result.put("data", data != null ? data : new JSONObject());
        result.put("extra", new JSONObject());
        return result;
    }

    private static JSONObject envelope(JSONObject resultData) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("request_id", UUID.randomUUID().toString());
        json.put("response_id", UUID.randomUUID().toString());
        json.put("request_time", System.currentTimeMillis() / 1000);
        json.put("result_data", resultData);
        json.put("check_sum", md5(resultData.toString()));
        return json;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
