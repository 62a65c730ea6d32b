package com.sy.adsdk.core

import android.database.Cursor

/**
 * Reads a DownloadRecord row (the columns DownloadDbOpenHelper creates) into a DownloadRecord2.
 */
object DownloadRecordMapper {
    @JvmStatic
    fun fromCursor(cursor: Cursor): DownloadRecord2 {
        val r = DownloadRecord2()
        r.downloadId = string(cursor, "downloadId")
        r.downloadUrl = string(cursor, "downloadUrl")
        r.appPkgName = string(cursor, "appPkgName")
        r.appVersion = string(cursor, "appVersion")
        r.appName = string(cursor, "appName")
        r.appIcon = string(cursor, "appIcon")
        r.destFilePath = string(cursor, "destFilePath")
        r.status = int(cursor, "status", 1)
        r.downloadedBytes = long(cursor, "downloadedBytes")
        r.totalBytes = long(cursor, "totalBytes")
        r.createTime = long(cursor, "createTime")
        r.lastModified = long(cursor, "lastModified")
        r.checksum = string(cursor, "checksum")
        r.priority = int(cursor, "priority", 5)
        r.retryCount = int(cursor, "retryCount", 0)
        r.allowNetType = int(cursor, "allowNetType", 0)
        r.notificationId = int(cursor, "notificationId", 0)
        r.requestId = string(cursor, "requestId")
        r.suffixType = string(cursor, "suffixType")
        return r
    }

    private fun string(c: Cursor, column: String): String {
        val i = c.getColumnIndex(column)
        return if (i >= 0 && !c.isNull(i)) c.getString(i) ?: "" else ""
    }

    private fun int(c: Cursor, column: String, default: Int): Int {
        val i = c.getColumnIndex(column)
        return if (i >= 0 && !c.isNull(i)) c.getInt(i) else default
    }

    private fun long(c: Cursor, column: String): Long {
        val i = c.getColumnIndex(column)
        return if (i >= 0 && !c.isNull(i)) c.getLong(i) else 0L
    }
}
