package com.sy.adsdk.api.internal;

/**
 * Holds the optional plugin that opens deeplinks and mini programs for the SDK. Without one,
 * getRemoteOpen() is null and callers open links themselves.
 */
public final class AdPluginProxy {
    private static volatile IRemoteOpen remoteOpen;

    private AdPluginProxy() {
    }

    public static IRemoteOpen getRemoteOpen() {
        return remoteOpen;
    }

    public static void setRemoteOpen(IRemoteOpen open) {
        remoteOpen = open;
    }
}
