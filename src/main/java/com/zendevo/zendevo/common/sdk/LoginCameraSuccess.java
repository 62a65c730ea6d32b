/*
 * Posted after a zero login result. It passes the logged-in camera to onSuccess if a callback was
 * supplied.
 */
package com.zendevo.zendevo.common.sdk;

class LoginCameraSuccess implements Runnable {
    final LoginCameraTask task;

    LoginCameraSuccess(LoginCameraTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onSuccess(this.task.camera);
        }
    }
}
