/*
 * Decodes a volley response into a string and delivers it to a listener that cancel() can detach.
 */
package com.ixvovo.openadsdk.net.http.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.ixvovo.openadsdk.net.http.BodyRequest;

import java.io.UnsupportedEncodingException;

/**
 * A BodyRequest whose response body is read as a string in the charset the server names.
 */
public class StringRequest extends BodyRequest<String> {
    private final Object lock = new Object();
    /**
     * Cleared by cancel(); the lock guards it because cancelling and delivering can happen on
     * different threads.
     */
    private Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    protected void deliverResponse(String response) {
        // Read under the lock but called outside it, so listener code never runs holding the lock;
        // a response that arrives after cancel() finds null and is dropped.
        Response.Listener<String> target;
        synchronized (lock) {
            target = listener;
        }
        if (target != null) {
            target.onResponse(response);
        }
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The charset comes from the Content-Type header, UTF-8 when none is named:
            // "text/plain; charset=ISO-8859-1" decodes as ISO-8859-1.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // A charset name the platform does not support falls back to the platform default.
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
