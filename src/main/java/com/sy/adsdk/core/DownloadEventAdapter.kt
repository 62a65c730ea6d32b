/*
 * Forwards download and install events to AdDownloadTracker for the ad held by host. Any event
 * whose identifier does not equal host.adsBean's requestId is ignored. Progress and pause events
 * pass the same filter but report nothing.
 */
package com.sy.adsdk.core

internal class DownloadEventAdapter(private val host: AdHolder) : DownloadListener {
    override fun onDownloadFailed(task: DownloadTask, errorCode: Int, message: String?) {
        // When host.adsBean is null the right side is null, so every task with a non-null
        // requestId is dropped here.
        if (task.requestId != host.adsBean?.requestId) return
        AdDownloadTracker.onDownloadFailed(host.adsBean, errorCode, message)
    }

    override fun onDownloadStarted(task: DownloadTask) {
        if (task.requestId != host.adsBean?.requestId) return
        AdDownloadTracker.onDownloadStarted(host.adsBean)
    }

    override fun onDownloadProgress(task: DownloadTask, downloadedBytes: Long, totalBytes: Long) {
        if (task.requestId != host.adsBean?.requestId) return
    }

    override fun onDownloadPaused(task: DownloadTask) {
        if (task.requestId != host.adsBean?.requestId) return
    }

    override fun onDownloadCompleted(task: DownloadTask) {
        if (task.requestId != host.adsBean?.requestId) return
        AdDownloadTracker.onDownloadFinished(host.adsBean)
    }

    override fun onInstallStarted(packageName: String?) {
        // Install events carry no task, so the package name is compared directly against the held
        // requestId. A null name passes only when adsBean or its requestId is null, and then the
        // tracker receives that null bean.
        if (packageName != host.adsBean?.requestId) return
        AdDownloadTracker.onInstallStarted(host.adsBean)
    }

    override fun onInstalled(packageName: String?) {
        if (packageName != host.adsBean?.requestId) return
        AdDownloadTracker.onInstallFinished(host.adsBean)
    }
}
