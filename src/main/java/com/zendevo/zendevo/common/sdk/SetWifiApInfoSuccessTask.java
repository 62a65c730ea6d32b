/*
 * Reports an accepted Wi-Fi settings write by calling onSuccess with null, as no result object is
 * returned.
 */
package com.zendevo.zendevo.common.sdk;

class SetWifiApInfoSuccessTask implements Runnable {

    final SetWifiApInfoTask task;

    SetWifiApInfoSuccessTask(SetWifiApInfoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onSuccess(null);
    }
}
