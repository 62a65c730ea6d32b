package com.zendevo.zendevo.common.sdk;

/**
 * Failure runnable for StopDownloadIpcRecordTask. No error code reaches onFailure, and a null
 * callback is skipped.
 */
class StopDownloadIpcRecordFailure implements Runnable {
    final StopDownloadIpcRecordTask task;

    StopDownloadIpcRecordFailure(StopDownloadIpcRecordTask task) {
        this.task = task;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = this.task.callback;
        if (cameraCallback != null) {
            cameraCallback.onFailure();
        }
    }
}
