/*
 * Posted when its task's motion config operation fails. It reports onError(null, -1) when that
 * task carries a callback.
 */
package com.zendevo.zendevo.common.sdk;

class HisiMotionConfigFailed implements Runnable {
    final MotionDetectConfigTask task;

    HisiMotionConfigFailed(MotionDetectConfigTask task2) {
        this.task = task2;
    }

    @Override // java.lang.Runnable
    public void run() {
        SdkCallback sdkCallback = this.task.callback;
        if (sdkCallback != null) {
            sdkCallback.onError(null, -1);
        }
    }
}
