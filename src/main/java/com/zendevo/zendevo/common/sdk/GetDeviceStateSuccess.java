/*
 * Posted after GetDevState returns 0. It passes the filled DevState, the same object already
 * stored on the camera, to onSuccess when a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.DevState;

class GetDeviceStateSuccess implements Runnable {
    final GetDeviceStateTask task;
    final DevState state;

    GetDeviceStateSuccess(GetDeviceStateTask task, DevState state) {
        this.task = task;
        this.state = state;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onSuccess(this.state);
        }
    }
}
