/*
 * Forwards a failed camera login from a record-download task to the callback's onError, with the
 * task's camera and the nonzero login code, and is skipped when there is no callback.
 */
package com.zendevo.zendevo.common.sdk;

class DownloadRecordIvyLoginErrorNotifier implements Runnable {
    final DownloadRecordIvyTask task;
    final int errorCode;

    DownloadRecordIvyLoginErrorNotifier(DownloadRecordIvyTask task, int errorCode) {
        this.task = task;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(task.camera, errorCode);
        }
    }
}
