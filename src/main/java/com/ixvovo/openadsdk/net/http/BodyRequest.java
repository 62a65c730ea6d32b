/*
 * Volley reads the stored headers and body when the request runs, so both must be set before the
 * request is added to a queue.
 */
package com.ixvovo.openadsdk.net.http;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * A volley request whose headers and body are set by the caller instead of overridden.
 */
public abstract class BodyRequest<T> extends Request<T> {
    private Map<String, String> headers;
    private String body;

    public BodyRequest(int method, String url, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    @Override
    public String getBodyContentType() {
        // An exact "Content-Type" key overrides volley's default type; the lookup is
        // case-sensitive, so a "content-type" key falls through to the default.
        if (headers != null && headers.containsKey("Content-Type")) {
            return headers.get("Content-Type");
        }
        return super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // The body is always UTF-8 encoded, whatever the content type says, and a null body sends
        // none.
        return body != null ? body.getBytes(StandardCharsets.UTF_8) : null;
    }
}
