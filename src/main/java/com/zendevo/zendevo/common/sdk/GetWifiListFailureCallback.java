/*
 * Reports a failed or unparsable Wi-Fi list request to GetWifiListTask's callback via onFailure;
 * skipped when the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class GetWifiListFailureCallback implements Runnable {
    final GetWifiListTask task;

    GetWifiListFailureCallback(GetWifiListTask task) {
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
