/*
 * Posted when the download start returns nonzero. It calls onError with a null payload and code -1
 * if the task has a callback.
 */
package com.zendevo.zendevo.common.sdk;

class DownloadRecordFailed implements Runnable {
    final DownloadPlaybackRecordTask task;

    DownloadRecordFailed(DownloadPlaybackRecordTask task2) {
        this.task = task2;
    }

    @Override // java.lang.Runnable
    public void run() {
        SdkCallback sdkCallback = this.task.callback;
        if (sdkCallback != null) {
            sdkCallback.onError(null, -1);
        }
    }
}
