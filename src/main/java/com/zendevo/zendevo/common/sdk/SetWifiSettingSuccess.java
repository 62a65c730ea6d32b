/*
 * Runs on the main handler and calls onSuccess with the ret string, which the task posts only when
 * it equals "0".
 */
package com.zendevo.zendevo.common.sdk;

class SetWifiSettingSuccess implements Runnable {

    final SetWifiSettingTask task;
    final String ret;

    SetWifiSettingSuccess(SetWifiSettingTask setWifiSettingTask, String str) {
        this.task = setWifiSettingTask;
        this.ret = str;
    }

    public void run() {
        this.task.callback.onSuccess(this.ret);
    }
}
