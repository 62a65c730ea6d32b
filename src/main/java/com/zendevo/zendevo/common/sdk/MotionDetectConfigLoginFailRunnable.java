/*
 * Passes the task's camera and the nonzero login code to onError when login fails before the
 * motion detect configuration is sent, and skips a null callback.
 */
package com.zendevo.zendevo.common.sdk;

class MotionDetectConfigLoginFailRunnable implements Runnable {

    final SetMotionDetectConfigTask task;
    final int                       code;

    MotionDetectConfigLoginFailRunnable(SetMotionDetectConfigTask task, int code) {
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
