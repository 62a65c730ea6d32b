/*
 * Reports a failed record download by calling the task's callback onFailure, and does nothing when
 * the task was built without a callback.
 */
package com.zendevo.zendevo.common.sdk;

class DownloadRecordIvyFailureNotifier implements Runnable {
    final DownloadRecordIvyTask task;

    DownloadRecordIvyFailureNotifier(DownloadRecordIvyTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
