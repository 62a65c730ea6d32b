/*
 * Runnable that tells the schedule task's callback, through onFailure, that the native infrared
 * LED schedule call returned nonzero.
 */
package com.zendevo.zendevo.common.sdk;

class InfraLedFailure implements Runnable {
    final SetScheduleInfraLedTask task;

    InfraLedFailure(SetScheduleInfraLedTask setScheduleInfraLedTask) {
        this.task = setScheduleInfraLedTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        task.callback.onFailure();
    }
}
