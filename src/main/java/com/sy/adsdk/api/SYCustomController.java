package com.sy.adsdk.api;

/**
 * Lets the host app decide which device identifiers the SDK may read, and hand over its own
 * values instead. The defaults allow reading and supply nothing.
 */
public abstract class SYCustomController {

    public boolean isCanUseOaid() {
        return true;
    }

    public String getOaid() {
        return null;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }
}
