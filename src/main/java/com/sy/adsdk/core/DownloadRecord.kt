/*
 * Holds one download's persisted state as public mutable fields and converts it two ways: into a
 * DownloadTask carrying most fields, and into ContentValues carrying only the values that change
 * while a download runs. Equality and hashing cover all nineteen fields, timestamps included, and
 * toString prints them in declaration order.
 */
package com.sy.adsdk.core

import android.content.ContentValues

class DownloadRecord {
    @JvmField var downloadId: String = ""
    @JvmField var downloadUrl: String = ""
    @JvmField var appPkgName: String = ""
    @JvmField var appVersion: String = ""
    @JvmField var appName: String = ""
    @JvmField var appIcon: String = ""
    @JvmField var destFilePath: String = ""
    @JvmField var status: Int = 1
    @JvmField var downloadedBytes: Long = 0
    @JvmField var totalBytes: Long = 0
    /**
     * createTime and lastModified both default to the clock at construction. Two records built a
     * millisecond apart are therefore unequal even when every other field is copied over, unless
     * both timestamps are set explicitly.
     */
    @JvmField var createTime: Long = System.currentTimeMillis()
    @JvmField var lastModified: Long = System.currentTimeMillis()
    @JvmField var checksum: String = ""
    @JvmField var priority: Int = 5
    @JvmField var retryCount: Int = 0
    @JvmField var allowNetType: Int = 0
    @JvmField var notificationId: Int = 0
    @JvmField var requestId: String = ""
    @JvmField var suffixType: String = ""

    /**
     * Copies seventeen fields into a new DownloadTask, renaming downloadUrl to url, appPkgName to
     * pkgName and appVersion to version. lastModified and retryCount are not carried over, so
     * those two values are absent from the task.
     */
    fun toDownloadInfo(): DownloadTask {
        val downloadInfo = DownloadTask()
        downloadInfo.url = downloadUrl
        downloadInfo.downloadId = downloadId
        downloadInfo.pkgName = appPkgName
        downloadInfo.appName = appName
        downloadInfo.version = appVersion
        downloadInfo.allowNetType = allowNetType
        downloadInfo.destFilePath = destFilePath
        downloadInfo.checksum = checksum
        downloadInfo.createTime = createTime
        downloadInfo.notificationId = notificationId
        downloadInfo.status = status
        downloadInfo.appIcon = appIcon
        downloadInfo.requestId = requestId
        downloadInfo.downloadedBytes = downloadedBytes
        downloadInfo.totalBytes = totalBytes
        downloadInfo.suffixType = suffixType
        downloadInfo.priority = priority
        return downloadInfo
    }

    /**
     * Builds three entries: status, downloadedBytes and a lastModified taken fresh from the clock
     * rather than from the field, which is left unchanged on this object. totalBytes and every
     * other field are left out.
     */
    fun toContentValues(): ContentValues = ContentValues().apply {
        put("status", status)
        put("downloadedBytes", downloadedBytes)
        put("lastModified", System.currentTimeMillis())
    }

    /**
     * Compares the nineteen fields one by one and stops at the first difference. The same instance
     * short-circuits to true, and any non-DownloadRecord, null included, gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadRecord) return false
        if (downloadId != other.downloadId) return false
        if (downloadUrl != other.downloadUrl) return false
        if (appPkgName != other.appPkgName) return false
        if (appVersion != other.appVersion) return false
        if (appName != other.appName) return false
        if (appIcon != other.appIcon) return false
        if (destFilePath != other.destFilePath) return false
        if (status != other.status) return false
        if (downloadedBytes != other.downloadedBytes) return false
        if (totalBytes != other.totalBytes) return false
        if (createTime != other.createTime) return false
        if (lastModified != other.lastModified) return false
        if (checksum != other.checksum) return false
        if (priority != other.priority) return false
        if (retryCount != other.retryCount) return false
        if (allowNetType != other.allowNetType) return false
        if (notificationId != other.notificationId) return false
        if (requestId != other.requestId) return false
        if (suffixType != other.suffixType) return false
        return true
    }

    /**
     * Folds in every field that equals compares, using the 31 multiplier, so equal records always
     * hash equally. Because the fields are mutable, changing one after the record is put into a
     * hash-based set or map means lookups by that record there no longer find it.
     */
    override fun hashCode(): Int {
        var result = downloadId.hashCode()
        result = 31 * result + downloadUrl.hashCode()
        result = 31 * result + appPkgName.hashCode()
        result = 31 * result + appVersion.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + appIcon.hashCode()
        result = 31 * result + destFilePath.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + downloadedBytes.hashCode()
        result = 31 * result + totalBytes.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + lastModified.hashCode()
        result = 31 * result + checksum.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + retryCount.hashCode()
        result = 31 * result + allowNetType.hashCode()
        result = 31 * result + notificationId.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + suffixType.hashCode()
        return result
    }

    /**
     * Prints all nineteen fields, including downloadUrl and destFilePath, in declaration order.
     */
    override fun toString(): String =
        "DownloadRecord(downloadId=$downloadId, downloadUrl=$downloadUrl, appPkgName=$appPkgName, " +
            "appVersion=$appVersion, appName=$appName, appIcon=$appIcon, destFilePath=$destFilePath, " +
            "status=$status, downloadedBytes=$downloadedBytes, totalBytes=$totalBytes, " +
            "createTime=$createTime, lastModified=$lastModified, checksum=$checksum, priority=$priority, " +
            "retryCount=$retryCount, allowNetType=$allowNetType, notificationId=$notificationId, " +
            "requestId=$requestId, suffixType=$suffixType)"
}
