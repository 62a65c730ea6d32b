package com.zendevo.zendevo.common.sdk;

/**
 * Failure runnable for StopDownloadIpcRecordTask. No error code reaches onFailure, and a null
 * callback is skipped.
 */
class CallbackError implements Runnable {
    final StopDownloadIpcRecordTask task;

    CallbackError(StopDownloadIpcRecordTask downloadRecordCancelTask2) {
        this.task = downloadRecordCancelTask2;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = this.task.callback;
        if (cameraCallback != null) {
            cameraCallback.onFailure();
        }
    }
}
