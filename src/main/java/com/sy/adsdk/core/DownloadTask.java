package com.sy.adsdk.core;

/**
 * One download the SDK runs for an ad: the file (an app's apk, or another file type) from its
 * url into destFilePath, with its progress, state and notification.
 * status: 1 waiting, 2 downloading, 3 paused, 4 finished, 5 removed, 6 installing, -1 failed.
 */
public class DownloadTask {
    public static final int STATUS_WAITING = 1;
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_REMOVED = 5;
    public static final int STATUS_INSTALLING = 6;
    public static final int STATUS_FAILED = -1;

    public String downloadId = "";
    public String url = "";
    public String pkgName = "";
    public String appName = "";
    public String version = "";
    public int versionCode;
    public String appIcon = "";
    public String destFilePath = "";
    public String checksum = "";
    /** "apk" for an app, else the file's kind; apk downloads are keyed by package. */
    public String type = "apk";
    public String suffixType = "apk";
    public String requestId = "";
    public long createTime = System.currentTimeMillis();
    public int notificationId;
    public int status = STATUS_WAITING;
    public long downloadedBytes;
    public long totalBytes;
    public int priority = 5;
    public int retryCount;
    public int allowNetType;
    /** The key of a non-apk download (its url's hash). */
    public String key = "";

    /** The key listeners are registered under: the package for an apk, else key. */
    public final String getListenerKey() {
        return "apk".equals(type) ? pkgName : key;
    }

    @Override
    public String toString() {
        return "DownloadTask{id=" + downloadId + ", pkg=" + pkgName + ", status=" + status + ", " + downloadedBytes + "/"
                + totalBytes + "}";
    }
}
