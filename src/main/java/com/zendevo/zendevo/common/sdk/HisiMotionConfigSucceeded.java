/*
 * Passes the MotionDetectConfig given at construction to the task's onResult. It is a no-op when
 * that task's callback is null.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.nvr.MotionDetectConfig;

class HisiMotionConfigSucceeded implements Runnable {
    final MotionDetectConfig config;
    final MotionDetectConfigTask task;

    HisiMotionConfigSucceeded(MotionDetectConfigTask task2, MotionDetectConfig config2) {
        this.task = task2;
        this.config = config2;
    }

    @Override // java.lang.Runnable
    public void run() {
        SdkCallback sdkCallback = this.task.callback;
        if (sdkCallback != null) {
            sdkCallback.onResult(this.config);
        }
    }
}
