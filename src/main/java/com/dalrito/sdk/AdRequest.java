/*
 * get and postJson differ only in the body. A null body keeps the connection a GET, while a body
 * switches execute to POST and writes it as UTF-8 JSON. execute returns a RequestResult for a 2xx
 * code and throws SdkException for a null url, an I/O failure or any other status. On every path
 * it marks the request done and sets the shared RequestStatus.Holder.value.
 */
package com.dalrito.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.ads.AdLog;
import app.ads.Payload;

/**
 * One HTTP request of the SDK to its ad server: a GET, or a POST with a JSON body. execute() runs
 * it on the calling thread (never the main one) and gives back what the server answered.
 */
public class AdRequest {
    /**
     * Applied to the connect and to each read separately, so a slow answer may take longer than 10
     * s in total.
     */
    private static final int TIMEOUT_MS = 10000;

    public final String url;
    public final String body;
    /**
     * Volatile, so isDone on another thread sees markDone.
     */
    private volatile boolean done;

    public AdRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public static AdRequest get(String url) {
        return new AdRequest(url, null);
    }

    public static AdRequest postJson(String url, String json) {
        return new AdRequest(url, json);
    }

    /** A 2xx answer comes back as a result; anything else, or no answer, throws. */
    public RequestResult execute() throws SdkException {
        if (url == null) {
            throw new SdkException("no ad server set");
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = conn.getResponseCode();
            // For codes of 400 and up, HttpURLConnection's getInputStream throws, so the body is
            // read from the error stream instead. A null error stream gives an empty payload.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] data = in != null ? readAll(in) : new byte[0];
            Payload payload = new Payload(status, data);
            // For example, 204 returns a result, while 304 or 404 throws with the payload so the
            // caller keeps the status and body.
            if (status < 200 || status >= 300) {
                throw new SdkException(payload);
            }
            return new RequestResult(payload);
        } catch (IOException e) {
            AdLog.warn("request failed " + url + ": " + e);
            throw new SdkException(e.toString());
        } finally {
            markDone();
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public void markDone() {
        done = true;
        // This is a static value, so any request that finishes sets it, whether it failed or not.
        RequestStatus.Holder.value = RequestStatus.DONE;
    }

    public boolean isDone() {
        return done;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
