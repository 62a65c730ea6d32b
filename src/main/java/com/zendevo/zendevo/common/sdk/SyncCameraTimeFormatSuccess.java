/*
 * When run, passes the stored DevSystemTime to onSuccess of the callback held by the given
 * SetCameraTimeFormatTask.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.DevSystemTime;

class SyncCameraTimeFormatSuccess implements Runnable {

    final SetCameraTimeFormatTask task;
    final DevSystemTime time;

    SyncCameraTimeFormatSuccess(SetCameraTimeFormatTask task, DevSystemTime time) {
        this.task = task;
        this.time = time;
    }

    public void run() {
        this.task.callback.onSuccess(this.time);
    }
}
