/*
 * Delivers the parsed human detection config to the callback's onSuccess on the main handler; the
 * task has already stored that same object on the camera. Nothing happens when the callback is
 * null.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.HumanDetectConfig;

class HumanDetectConfigSuccessNotifier implements Runnable {
    final GetHumanDetectConfigTask task;
    final HumanDetectConfig config;

    HumanDetectConfigSuccessNotifier(GetHumanDetectConfigTask getHumanDetectConfigTask, HumanDetectConfig humanDetectConfig) {
        this.task = getHumanDetectConfigTask;
        this.config = humanDetectConfig;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onSuccess(this.config);
        }
    }
}
