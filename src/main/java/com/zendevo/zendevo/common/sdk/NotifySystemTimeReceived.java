package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.DevSystemTime;

/**
 * Main-thread success notice that hands the DevSystemTime to the callback.
 */
class NotifySystemTimeReceived implements Runnable {

    final SyncCameraTimeTask3 task;
    final DevSystemTime systemTime;

    NotifySystemTimeReceived(SyncCameraTimeTask3 task, DevSystemTime systemTime) {
        this.task = task;
        this.systemTime = systemTime;
    }

    @Override
    public void run() {
        task.callback.onSuccess(systemTime);
    }
}
