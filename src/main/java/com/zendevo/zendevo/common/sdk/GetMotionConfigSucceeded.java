/*
 * Posted after a successful motion config read. It hands the same MotionDetectConfig object that
 * was stored on the nvr to onResult, when a callback exists.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.nvr.MotionDetectConfig;

class GetMotionConfigSucceeded implements Runnable {
    final MotionDetectConfig config;
    final GetMotionConfigTask task;

    GetMotionConfigSucceeded(GetMotionConfigTask task2, MotionDetectConfig config2) {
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
