/*
 * Passes the task's camera and the nonzero login code to onError when login fails before
 * openSendLive is tried, and skips a null callback.
 */
package com.zendevo.zendevo.common.sdk;

class OpenSendLiveLoginFailRunnable implements Runnable {

    final OpenSendLiveTask task;
    final int              code;

    OpenSendLiveLoginFailRunnable(OpenSendLiveTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onError(this.task.camera, this.code);
        }
    }

}
