/*
 * Reports through the callback's onFailure that opening audio on the camera failed, and does
 * nothing when the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

class OpenVideoCallAudioFailureNotifier implements Runnable {
    final OpenVideoCallAudioTask task;

    OpenVideoCallAudioFailureNotifier(OpenVideoCallAudioTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
