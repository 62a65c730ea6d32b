/*
 * An SdkException built from a Payload whose message is exactly the one the superclass gives.
 */
package com.dalrito.sdk;

import app.ads.Payload;

public class ResponseException extends SdkException {

    public ResponseException(final Payload payload) {
        super(payload);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }

}
