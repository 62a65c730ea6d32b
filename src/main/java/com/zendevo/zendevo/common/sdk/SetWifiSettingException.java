/*
 * Runs on the main handler and calls onFailure when SetWifiSettingTask gets no usable reply or
 * hits an exception.
 */
package com.zendevo.zendevo.common.sdk;

class SetWifiSettingException implements Runnable {

    final SetWifiSettingTask task;

    SetWifiSettingException(SetWifiSettingTask setWifiSettingTask) {
        this.task = setWifiSettingTask;
    }

    public void run() {
        this.task.callback.onFailure();
    }
}
