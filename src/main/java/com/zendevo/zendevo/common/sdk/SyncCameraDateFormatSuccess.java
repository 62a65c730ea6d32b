/*
 * Gives the callback the DevSystemTime that SetSystemTime accepted, holding the new date format.
 * It is posted only for a non-null callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.DevSystemTime;

class SyncCameraDateFormatSuccess implements Runnable {

    private final SetCameraDateFormatTask task;
    private final DevSystemTime systemTime;

    SyncCameraDateFormatSuccess(SetCameraDateFormatTask task, DevSystemTime systemTime) {
        this.task = task;
        this.systemTime = systemTime;
    }

    @Override
    public void run() {
        task.callback.onSuccess(systemTime);
    }
}
