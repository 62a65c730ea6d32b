/*
 * Reports a failed volume read to the AudioVolumeTask callback through onFailure, with no error
 * code. The task posts it only after checking that its callback is non-null.
 */
package com.zendevo.zendevo.common.sdk;

class AudioVolumeError implements Runnable {
    final AudioVolumeTask task;

    AudioVolumeError(AudioVolumeTask audioVolumeTask) {
        this.task = audioVolumeTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        // This call has no null check of its own.
        this.task.callback.onFailure();
    }
}
