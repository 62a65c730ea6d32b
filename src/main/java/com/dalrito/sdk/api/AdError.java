package com.dalrito.sdk.api;

/**
 * Why an ad could not be loaded or shown: a code and a readable message.
 */
public class AdError {
    /** The server had no ad for the slot. */
    public static final int CODE_NO_FILL = 20001;
    /** The request failed (network, HTTP status or a response that could not be read). */
    public static final int CODE_REQUEST_FAILED = 20002;
    /** No answer came within the load timeout. */
    public static final int CODE_TIMEOUT = 20003;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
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
