/*
 * Reads feature flags and per-type timeouts from the global remote settings, falling back to fixed
 * defaults when the local field is null, the settings are absent, or a read throws.
 */
package com.sy.adsdk.core;

public final class RemoteConfig {

    public ConfigPayload remoteConfig;

    public final int getTimeoutMs(String type) {
        int remoteTimeoutSeconds = 10;
        if (remoteConfig != null) {
            ConfigPayload settings = SYAdConfig.remoteConfig();
            if (settings != null) {
                try {
                    // The key is "tout_" plus the type, e.g. "splash" gives "tout_splash"; if the
                    // read or the cast throws, the 10-second default stands and 10000 ms is
                    // returned.
                    remoteTimeoutSeconds = (Integer) settings.getValue(Integer.valueOf(10), "tout_" + type);
                } catch (Throwable ignored) {
                }
            }
        }
        return remoteTimeoutSeconds * 1000;
    }

    /**
     * Settings are read from SYAdConfig.remoteConfig(). The remoteConfig field only gates the lookup.
     */
    public final boolean isClotBlockEnabled() {
        if (remoteConfig != null) {
            ConfigPayload settings = SYAdConfig.remoteConfig();
            if (settings != null) {
                try {
                    // Unlike the other flags, a missing key or a failed read yields true here, yet
                    // a null field or null settings still yield false.
                    return (Boolean) settings.getValue(Boolean.TRUE, "ebl_clot_wxv");
                } catch (Throwable t) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isAdTimeoutEnabled() {
        if (remoteConfig != null) {
            ConfigPayload settings = SYAdConfig.remoteConfig();
            if (settings != null) {
                try {
                    // Off by default: a null field, null settings, a missing key and a failed read
                    // all give false.
                    return (Boolean) settings.getValue(Boolean.FALSE, "ebl_ad_tout");
                } catch (Throwable localThrowable1) {
                    return false;
                }
            }
        }
        return false;
    }

    public final boolean isOkHttpEnabled() {
        if (remoteConfig != null) {
            ConfigPayload settings = SYAdConfig.remoteConfig();
            if (settings != null) {
                try {
                    return (Boolean) settings.getValue(Boolean.FALSE, "use_okhttp");
                } catch (Throwable localThrowable1) {
                    return false;
                }
            }
        }
        return false;
    }
}
