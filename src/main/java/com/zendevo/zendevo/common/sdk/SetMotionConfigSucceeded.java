/*
 * Posted after a successful motion config write. It passes the exact config object that was sent
 * to onResult, when a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.nvr.MotionDetectConfig;

class SetMotionConfigSucceeded implements Runnable {
    final MotionDetectConfig config;
    final SetMotionConfigTask task;

    SetMotionConfigSucceeded(SetMotionConfigTask task2, MotionDetectConfig config2) {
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
