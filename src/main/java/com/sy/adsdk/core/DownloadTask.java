/*
 * Holds one download's identity, file, progress and scheduling fields. It is Parcelable, so it can
 * be put in intents or bundles and rebuilt field by field. getListenerKey picks the key its
 * listeners are found under, from the type.
 */
package com.sy.adsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One download the SDK runs for an ad: the file (an app's apk, or another file type) from its
 * url into destFilePath, with its progress, state and notification.
 * status: 1 waiting, 2 downloading, 3 paused, 4 finished, 5 removed, 6 installing, -1 failed.
 */
public class DownloadTask implements Parcelable {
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
    /**
     * Set when the object is built; a parceled copy takes the sender's value instead.
     */
    public long createTime = System.currentTimeMillis();
    public int notificationId;
    public int status = STATUS_WAITING;
    public long downloadedBytes;
    public long totalBytes;
    public int priority = 5;
    public int retryCount;
    /**
     * Copied through the parcel and the database without being read here.
     */
    public int allowNetType;
    /** The key of a non-apk download (its url's hash). */
    public String key = "";

    public DownloadTask() {
    }

    /**
     * Reads must follow writeToParcel's exact order, strings then ints then longs. A field added
     * to one side only shifts every later value.
     */
    protected DownloadTask(Parcel in) {
        downloadId = in.readString();
        url = in.readString();
        pkgName = in.readString();
        appName = in.readString();
        version = in.readString();
        appIcon = in.readString();
        destFilePath = in.readString();
        checksum = in.readString();
        type = in.readString();
        suffixType = in.readString();
        requestId = in.readString();
        key = in.readString();
        // versionCode is carried in the parcel, but DownloadRecordMapper reads no column for it.
        versionCode = in.readInt();
        notificationId = in.readInt();
        status = in.readInt();
        priority = in.readInt();
        retryCount = in.readInt();
        allowNetType = in.readInt();
        createTime = in.readLong();
        downloadedBytes = in.readLong();
        totalBytes = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadId);
        dest.writeString(url);
        dest.writeString(pkgName);
        dest.writeString(appName);
        dest.writeString(version);
        dest.writeString(appIcon);
        dest.writeString(destFilePath);
        dest.writeString(checksum);
        dest.writeString(type);
        dest.writeString(suffixType);
        dest.writeString(requestId);
        dest.writeString(key);
        dest.writeInt(versionCode);
        dest.writeInt(notificationId);
        dest.writeInt(status);
        dest.writeInt(priority);
        dest.writeInt(retryCount);
        dest.writeInt(allowNetType);
        dest.writeLong(createTime);
        dest.writeLong(downloadedBytes);
        dest.writeLong(totalBytes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs a static field named CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<DownloadTask> CREATOR = new Creator<DownloadTask>() {
        @Override
        public DownloadTask createFromParcel(Parcel in) {
            return new DownloadTask(in);
        }

        @Override
        public DownloadTask[] newArray(int size) {
            return new DownloadTask[size];
        }
    };

    /** The key listeners are registered under: the package for an apk, else key. */
    public final String getListenerKey() {
        // The comparison is exact, so "APK" or "" uses key. Example: type "apk" with pkgName "a.b"
        // gives "a.b"; type "mp4" gives key.
        return "apk".equals(type) ? pkgName : key;
    }

    @Override
    public String toString() {
        return "DownloadTask{id=" + downloadId + ", pkg=" + pkgName + ", status=" + status + ", " + downloadedBytes + "/"
                + totalBytes + "}";
    }
}
