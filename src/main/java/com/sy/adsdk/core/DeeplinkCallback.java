package com.sy.adsdk.core;

/**
 * Told once whether the deeplink screen opened the ad's target, with its result code.
 */
public interface DeeplinkCallback {
    void onResult(boolean success, int code);
}
