/*
 * Calls onFailure on GetOsdSettingTask's callback after the OSD read returned nonzero.
 */
package com.zendevo.zendevo.common.sdk;

class OsdSettingFailure implements Runnable {
    final GetOsdSettingTask task;

    OsdSettingFailure(GetOsdSettingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
