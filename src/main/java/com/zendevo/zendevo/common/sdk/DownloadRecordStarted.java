/*
 * Posted when the download start returns zero. It calls onResult with null, so the caller learns
 * only that the download began.
 */
package com.zendevo.zendevo.common.sdk;

class DownloadRecordStarted implements Runnable {
    final DownloadPlaybackRecordTask task;

    DownloadRecordStarted(DownloadPlaybackRecordTask task2) {
        this.task = task2;
    }

    @Override // java.lang.Runnable
    public void run() {
        SdkCallback sdkCallback = this.task.callback;
        if (sdkCallback != null) {
            sdkCallback.onResult(null);
        }
    }
}
