package com.ixvovo.openadsdk.net;

import com.ixvovo.openadsdk.api.FanTiAdSdk;
import com.ixvovo.openadsdk.log.Logger;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ixvovo.openadsdk.net.http.BodyRequest;
import com.ixvovo.openadsdk.net.http.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixvovo.openadsdk.proxy.InsightProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Singleton for string HTTP requests. Every request runs on the shared thread pool, and results
 * arrive through INetCallback.
 */
public class NetworkRequestManager {

    /**
     * 日志tag
     */
    private final static String TAG = "NetworkRequestManager";

    private static final NetworkRequestManager instance = new NetworkRequestManager();

    private RequestQueue requestQueue;

    private synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(FanTiAdSdk.getContext());
        }
        return requestQueue;
    }

    /**
     * 异步发起网络请求，method 不为 GET 时按 POST 发送
     *
     * @param method   请求方式
     * @param url      接口地址
     * @param params   请求参数
     * @param callback 请求结果回调
     */
    public void requestData(String method, String url, String params, INetCallback callback) {
        InsightProxy.getInstance().getThreadPoolProxy().execute(TAG, () -> performHttpRequest(method, url, params, null, callback));
    }

    /**
     * 异步发起网络请求，method 不为 GET 时按 POST 发送
     *
     * @param method   请求方式
     * @param url      接口地址
     * @param params   请求参数
     * @param headers  请求头
     * @param callback 请求结果回调
     */
    public void requestData(String method, String url, String params, Map<String, String> headers, INetCallback callback) {
        InsightProxy.getInstance().getThreadPoolProxy().execute(TAG, () -> performHttpRequest(method, url, params, headers, callback));
    }

    /**
     * 私有化构造方法，避免类外部调用
     */
    private NetworkRequestManager() {
    }

    /**
     * 外部获取单例对象的接口
     *
     * @return NetworkRequestManager实例
     */
    public static NetworkRequestManager getInstance() {
        return instance;
    }

    /**
     * Runs on a pool thread. All calls share one request queue. With a null callback, results
     * are dropped and failures are not logged.
     */
    private void performHttpRequest(String method, String url, String params, Map<String, String> headers, final INetCallback callback) {
        final RequestQueue mQueue = getRequestQueue();
        // Start time, used only to log the elapsed milliseconds on failure.
        final long requestTime = System.currentTimeMillis();
        // 请求方式：0 为 GET，其余一律按 1（POST）发送；params 只在 POST 时作为 body
        int requestMethod = Request.Method.GET;
        if (!"GET".equals(method)) {
            requestMethod = Request.Method.POST;
        }
        BodyRequest<String> request = new StringRequest(requestMethod, url,
                s -> {
                    if (callback != null) {
                        callback.onSuccess(s);
                    }
                },
                volleyError -> {
                    if (callback != null) {
                        // -1 means no HTTP response was received. Otherwise the server status code
                        // is passed on.
                        int code = -1;
                        if (volleyError.networkResponse != null) {
                            code = volleyError.networkResponse.statusCode;
                        }
                        Logger.error(TAG, "performHttpRequest onErrorResponse error = " + volleyError.getMessage() + " , cost time = " + (System.currentTimeMillis() - requestTime) + " , code = " + code);
                        callback.onFailed(code, volleyError.getMessage());
                    }
                }
        );
        // A caller's non-null map is written into directly, and Content-Type always becomes
        // application/json, replacing any value the caller set.
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put("Content-Type", "application/json");
        request.setHeaders(headers);
        // The method check is case-sensitive, so "get" or a null method goes out as POST with
        // params as the body. For GET, params are not sent at all.
        if (requestMethod == Request.Method.POST) {
            request.setBody(params);
        }
        mQueue.add(request);
    }


    /**
     * For onFailed, code is the HTTP status, or -1 when there was no response.
     */
    public interface INetCallback {
        void onSuccess(String response);

        void onFailed(int code, String error);
    }
}
