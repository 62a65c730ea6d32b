/*
 * Signals a successful record-download cancel by calling the task callback's onSuccess with null;
 * nothing happens if the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

class DownloadRecordCancelSuccessCallback implements Runnable {
    final CameraDownloadRecordCancelTask task;

    DownloadRecordCancelSuccessCallback(CameraDownloadRecordCancelTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onSuccess(null);
        }
    }
}
