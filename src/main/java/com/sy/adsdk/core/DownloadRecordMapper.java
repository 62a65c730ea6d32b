/*
 * Turns the current row of a DownloadRecord cursor into a record by reading each column by name. A
 * missing or NULL column gets a fallback instead of failing: "" for text, 0 for numbers, and a
 * chosen default for some ints. The cursor must already be positioned on a row, and its position
 * is not moved.
 */
package com.sy.adsdk.core;

import android.database.Cursor;

/**
 * Reads a DownloadRecord row (the columns DownloadDbOpenHelper creates) into a DownloadRecord.
 */
public final class DownloadRecordMapper {
    private DownloadRecordMapper() {
    }

    public static DownloadRecord fromCursor(Cursor cursor) {
        DownloadRecord r = new DownloadRecord();
        r.downloadId = string(cursor, "downloadId");
        r.downloadUrl = string(cursor, "downloadUrl");
        r.appPkgName = string(cursor, "appPkgName");
        r.appVersion = string(cursor, "appVersion");
        r.appName = string(cursor, "appName");
        r.appIcon = string(cursor, "appIcon");
        r.destFilePath = string(cursor, "destFilePath");
        // Defaults 1 (waiting) and 5 match a new DownloadTask's status and priority.
        r.status = integer(cursor, "status", 1);
        r.downloadedBytes = longValue(cursor, "downloadedBytes");
        r.totalBytes = longValue(cursor, "totalBytes");
        r.createTime = longValue(cursor, "createTime");
        r.lastModified = longValue(cursor, "lastModified");
        r.checksum = string(cursor, "checksum");
        r.priority = integer(cursor, "priority", 5);
        r.retryCount = integer(cursor, "retryCount", 0);
        r.allowNetType = integer(cursor, "allowNetType", 0);
        r.notificationId = integer(cursor, "notificationId", 0);
        r.requestId = string(cursor, "requestId");
        r.suffixType = string(cursor, "suffixType");
        return r;
    }

    /**
     * Returns "" both when the column is absent (index -1) and when it holds NULL, so callers get
     * no null strings.
     */
    private static String string(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        if (i < 0 || c.isNull(i)) {
            return "";
        }
        String s = c.getString(i);
        return s == null ? "" : s;
    }

    /**
     * def is used for an absent or NULL column, never a stored 0.
     */
    private static int integer(Cursor c, String column, int def) {
        int i = c.getColumnIndex(column);
        return i >= 0 && !c.isNull(i) ? c.getInt(i) : def;
    }

    private static long longValue(Cursor c, String column) {
        int i = c.getColumnIndex(column);
        return i >= 0 && !c.isNull(i) ? c.getLong(i) : 0L;
    }
}
