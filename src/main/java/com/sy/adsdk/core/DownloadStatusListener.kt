/*
 * Relays download and install events for one ad's package into its NativeAdController. Every
 * callback first ignores events whose package name differs from the ad item's package. Most then
 * update the controller's interactionType code, notify the optional downloadListener and report to
 * AdDownloadTracker, though not every callback does all three.
 */
package com.sy.adsdk.core

import com.sy.adsdk.api.ad.SYDownloadListener

internal class DownloadStatusListener(val downloadTask: NativeAdController) : DownloadListener {
    override fun onDownloadStarted(task: DownloadTask) {
        if (task.pkgName != downloadTask.ad.adItem.packageName) return
        downloadTask.interactionType = 2 // downloading
        downloadTask.downloadListener?.onDownloadStart()
        AdDownloadTracker.trackStarted(downloadTask.ad.adItem)
    }

    override fun onDownloadProgress(task: DownloadTask, downloadedSize: Long, totalSize: Long) {
        if (task.pkgName != downloadTask.ad.adItem.packageName) return
        // Progress only forwards the sizes as reported; it leaves interactionType unchanged and
        // sends nothing to the tracker.
        downloadTask.downloadListener?.onDownloadUpdate(downloadedSize, totalSize)
    }

    override fun onDownloadCompleted(task: DownloadTask) {
        if (task.pkgName != downloadTask.ad.adItem.packageName) return
        downloadTask.interactionType = 4 // downloaded
        downloadTask.downloadListener?.onDownloadCompleted()
        AdDownloadTracker.trackCompleted(downloadTask.ad.adItem)
    }

    override fun onInstalled(packageName: String) {
        // Install events carry only a package name, so the match is on that string rather than on
        // a DownloadTask.
        if (packageName != downloadTask.ad.adItem.packageName) return
        downloadTask.interactionType = 7 // installed
        downloadTask.downloadListener?.onInstalled()
        AdDownloadTracker.trackInstalled(downloadTask.ad.adItem)
    }

    override fun onDownloadFailed(task: DownloadTask, statusCode: Int, reason: String) {
        if (task.pkgName != downloadTask.ad.adItem.packageName) return
        downloadTask.interactionType = 5 // failed
        downloadTask.downloadListener?.onDownloadFailed()
        AdDownloadTracker.trackFailed(downloadTask.ad.adItem, statusCode, reason)
    }

    override fun onDownloadPaused(task: DownloadTask) {
        if (task.pkgName != downloadTask.ad.adItem.packageName) return
        downloadTask.interactionType = 3 // paused

        // Pausing updates the state and the listener but is not reported to AdDownloadTracker.
        downloadTask.downloadListener?.onDownloadPaused()
    }

    override fun onInstallStarted(packageName: String) {
        if (packageName != downloadTask.ad.adItem.packageName) return
        // Install start is only tracked: interactionType keeps its previous value and no listener
        // method is called.
        AdDownloadTracker.trackInstallStarted(downloadTask.ad.adItem)
    }
}
