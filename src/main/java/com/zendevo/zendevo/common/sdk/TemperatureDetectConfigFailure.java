/*
 * Posted by SetTemperatureDetectConfigTask when the native call returns non-zero. It calls
 * onFailure, and does nothing if the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

class TemperatureDetectConfigFailure implements Runnable {
    final SetTemperatureDetectConfigTask task;

    TemperatureDetectConfigFailure(SetTemperatureDetectConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CameraCallback cb = this.task.callback;
        if (cb != null) {
            cb.onFailure();
        }
    }
}
