/*
 * Turns a throwable into one of seven fixed codes in the 90000 range by testing its class, most
 * specific first, so a failure with no code from the server still gets a number the SDK can
 * report.
 */
package com.sy.adsdk.core;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

/**
 * Maps a failure without a server code to the SDK's own error code, by the kind of throwable.
 */
public final class ErrorCodeResolver {
    public static final int UNKNOWN = 90000;
    public static final int TIMEOUT = 90001;
    public static final int UNKNOWN_HOST = 90002;
    public static final int CONNECT = 90003;
    public static final int SSL = 90004;
    public static final int IO = 90005;
    public static final int JSON = 90006;

    private ErrorCodeResolver() {
    }

    /**
     * Order matters: SocketTimeoutException, UnknownHostException, ConnectException and
     * SSLException all extend IOException, so the IOException test must come after them. For
     * example, a SocketTimeoutException returns 90001, not 90005. Null or any other type gives
     * UNKNOWN.
     */
    public static int resolve(Throwable throwable) {
        if (throwable instanceof SocketTimeoutException) {
            return TIMEOUT;
        }
        if (throwable instanceof UnknownHostException) {
            return UNKNOWN_HOST;
        }
        if (throwable instanceof ConnectException) {
            return CONNECT;
        }
        if (throwable instanceof SSLException) {
            return SSL;
        }
        if (throwable instanceof IOException) {
            return IO;
        }
        if (throwable instanceof JSONException) {
            return JSON;
        }
        return UNKNOWN;
    }
}
