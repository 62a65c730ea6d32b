/*
 * Posted when reading the motion detection config returns nonzero. It calls onError(null, -1) if
 * the task holds a callback.
 */
package com.zendevo.zendevo.common.sdk;

class GetMotionConfigFailed implements Runnable {
    final GetMotionConfigTask task;

    GetMotionConfigFailed(GetMotionConfigTask task2) {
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
