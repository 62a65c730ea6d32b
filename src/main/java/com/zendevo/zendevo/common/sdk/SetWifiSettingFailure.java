/*
 * Runs on the main handler and calls onFailure when the camera answers the Wi-Fi setting command
 * with a ret other than "0".
 */
package com.zendevo.zendevo.common.sdk;

class SetWifiSettingFailure implements Runnable {

    final SetWifiSettingTask task;

    SetWifiSettingFailure(SetWifiSettingTask setWifiSettingTask) {
        this.task = setWifiSettingTask;
    }

    public void run() {
        this.task.callback.onFailure();
    }
}
