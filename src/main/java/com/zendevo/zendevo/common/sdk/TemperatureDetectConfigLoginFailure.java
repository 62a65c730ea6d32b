/*
 * Posted by SetTemperatureDetectConfigTask when camera login returns non-zero. It forwards the
 * task's camera and that login code to onError, and skips the call when no callback was given.
 */
package com.zendevo.zendevo.common.sdk;

class TemperatureDetectConfigLoginFailure implements Runnable {
    final SetTemperatureDetectConfigTask task;
    final int loginResult;

    TemperatureDetectConfigLoginFailure(SetTemperatureDetectConfigTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        CameraCallback cb = this.task.callback;
        if (cb != null) {
            cb.onError(this.task.camera, loginResult);
        }
    }
}
