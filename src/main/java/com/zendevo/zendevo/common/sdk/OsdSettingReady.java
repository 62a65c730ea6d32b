/*
 * Delivers the OSD setting filled in by the native read to GetOsdSettingTask's callback. It is
 * posted only when that read returned 0.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.OSDSetting;

class OsdSettingReady implements Runnable {
    final GetOsdSettingTask task;
    final OSDSetting setting;

    OsdSettingReady(GetOsdSettingTask task, OSDSetting setting) {
        this.task = task;
        this.setting = setting;
    }

    @Override
    public void run() {
        task.callback.onSuccess(setting);
    }
}
