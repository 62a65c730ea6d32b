/*
 * Reports a failed close-audio call to the task's callback by calling onFailure, and does nothing
 * when the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

class CloseVideoCallAudioFailureCallback implements Runnable {
    final CloseVideoCallAudioTask task;

    CloseVideoCallAudioFailureCallback(CloseVideoCallAudioTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CameraCallback callback = this.task.callback;
        if (callback != null) {
            callback.onFailure();
        }
    }
}
