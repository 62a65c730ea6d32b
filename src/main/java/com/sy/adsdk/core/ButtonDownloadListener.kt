/*
 * Relays download events to an AdxPlgClickButton. Most events first refresh the button text from
 * the task status. Tracking through AdDownloadTracker and forwarding to the button's own
 * downloadListener happen only when the event's package name equals the package of the button's
 * adsBean. A null adsBean therefore suppresses both unless the event's package is also null.
 */
package com.sy.adsdk.core

import com.sy.adsdk.adx.ui.view.AdxPlgClickButton

/**
 * Listener wrapper that updates the [AdxPlgClickButton] text, tracks download events
 * and delegates to the button's download listener.
 */
class ButtonDownloadListener(val button: AdxPlgClickButton) : DownloadListener {

    override fun onDownloadStarted(task: DownloadTask) {
        button.setDownloadText(task.status)
        // The text is updated before the package check, so events for other packages still change
        // the label.
        if (task.pkgName == button.adsBean?.packageName) {
            AdDownloadTracker.trackStarted(button.adsBean)
            button.downloadListener?.onDownloadStarted(task)
        }
    }

    /**
     * Progress neither changes the text nor tracks anything; it is only forwarded for a matching
     * package.
     */
    override fun onDownloadProgress(task: DownloadTask, downloaded: Long, total: Long) {
        if (task.pkgName == button.adsBean?.packageName) {
            button.downloadListener?.onDownloadProgress(task, downloaded, total)
        }
    }

    override fun onDownloadReady(task: DownloadTask) {
        button.setDownloadText(task.status)
        if (task.pkgName == button.adsBean?.packageName) {
            button.downloadListener?.onDownloadReady(task)
        }
    }

    override fun onDownloadCompleted(task: DownloadTask) {
        button.setDownloadText(task.status)
        if (task.pkgName == button.adsBean?.packageName) {
            button.downloadListener?.onDownloadCompleted(task)
            AdDownloadTracker.trackCompleted(button.adsBean)
        }
    }

    override fun onInstalled(name: String) {
        // Install events carry only a package name, so the fixed status 7 is passed instead of a
        // task status.
        button.setDownloadText(7)
        if (name == button.adsBean?.packageName) {
            AdDownloadTracker.trackInstalled(button.adsBean)
            button.downloadListener?.onInstalled(name)
        }
    }

    override fun onDownloadFailed(task: DownloadTask, errCode: Int, errorMsg: String) {
        button.setDownloadText(task.status)
        if (task.pkgName == button.adsBean?.packageName) {
            AdDownloadTracker.trackFailed(button.adsBean, errCode, errorMsg)
            button.downloadListener?.onDownloadFailed(task, errCode, errorMsg)
        }
    }

    /**
     * Cancellation leaves the button text unchanged and is tracked only for a matching package.
     */
    override fun onDownloadCancelled(name: String) {
        if (name == button.adsBean?.packageName) {
            AdDownloadTracker.trackCancelled(button.adsBean)
            button.downloadListener?.onDownloadCancelled(name)
        }
    }
}
