package com.zendevo.zendevo.common.sdk;

/**
 * Success runnable for StopDownloadIpcRecordTask. onSuccess receives null and is skipped when
 * there is no callback.
 */
class CallbackSuccess implements Runnable {
    final StopDownloadIpcRecordTask task;

    CallbackSuccess(StopDownloadIpcRecordTask downloadRecordCancelTask2) {
        this.task = downloadRecordCancelTask2;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = this.task.callback;
        if (cameraCallback != null) {
            cameraCallback.onSuccess(null);
        }
    }
}
