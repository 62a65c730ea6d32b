/*
 * Delivers the power frequency to the callback's onSuccess, read from the response's result field
 * after a 0 return; the task posts this only when a callback is present.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.Response;

class GetPowerFreqResultNotifier implements Runnable {
    final GetPowerFreqTask task;
    final Response response;

    GetPowerFreqResultNotifier(GetPowerFreqTask task, Response response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        task.callback.onSuccess(response.result);
    }
}
