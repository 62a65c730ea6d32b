/*
 * Hands back the humidity alarm config that SetHumidityConfigTask just sent to the camera, through
 * onSuccess. It does nothing when the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.HumidityAlarmConfig;

class HumidityConfigSuccess implements Runnable {

    final SetHumidityConfigTask task;
    final HumidityAlarmConfig config;

    HumidityConfigSuccess(SetHumidityConfigTask task, HumidityAlarmConfig config) {
        this.task = task;
        this.config = config;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(config);
        }
    }
}
