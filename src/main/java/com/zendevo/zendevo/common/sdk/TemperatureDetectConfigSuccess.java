/*
 * Posted by SetTemperatureDetectConfigTask after the native call returns 0. It hands the
 * TempAlarmConfig that was sent to the callback's onSuccess, and does nothing when the callback is
 * null.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.TempAlarmConfig;

class TemperatureDetectConfigSuccess implements Runnable {
    final SetTemperatureDetectConfigTask task;
    final TempAlarmConfig config;

    TemperatureDetectConfigSuccess(SetTemperatureDetectConfigTask task, TempAlarmConfig config) {
        this.task = task;
        this.config = config;
    }

    @Override
    public void run() {
        CameraCallback cb = this.task.callback;
        if (cb != null) {
            cb.onSuccess(this.config);
        }
    }
}
