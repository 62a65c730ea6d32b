/*
 * Hands out one shared instance whose getSDKVersion() always returns the fixed version constant.
 */
package com.ixvovo.openadsdk.core;

public class SdkInfo {
    private static final SdkInfo INSTANCE = new SdkInfo();
    private static final String SDK_VERSION = "1.0.0";

    public static SdkInfo getInstance() {
        return INSTANCE;
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }
}
