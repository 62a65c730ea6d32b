package com.dalrito.sdk;

import app.ads.Payload;

/**
 * A failed ad request, with what the server answered (null when nothing came back).
 */
public class SdkException extends Exception {
    public final Payload payload;

    public SdkException(Payload payload) {
        super(payload != null ? "status " + payload.statusCode + ": " + payload.getBody() : "no response");
        this.payload = payload;
    }

    public SdkException(String message) {
        super(message);
        this.payload = null;
    }
}
