package com.dalrito.sdk.api;

/**
 * One loaded native ad handed to the host app, which draws it itself.
 */
public interface NativeAdData {
    /** Frees what the ad holds; it must not be shown afterwards. */
    void destroy();
}
