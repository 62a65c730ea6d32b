/*
 * Tells the download task's callback, through onFailure and without the SDK code, that
 * startDownloadIPCRecord returned non-zero. A null callback is skipped.
 */
package com.zendevo.zendevo.common.sdk;

class DownloadRecordError implements Runnable {
    final DownloadRecordTask task;

    DownloadRecordError(DownloadRecordTask downloadRecordTask) {
        this.task = downloadRecordTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = this.task.callback;
        if (cameraCallback != null) {
            cameraCallback.onFailure();
        }
    }
}
