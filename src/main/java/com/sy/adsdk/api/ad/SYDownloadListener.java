package com.sy.adsdk.api.ad;

/**
 * Download progress of the app a native ad advertises, for the host's own button.
 */
public interface SYDownloadListener {
    void onDownloadStart();

    void onDownloadUpdate(long downloadedSize, long totalSize);

    void onDownloadPaused();

    void onDownloadCompleted();

    void onDownloadFailed();

    void onInstalled();
}
