/*
 * Calls onFailure on SetOsdSettingTask's callback after the native write of the OSD setting
 * returned nonzero.
 */
package com.zendevo.zendevo.common.sdk;

class SetOsdSettingFailure implements Runnable {

    final SetOsdSettingTask task;

    SetOsdSettingFailure(SetOsdSettingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
