/*
 * Runs on the main handler after SetWifiSettingTask fails to log in, passing the task's camera and
 * login code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class SetWifiSettingLoginFailure implements Runnable {

    final int code;
    final SetWifiSettingTask task;

    SetWifiSettingLoginFailure(SetWifiSettingTask setWifiSettingTask, int i) {
        this.task = setWifiSettingTask;
        this.code = i;
    }

    public void run() {
        this.task.callback.onError(this.task.camera, this.code);
    }
}
