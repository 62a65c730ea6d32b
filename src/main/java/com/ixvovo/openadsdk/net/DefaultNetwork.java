/*
 * Sends a RequestConfig through Volley away from the caller's thread and reports the outcome to a
 * ResponseCallback. execute hands the work to the InsightProxy thread pool, where sendRequest
 * chooses GET or POST from the config's method string, creates one process-wide RequestQueue on
 * first use, and enqueues a StringRequest. Volley then calls handleResponse or handleError, which
 * log the time elapsed since the request was built and turn the result into onSuccess or onFailed.
 */
package com.ixvovo.openadsdk.net;

import android.text.TextUtils;

import com.ixvovo.openadsdk.api.FanTiAdSdk;
import com.ixvovo.openadsdk.log.Logger;
import com.ixvovo.openadsdk.core.SdkInfo;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ixvovo.openadsdk.net.http.BodyRequest;
import com.android.volley.VolleyError;
import com.ixvovo.openadsdk.net.http.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixvovo.openadsdk.proxy.InsightProxy;

public class DefaultNetwork implements NetworkClient {

    private static RequestQueue requestQueue = null;

    @Override
    public void execute(RequestConfig request, ResponseCallback callback) {
        InsightProxy.getInstance().getThreadPoolProxy().execute("insightAd", () -> dispatchRequest(request, callback));
    }

    /**
     * The code is -1 when the error carries no HTTP response, otherwise the server's status code;
     * with a null callback nothing is logged.
     */
    private static void handleError(ResponseCallback callback, String url, long requestTime, VolleyError volleyError) {
        if (callback != null) {
            int code = -1;
            if (volleyError.networkResponse != null) {
                code = volleyError.networkResponse.statusCode;
            }
            Logger.error("DefaultNetWork", "performHttpRequest request url = " + url + "  , onErrorResponse error = " + volleyError.getMessage() + " , cost time = " + (System.currentTimeMillis() - requestTime) + " , code = " + code);
            callback.onFailed(code, volleyError.getMessage());
        }
    }

    private void dispatchRequest(RequestConfig request, ResponseCallback callback) {
        sendRequest(request, callback);
    }

    private void sendRequest(RequestConfig request, ResponseCallback callback) {
        // 请求方式：1 为 POST，其余按 0（GET）发送
        int requestMethod = Request.Method.GET;
        // Only the exact string "POST" selects POST; any other value, including null, stays GET.
        if ("POST".equals(request.getMethod())) requestMethod = Request.Method.POST;
        // The queue is static and execute can run on several pool threads at once, so the class
        // lock keeps two threads from each creating a queue.
        synchronized (DefaultNetwork.class) {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(FanTiAdSdk.getContext());
            }
        }
        String url = request.getUrl();

        long requestTime = System.currentTimeMillis();

        BodyRequest<String> newRequest = new StringRequest(requestMethod, url,
                s -> handleResponse(url, requestTime, callback, s),
                volleyError -> handleError(callback, url, requestTime, volleyError)
        );

        newRequest.setHeaders(request.getHeaders());
        // A GET never sends the config's body, even if one was set.
        if (requestMethod == Request.Method.POST) {
            newRequest.setBody(request.getBody());
        }
        requestQueue.add(newRequest);

    }

    /**
     * A null or empty body is reported through onFailed with code 200 rather than onSuccess, and
     * any exception thrown by the callback is caught and logged here.
     */
    private static void handleResponse(String url, long requestTime, ResponseCallback callback, String s) {
        try {
            Logger.info("DefaultNetWork", "performHttpRequest request url = " + url + " , cost time = " + (System.currentTimeMillis() - requestTime) + " 毫秒 , [" + SdkInfo.getInstance().getSDKVersion() + "]");
            if (TextUtils.isEmpty(s) || callback == null) {
                if (callback != null) {
                    callback.onFailed(200, "data is empty!");
                }
                return;
            }
            ResponseData resp = new ResponseData(200);
            resp.setData(s);
            callback.onSuccess(resp);
        } catch (Exception e) {
            Logger.error("DefaultNetWork", "performHttpRequest onResponse error = " + e.getMessage());
        }
    }
}
