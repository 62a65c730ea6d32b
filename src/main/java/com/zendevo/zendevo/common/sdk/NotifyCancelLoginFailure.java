/*
 * Passes the cancel task's NVR and login error code to its callback, doing nothing when no
 * callback was supplied.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyCancelLoginFailure implements Runnable {
    final DownloadRecordCancelTask task;
    final int errorCode;

    NotifyCancelLoginFailure(DownloadRecordCancelTask task, int errorCode) {
        this.task = task;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onLoginError(task.nvr, errorCode);
        }
    }
}
