/*
 * Delivers the LED state to the callback's onSuccess, taken from the result field that the native
 * call filled in; the task posts this only when a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.Response;

class GetLedStateResultNotifier implements Runnable {
    final GetLedStateTask task;
    final Response response;

    GetLedStateResultNotifier(GetLedStateTask task, Response response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        task.callback.onSuccess(response.result);
    }
}
