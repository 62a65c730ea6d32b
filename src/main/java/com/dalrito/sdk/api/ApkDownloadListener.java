package com.dalrito.sdk.api;

/**
 * Told how the download and install of an ad's app goes.
 */
public interface ApkDownloadListener {
    void onDownloadStart(boolean success);

    void onDownloadPaused(boolean success);

    void onDownloadEnd(boolean success);

    void onInstallStart(boolean success);

    void onInstallEnd(boolean success);
}
