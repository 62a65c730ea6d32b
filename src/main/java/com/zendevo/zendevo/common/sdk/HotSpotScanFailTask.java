/*
 * Calls the onFailure of a GetWifiApInfoTask's callback; no result or error code is passed along.
 */
package com.zendevo.zendevo.common.sdk;

class HotSpotScanFailTask implements Runnable {
    final GetWifiApInfoTask task;

    HotSpotScanFailTask(GetWifiApInfoTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
