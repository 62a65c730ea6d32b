/*
 * Reports a non-zero SetNightLightState result through onFailure. NightLightTask posts it only
 * when it has a non-null callback.
 */
package com.zendevo.zendevo.common.sdk;

class NightLightError implements Runnable {
    final NightLightTask task;

    NightLightError(NightLightTask nightLightTask) {
        this.task = nightLightTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.callback.onFailure();
    }
}
