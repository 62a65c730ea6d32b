/*
 * Runnable that calls the task's onFailure, skipping a null callback, when reading the light
 * vision switch mode returned a nonzero code.
 */
package com.zendevo.zendevo.common.sdk;

class LightVisionSwitchModeFailure implements Runnable {
    final LightVisionSwitchModeTask task;

    LightVisionSwitchModeFailure(LightVisionSwitchModeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
