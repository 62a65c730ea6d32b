/*
 * Calls onFailure on the callback, if set, when the human detection query produced no usable
 * config; runs on the main handler.
 */
package com.zendevo.zendevo.common.sdk;

class HumanDetectConfigEmptyNotifier implements Runnable {
    final GetHumanDetectConfigTask task;

    HumanDetectConfigEmptyNotifier(GetHumanDetectConfigTask getHumanDetectConfigTask) {
        this.task = getHumanDetectConfigTask;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onFailure();
        }
    }
}
