/*
 * Runnable that signals a successful infrared LED schedule update by calling onSuccess with null,
 * as the set call yields only a result code.
 */
package com.zendevo.zendevo.common.sdk;

class InfraLedSuccess implements Runnable {
    final SetScheduleInfraLedTask task;

    InfraLedSuccess(SetScheduleInfraLedTask setScheduleInfraLedTask) {
        this.task = setScheduleInfraLedTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        task.callback.onSuccess(null);
    }
}
