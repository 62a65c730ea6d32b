/*
 * Posted after a successful human detect read. It hands onSuccess the same config object the task
 * already stored on the camera.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.HumanDetectConfig;

class NotifyHumanDetectConfigLoaded implements Runnable {

    final GetHumanDetectConfigTask2 task;
    final HumanDetectConfig config;

    NotifyHumanDetectConfigLoaded(GetHumanDetectConfigTask2 task, HumanDetectConfig config) {
        this.task = task;
        this.config = config;
    }

    @Override
    public void run() {
        task.callback.onSuccess(config);
    }
}
