/*
 * Reports a finished record download through the callback's onSuccess with a null payload, because
 * the task has no result value to pass, and is skipped when there is no callback.
 */
package com.zendevo.zendevo.common.sdk;

class DownloadRecordIvySuccessNotifier implements Runnable {
    final DownloadRecordIvyTask task;

    DownloadRecordIvySuccessNotifier(DownloadRecordIvyTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(null);
        }
    }
}
