/*
 * Reports a failed power-frequency read through onFailure; the task posts this only when a
 * callback exists.
 */
package com.zendevo.zendevo.common.sdk;

class GetPowerFreqFailureNotifier implements Runnable {
    final GetPowerFreqTask task;

    GetPowerFreqFailureNotifier(GetPowerFreqTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
