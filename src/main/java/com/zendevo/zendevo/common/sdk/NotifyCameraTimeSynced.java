/*
 * Posted once SetSystemTime returns 0. It gives onSuccess the DevSystemTime that was written, not
 * a fresh read from the camera.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.DevSystemTime;

class NotifyCameraTimeSynced implements Runnable {

    final SetCameraTimeZoneTask task;
    final DevSystemTime systemTime;

    NotifyCameraTimeSynced(SetCameraTimeZoneTask task, DevSystemTime systemTime) {
        this.task = task;
        this.systemTime = systemTime;
    }

    @Override
    public void run() {
        task.callback.onSuccess(systemTime);
    }
}
