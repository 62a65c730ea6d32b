/*
 * Hands the volume read by AudioVolumeTask to the callback's onSuccess. The task posts it only
 * when a callback exists and GetAudioVolume returned 0.
 */
package com.zendevo.zendevo.common.sdk;

class AudioVolumeSuccess implements Runnable {
    final AudioVolumeTask task;
    /**
     * Copied from Response.result when the task posts this runnable.
     */
    final int volume;

    AudioVolumeSuccess(AudioVolumeTask audioVolumeTask, int i) {
        this.task = audioVolumeTask;
        this.volume = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.callback.onSuccess(this.volume);
    }
}
