package com.sy.adsdk.core;

/**
 * The app install the SDK started last and waits for: its key (package + "_" + version code)
 * and its download, cleared when the package is installed or removed.
 */
public final class PendingInstall {
    private static final PendingInstall INSTANCE = new PendingInstall();

    public volatile String pendingKey;
    public volatile DownloadTask pendingTask;

    private PendingInstall() {
    }

    public static PendingInstall getInstance() {
        return INSTANCE;
    }
}
