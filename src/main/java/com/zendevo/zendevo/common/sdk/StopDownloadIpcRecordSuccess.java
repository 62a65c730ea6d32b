package com.zendevo.zendevo.common.sdk;

/**
 * Success runnable for StopDownloadIpcRecordTask. onSuccess receives null and is skipped when
 * there is no callback.
 */
class StopDownloadIpcRecordSuccess implements Runnable {
    final StopDownloadIpcRecordTask task;

    StopDownloadIpcRecordSuccess(StopDownloadIpcRecordTask task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = this.task.callback;
        if (cameraCallback != null) {
            cameraCallback.onSuccess(null);
        }
    }
}
