/*
 * Runnable that GetFillLightConfigTask posts when the native fill-light read returns nonzero; run
 * calls the callback's onFailure and skips a null callback.
 */
package com.zendevo.zendevo.common.sdk;

class GetFillLightConfigFailTask implements Runnable {

    final GetFillLightConfigTask task;

    GetFillLightConfigFailTask(GetFillLightConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
