/*
 * Reports device info whose mac is "-1" through onFailure, the same signal as a failed query; it
 * is a no-op without a callback.
 */
package com.zendevo.zendevo.common.sdk;

class GetDevInfoMacInvalidCallback implements Runnable {
    final GetDevInfoTask task;

    GetDevInfoMacInvalidCallback(GetDevInfoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CameraCallback callback = this.task.callback;
        if (callback != null) {
            callback.onFailure();
        }
    }
}
