/*
 * Returns the OSD setting the task was built with, now accepted by the camera, through onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

class SetOsdSettingSuccess implements Runnable {
    final SetOsdSettingTask task;

    SetOsdSettingSuccess(SetOsdSettingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onSuccess(task.setting);
    }
}
