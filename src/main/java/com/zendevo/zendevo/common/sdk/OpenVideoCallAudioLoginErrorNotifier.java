/*
 * Passes a failed login from the audio-open task to the callback's onError with the camera and the
 * nonzero login code, and is skipped when the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class OpenVideoCallAudioLoginErrorNotifier implements Runnable {
    final OpenVideoCallAudioTask task;
    final int errorCode;

    OpenVideoCallAudioLoginErrorNotifier(OpenVideoCallAudioTask task, int errorCode) {
        this.task = task;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(task.camera, errorCode);
        }
    }
}
