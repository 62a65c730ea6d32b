/*
 * Carries one failure as a code and a message. The two constructors accept either raw values or
 * one of the predefined pairs. The predefined request errors use codes from 40000 and the config
 * errors use codes from 30000.
 */
package com.sy.adsdk.api.ad;

import kotlin.Pair;

/**
 * An ad load or show failure: a code and a message. The ERROR_* pairs are the SDK's own errors;
 * server codes are offset from ERROR_ADREQUEST.
 */
public class AdError {
    /**
     * 100000 is the base value that server codes are offset from.
     */
    public static final int ERROR_ADREQUEST = 100000;

    /**
     * Request-stage errors are numbered from 40000.
     */
    public static final Pair<Integer, String> ERROR_REQUEST_UNKNOWN = new Pair<>(40000, "ad request unknown error");
    public static final Pair<Integer, String> ERROR_REQUEST_AD_EMPTY = new Pair<>(40001, "no ad returned");
    /**
     * Config-stage errors run from 30000 to 30005.
     */
    public static final Pair<Integer, String> ERROR_CONFIG_UNKNOWN = new Pair<>(30000, "config unknown error");
    public static final Pair<Integer, String> ERROR_CONFIG_EXCEPTION = new Pair<>(30001, "config parse exception");
    public static final Pair<Integer, String> ERROR_CONFIG_RETRY = new Pair<>(30002, "config request failed after retries");
    public static final Pair<Integer, String> ERROR_CONFIG_JSON_EXCEPTION = new Pair<>(30003, "config response is not json");
    public static final Pair<Integer, String> ERROR_CONFIG_EMPTY = new Pair<>(30004, "config data is empty");
    public static final Pair<Integer, String> ERROR_CONFIG_DECRYPT = new Pair<>(30005, "config data decrypt failed");

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * A predefined pair is unpacked into a code and a message, so getCode returns the pair's first
     * value.
     */
    public AdError(Pair<Integer, String> error) {
        this(error.getFirst(), error.getSecond());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + message + "}";
    }
}
