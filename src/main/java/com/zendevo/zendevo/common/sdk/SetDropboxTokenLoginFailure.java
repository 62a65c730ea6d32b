/*
 * Runs on the main handler after SetDropboxTokenTask fails to log in, passing the task's camera
 * and login code to onError, unless the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

class SetDropboxTokenLoginFailure implements Runnable {
    final int code;
    final SetDropboxTokenTask task;

    SetDropboxTokenLoginFailure(SetDropboxTokenTask setDropboxTokenTask, int i) {
        this.task = setDropboxTokenTask;
        this.code = i;
    }

    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onError(this.task.camera, this.code);
        }
    }
}
