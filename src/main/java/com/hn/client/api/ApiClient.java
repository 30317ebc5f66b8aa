/*
 * Shared base for the HTTP API clients. A subclass looks up a URL by key through resolveUrl,
 * builds its parameters with withParams or withCommonParams (which put auth_token and user_id
 * first), sends them with fetchResponse or sendRequest, and reports through notifyResult or
 * notifyError. The key-to-path map, the base URLs, the request manager and the user parameter map
 * filled at login are static, so all instances share them. Subclass calls run on the task executor
 * through runAsync, so resolveUrl and the maps can be reached from several threads at once.
 */
package com.hn.client.api;

import com.hn.app.net.RequestManager;
import com.hn.app.net.RequestParam;
import com.hn.app.thread.TaskExecutor;
import com.hn.common.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ApiClient {

    /**
     * Read only while the class initializes: the path map and the three URLs below are picked from
     * it once, so changing it later does not change them.
     */
    public static boolean useTestServer = false;

    private static ConcurrentHashMap<String, String> devPaths = new ConcurrentHashMap<>(64);
    private static ConcurrentHashMap<String, String> prodPaths = new ConcurrentHashMap<>(64);
    /**
     * Picked from the initial useTestServer value at class load; initApiPaths reassigns it on
     * every lookup.
     */
    private static ConcurrentHashMap<String, String> apiPaths = (useTestServer
            ? devPaths : prodPaths);

    public static String baseUrl = useTestServer ? "http://192.168.0.5/branch2/" : "http://service.example/";
    public static String imageUrl = useTestServer ? "http://192.168.0.5/branch2/" : "http://service.example/";
    public static String uploadUrl = useTestServer ? "http://192.168.0.5/branch2/" : "http://service.example/";
    public static boolean signRequests = true;


    /**
     * A single RequestManager instance is shared by every subclass and thread.
     */
    protected static RequestManager requestManager = RequestManager.getInstance();

    /**
     * Shared across all clients. ConcurrentHashMap rejects null keys and values, so putUserParam
     * with a null value throws NullPointerException.
     */
    private static ConcurrentHashMap<String, String> userParams = new ConcurrentHashMap<>();

    /**
     * Concatenates baseUrl with the path registered for id: "LoginApi.login" gives baseUrl
     * followed by "Receiver/login/login/". An unregistered id makes get return null, which
     * StringBuilder appends as the text "null".
     */
    protected static String resolveUrl(String id) {

        // Runs before the lookup so that the map is filled and apiPaths points at it.
        initApiPaths();

        StringBuilder sb = new StringBuilder();

        sb.append(baseUrl);

        sb.append(apiPaths.get(id));

        if (signRequests) {
        }
        return sb.toString();
    }

    /**
     * Switches to the production paths and fills them on first use.
     */
    private static synchronized void initApiPaths() {
        apiPaths = prodPaths;
        baseUrl = "http://service.example/";
        // The size check fills the map only while it is empty, and the synchronized modifier keeps
        // two executor threads from filling it at once.
        if (prodPaths.size() == 0) {
            String[][] uris =
                    {
                            {"LoginApi.login", "Receiver/login/login/"},
                            {"LoginApi.logout", "Receiver/login/logout/"},
                            {"OrderApi.getHandlingOrders", "Receiver/order/getHandlingOrders/"},
                            {"OrderApi.getHistoryOrders", "Receiver/order/getHistoryOrders/"},
                            {"OrderApi.confirmReceiveOrder", "Receiver/order/confirmReceiveOrder/"},
                            {"OrderApi.remarkOrder", "Receiver/receiverMessage/remarkOrder/"},
                            {"VerificationCodeApi.sendSMSVerificationCode", "Receiver/login/sendSMSVerificationCode/"}
                    };
            // Each row holds the lookup key first and the relative path second.
            for (String[] pairs : uris) {
                prodPaths.put(pairs[0], pairs[1]);
            }
        }

    }

    /**
     * The constructor replaces a null provider with TokenProvider.getDefault(), so commonParams
     * always has a provider to ask for the token.
     */
    private TokenProvider tokenProvider = null;

    public ApiClient(final TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider == null ? TokenProvider.getDefault() : tokenProvider;
    }

    /**
     * Folds params into the URL path, then issues the request through the shared RequestManager
     * and returns the raw body string.
     */
    protected static String sendGetRequest(String path, RequestParam[] params) {
        String url = appendParams(path, params);

        return requestManager.sendStringRequest(url);
    }

    /**
     * Appends each parameter as name/value/ path segments, with the value URL-encoded as UTF-8:
     * path "a/" with sn="x y" becomes "a/sn/x+y/". A parameter whose value is null or empty is
     * skipped, and a null array returns the path unchanged.
     */
    private static String appendParams(String path, RequestParam[] params) {
        String queryParams = null;
        if (params != null) {
            StringBuilder sb = new StringBuilder(32);
            for (RequestParam param : params) {
                String value = param.getValue();
                if (value != null) {
                    try {
                        value = URLEncoder.encode(value, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // If encoding fails, the unencoded value is kept and still appended.
                        e.printStackTrace();
                    }
                }
                if (!StringUtils.isEmptyChars(value)) {
                    sb.append(param.getName()).append("/").append(value).append("/");
                }
            }
            queryParams = sb.toString();
        }

        if (queryParams != null) {
            return path + queryParams;
        } else {
            return path;
        }
    }


    /**
     * Parameters travel in the path, and the returned body is parsed into a ServerResponse.
     */
    protected static ServerResponse fetchResponse(String url, RequestParam[] params) {
        String jsonString = sendGetRequest(url, params);
        return ServerResponse.parseString(jsonString);
    }

    /**
     * Passes params to RequestManager.sendRequest as a separate argument instead of folding them
     * into the path.
     */
    protected static String fetchRaw(String url, RequestParam[] params) {
        return requestManager.sendRequest(url, params, null);
    }

    protected static ServerResponse sendRequest(String url, RequestParam[] params) {
        String jsonString = fetchRaw(url, params);
        return ServerResponse.parseString(jsonString);


    }

    /**
     * The result lists commonParams first (auth_token, then user_id), followed by the caller's
     * params in order. Passing null, as withCommonParams(null) does, yields just the two common
     * ones.
     */
    protected RequestParam[] withCommonParams(RequestParam... params) {
        int length = 0;
        RequestParam[] cps = commonParams();
        length += (cps == null ? 0 : cps.length);
        length += (params == null ? 0 : params.length);
        if (length == 0) {
            return null;
        }

        RequestParam[] all = new RequestParam[length];
        int offset = 0;
        if (cps != null) {
            System.arraycopy(cps, 0, all, offset, cps.length);
            offset += cps.length;
        }
        if (params != null) {
            System.arraycopy(params, 0, all, offset, params.length);
        }
        return all;
    }

    /**
     * pairs 每对k=v
     */
    protected RequestParam[] withParams(String... pairs) {
        // Same layout as withCommonParams, but the caller's part comes from
        // RequestParam.fromPairs. Callers pass names and values alternately, so ("sn", "A1") adds
        // one parameter after the common two.
        int length = 0;
        RequestParam[] cps = commonParams();
        RequestParam[] local = RequestParam.fromPairs(pairs);
        length += (cps == null ? 0 : cps.length);
        length += (local == null ? 0 : local.length);
        if (length == 0) {
            return null;
        }

        RequestParam[] all = new RequestParam[length];
        int offset = 0;
        if (cps != null) {
            System.arraycopy(cps, 0, all, offset, cps.length);
            offset += cps.length;
        }
        if (local != null) {
            System.arraycopy(local, 0, all, offset, local.length);
        }
        return all;
    }

    /**
     * LoginApi stores user_id here after a login, and commonParams reads it on every later request
     * from any client.
     */
    public static void putUserParam(String k, String v) {
        userParams.put(k, v);
    }


    /**
     * 默认参数,auth_token
     *
     */
    private RequestParam[] commonParams() {
        RequestParam[] params = new RequestParam[2];
        // The user_id value is null until putUserParam has stored it; on the path-folding route
        // appendParams then leaves it out.
        String authToken = tokenProvider == null ? null : tokenProvider.getAuthToken();
        params[0] = new RequestParam("auth_token", authToken);
        params[1] = new RequestParam("user_id", userParams.get("user_id"));
        return params;
    }

    /**
     * A null callback drops the result silently. Every result code, whatever its value, arrives
     * through onSuccess.
     */
    protected static <T> void notifyResult(int code, T value, ApiCallback<T> callback) {
        if (callback != null) {
            callback.onSuccess(ApiResponse.create(code, value));
        }
    }

    protected static <T> void notifyError(ApiError error, ApiCallback<T> callback) {
        if (callback != null) {
            callback.onError(error);
        }
    }

    /**
     * The callbacks fire from inside the task, so they run on whatever thread TaskExecutor uses
     * for it, not on the caller's thread.
     */
    protected void runAsync(Runnable task) {
        TaskExecutor.getInstance().execute(task);
    }

}
