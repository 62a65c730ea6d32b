/*
 * Passes the DoCgiTask's camera and the nonzero login result code to the callback's onError.
 */
package com.zendevo.zendevo.common.sdk;

class CgiLoginFailRunnable implements Runnable {

    final DoCgiTask task;
    final int       code;

    CgiLoginFailRunnable(DoCgiTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.code);
    }

}
