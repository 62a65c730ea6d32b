/*
 * Delivers the parsed WifiListResult, with its counts and access-point details, to
 * GetWifiListTask's callback through onSuccess; nothing is called when the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.zendevo.zendevo.module.setting.WifiListResult;

class GetWifiListSuccessCallback implements Runnable {
    final GetWifiListTask task;
    final WifiListResult result;

    GetWifiListSuccessCallback(GetWifiListTask task, WifiListResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        CameraCallback callback = this.task.callback;
        if (callback != null) {
            callback.onSuccess(this.result);
        }
    }
}
