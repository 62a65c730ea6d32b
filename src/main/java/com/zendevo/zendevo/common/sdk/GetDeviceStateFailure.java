/*
 * Posted when login succeeded but GetDevState returned nonzero. It calls onFailure with no code
 * unless the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class GetDeviceStateFailure implements Runnable {
    final GetDeviceStateTask task;

    GetDeviceStateFailure(GetDeviceStateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onFailure();
        }
    }
}
