/*
 * Runnable that reports a nonzero result from the light vision mode call through onFailure, and
 * does nothing when the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

class LightVisionFailure implements Runnable {
    final SetLightVisionSwitchModeTask task;

    LightVisionFailure(SetLightVisionSwitchModeTask setLightVisionSwitchModeTask) {
        this.task = setLightVisionSwitchModeTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
