/*
 * Calls the callback's onFailure when the camera rejects or does not answer a Wi-Fi settings
 * write.
 */
package com.zendevo.zendevo.common.sdk;

class SetWifiApInfoFailTask implements Runnable {

    final SetWifiApInfoTask task;

    SetWifiApInfoFailTask(SetWifiApInfoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
