/*
 * Delivers a DevSystemTime to onSuccess of the SetCameraTimeSourceTask callback, and pairs with
 * NotifySystemTimeFailed for the failure case.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.DevSystemTime;

class NotifySystemTimeReceived implements Runnable {

    final SetCameraTimeSourceTask task;
    final DevSystemTime systemTime;

    NotifySystemTimeReceived(SetCameraTimeSourceTask task, DevSystemTime systemTime) {
        this.task = task;
        this.systemTime = systemTime;
    }

    @Override
    public void run() {
        task.callback.onSuccess(systemTime);
    }
}
