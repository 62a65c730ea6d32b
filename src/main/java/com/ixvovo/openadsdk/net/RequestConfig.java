/*
 * Mutable holder for one request's URL, method, headers and body, read by DefaultNetwork when it
 * builds the Volley request.
 */
package com.ixvovo.openadsdk.net;

import android.text.TextUtils;

import java.util.Map;

public class RequestConfig {
    private String url;
    private String body;
    private Map<String, String> headers;
    private Map<String, String> params;
    private int connectTimeout = 5000;
    private int readTimeout = 5000;
    /**
     * Stays "GET" unless setMethod is given a value it accepts, so a config that never sets a
     * method goes out as a GET.
     */
    private String method = "GET";
    private String charset = "UTF-8";
    private int retryCount = 0;
    private boolean shouldCache = true;

    public String getUrl() {
        return this.url;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setMethod(String method) {
        // A value other than exactly "POST" or "GET", such as null or "post", is ignored, and the
        // previous method is kept.
        if (TextUtils.equals("POST", method) || TextUtils.equals("GET", method)) {
            this.method = method;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

}
