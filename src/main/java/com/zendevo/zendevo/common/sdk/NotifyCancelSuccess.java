/*
 * Reports a finished cancel to the task's callback with a null result, doing nothing when the
 * callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyCancelSuccess implements Runnable
{
    final DownloadRecordCancelTask task;

    NotifyCancelSuccess(DownloadRecordCancelTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onResult(null);
        }
    }
}
