/*
 * Subclasses SdkException, handing the given Payload unchanged to its superclass constructor.
 */
package com.dalrito.sdk;

import app.ads.Payload;

public class AdRequestWrapper extends SdkException {
    public AdRequestWrapper(final Payload request) {
        super(request);
    }
}
