/*
 * Posted when the human detect read fails. It first clears the camera's stored HumanDetectConfig
 * to null, then calls onFailure.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyHumanDetectConfigFailed implements Runnable {

    final GetHumanDetectConfigTask2 task;

    NotifyHumanDetectConfigFailed(GetHumanDetectConfigTask2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.camera.getDetectConfig().setHumanDetectConfig(null);
        task.callback.onFailure();
    }
}
