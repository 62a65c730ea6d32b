package com.sy.adsdk.api;

/**
 * Told once when SDK init has finished (code 0) or failed (the config error code and message).
 */
public interface SYAdSdkInitCallback {
    void onInitSuccess();

    void onInitFail(int code, String message);
}
