/*
 * Posted by LoginCameraTask on a nonzero login result. It gives onError the task's camera and that
 * code, or does nothing when there is no callback.
 */
package com.zendevo.zendevo.common.sdk;

class LoginCameraError implements Runnable {
    final LoginCameraTask task;
    final int code;

    LoginCameraError(LoginCameraTask task, int code) {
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
