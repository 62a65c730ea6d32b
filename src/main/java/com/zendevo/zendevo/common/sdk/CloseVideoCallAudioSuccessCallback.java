/*
 * Tells the close-audio task's callback that closing succeeded by calling onSuccess with null, as
 * no result object is produced; skipped when there is no callback.
 */
package com.zendevo.zendevo.common.sdk;

class CloseVideoCallAudioSuccessCallback implements Runnable {
    final CloseVideoCallAudioTask task;

    CloseVideoCallAudioSuccessCallback(CloseVideoCallAudioTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CameraCallback callback = this.task.callback;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
