/*
 * Reports to GetDevInfoTask's callback, via onFailure, that the native device-info query returned
 * nonzero; skipped when the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class GetDevInfoFailureCallback implements Runnable {
    final GetDevInfoTask task;

    GetDevInfoFailureCallback(GetDevInfoTask task) {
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
