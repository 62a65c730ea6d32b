package com.sy.adsdk.core

import com.sy.adsdk.adx.ui.view.AdxPlgClickButton

/**
 * Listener wrapper that updates the [AdxPlgClickButton] text, tracks download events
 * and delegates to the button's download listener.
 */
class ButtonDownloadListener(val button: AdxPlgClickButton) : DownloadListener {

    /**
     * Button text is updated for every task, but tracking and delegation happen only when
     * packageName matches the button's ad. A null adsBean matches only a null packageName.
     */
    override fun onDownloadStart(task: DownloadTask) {
        button.setDownloadText(task.status)
        if (task.packageName == button.adsBean?.packageName) {
            // Start is tracked before delegating; finish below delegates first, then tracks.
            DownloadTracker.trackDownloadStart(button.adsBean)
            button.downloadListener?.onDownloadStart(task)
        }
    }

    /**
     * Progress never changes the button text; it only forwards matching tasks.
     */
    override fun onDownloadProgress(task: DownloadTask, downloaded: Long, total: Long) {
        if (task.packageName == button.adsBean?.packageName) {
            button.downloadListener?.onDownloadProgress(task, downloaded, total)
        }
    }

    override fun onDownloadReady(task: DownloadTask) {
        button.setDownloadText(task.status)
        if (task.packageName == button.adsBean?.packageName) {
            button.downloadListener?.onDownloadReady(task)
        }
    }

    override fun onDownloadFinish(task: DownloadTask) {
        button.setDownloadText(task.status)
        if (task.packageName == button.adsBean?.packageName) {
            button.downloadListener?.onDownloadFinish(task)
            DownloadTracker.trackDownloadFinish(button.adsBean)
        }
    }

    override fun onDownloadInstalled(name: String) {
        // No task is passed in here, so a fixed status of 7 is used for the text.
        button.setDownloadText(7)
        if (name == button.adsBean?.packageName) {
            DownloadTracker.trackDownloadInstalled(button.adsBean)
            button.downloadListener?.onDownloadInstalled(name)
        }
    }

    override fun onDownloadError(task: DownloadTask, errCode: Int, errorMsg: String) {
        button.setDownloadText(task.status)
        if (task.packageName == button.adsBean?.packageName) {
            DownloadTracker.trackDownloadError(button.adsBean, errCode, errorMsg)
            button.downloadListener?.onDownloadError(task, errCode, errorMsg)
        }
    }

    /**
     * Cancellation leaves the button text unchanged.
     */
    override fun onDownloadCancelled(name: String) {
        if (name == button.adsBean?.packageName) {
            DownloadTracker.trackDownloadCancelled(button.adsBean)
            button.downloadListener?.onDownloadCancelled(name)
        }
    }
}
