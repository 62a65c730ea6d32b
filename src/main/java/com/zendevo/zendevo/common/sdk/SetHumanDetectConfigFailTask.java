/*
 * Calls the callback's onFailure when a human-detect config write is rejected or throws; no error
 * code is passed.
 */
package com.zendevo.zendevo.common.sdk;

class SetHumanDetectConfigFailTask implements Runnable {

    final SetHumanDetectConfigTask task;

    SetHumanDetectConfigFailTask(SetHumanDetectConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
