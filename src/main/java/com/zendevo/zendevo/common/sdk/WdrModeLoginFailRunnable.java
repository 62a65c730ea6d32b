/*
 * Passes the task's camera and the nonzero login code to the callback's onError when login fails
 * before the mode command is sent.
 */
package com.zendevo.zendevo.common.sdk;

class WdrModeLoginFailRunnable implements Runnable {

    final SetWdrModeTask task;
    final int            code;

    WdrModeLoginFailRunnable(SetWdrModeTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.code);
    }

}
