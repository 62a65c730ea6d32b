package com.zendevo.zendevo.common.sdk;

/**
 * Success runnable for DownloadRecordCancelTask2. onSuccess receives null and is skipped when
 * there is no callback.
 */
class CallbackSuccess implements Runnable {
    final DownloadRecordCancelTask2 task;

    CallbackSuccess(DownloadRecordCancelTask2 downloadRecordCancelTask2) {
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
