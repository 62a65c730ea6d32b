package com.dalrito.sdk;

import app.ads.Payload;

/**
 * The outcome of an AdRequest: the server's answer, or the error it failed with.
 */
public class RequestResult {
    public final Payload payload;
    public final SdkException error;

    public RequestResult(Payload payload) {
        this.payload = payload;
        this.error = null;
    }

    public RequestResult(SdkException error) {
        this.payload = error != null ? error.payload : null;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null && payload != null;
    }

    public String getBody() {
        return payload != null ? payload.getBody() : "";
    }
}
