/*
 * Delivers a failed audio detect configuration outcome by calling onFailure on the callback of the
 * SetAudioDetectConfigTask it holds.
 */
package com.zendevo.zendevo.common.sdk;

class AudioDetectConfigFailRunnable implements Runnable {

    final SetAudioDetectConfigTask task;

    AudioDetectConfigFailRunnable(SetAudioDetectConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }

}
