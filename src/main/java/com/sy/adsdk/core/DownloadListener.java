package com.sy.adsdk.core;

/**
 * Told of the downloads and installs of advertised apps (registered per package or key with the
 * download receiver). Every method has an empty default, so a listener implements only what it
 * shows.
 */
public interface DownloadListener {
    default void onDownloadStarted(DownloadTask task) {
    }

    default void onDownloadProgress(DownloadTask task, long downloadedBytes, long totalBytes) {
    }

    default void onDownloadPaused(DownloadTask task) {
    }

    /** The file is waiting to start (queued, or waiting for network or permission). */
    default void onDownloadReady(DownloadTask task) {
    }

    default void onDownloadCompleted(DownloadTask task) {
    }

    default void onDownloadFailed(DownloadTask task, int errorCode, String message) {
    }

    default void onDownloadCancelled(String packageName) {
    }

    /** The installer was started for the file at this path (or package). */
    default void onInstallStarted(String packageName) {
    }

    default void onInstalled(String packageName) {
    }
}
