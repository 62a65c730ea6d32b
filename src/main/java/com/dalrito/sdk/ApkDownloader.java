package com.dalrito.sdk;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import app.ads.AdLog;

/**
 * Downloads the app of a download ad through the system DownloadManager. Each download carries the
 * ad's session id as its description, which is how DownloadProgressWatcher finds it again.
 */
public final class ApkDownloader {
    /** Told how the download and install of an ad's app goes; id is the DownloadManager id. */
    public interface DownloadCallback {
        void onDownloadStart(boolean success, long id);

        void onDownloadPaused(boolean success, long id);

        void onDownloadEnd(boolean success, long id);

        void onInstallStart(boolean success);

        void onInstallEnd(boolean success);
    }

    private ApkDownloader() {
    }

    /** Returns the download id, or -1 when the download could not be started. */
    public static long start(Context context, String url, String title, String sessionId) {
        try {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(title != null ? title : url);
            request.setDescription(sessionId);
            request.setMimeType("application/vnd.android.package-archive");
            return manager.enqueue(request);
        } catch (Throwable e) {
            AdLog.warn("download not started: " + e);
            return -1;
        }
    }
}
