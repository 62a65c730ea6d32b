package com.sy.adsdk.core;

/**
 * The permission guarding the SDK's download broadcasts. The broadcasts never leave the app
 * (explicit package, receivers registered not exported), so none is required: both return null.
 */
public final class DownloadPermissions {
    private DownloadPermissions() {
    }

    /** The permission a sender must hold to reach the download receiver. */
    public static String getPermissions() {
        return null;
    }

    /** The permission a receiver must hold to get a download broadcast. */
    public static String broadcastPermission() {
        return null;
    }
}
