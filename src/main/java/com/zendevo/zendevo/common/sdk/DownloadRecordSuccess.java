/*
 * Signals that startDownloadIPCRecord returned 0. onSuccess receives null rather than a path or a
 * camera, and a null callback is skipped.
 */
package com.zendevo.zendevo.common.sdk;

class DownloadRecordSuccess implements Runnable {
    final DownloadRecordTask task;

    DownloadRecordSuccess(DownloadRecordTask downloadRecordTask) {
        this.task = downloadRecordTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = this.task.callback;
        if (cameraCallback != null) {
            cameraCallback.onSuccess(null);
        }
    }
}
