/*
 * Hands the AudioDetectConfig given at construction to the task callback's onSuccess, so the
 * callback receives that same instance.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.AudioDetectConfig;

class AudioDetectConfigSuccessRunnable implements Runnable {

    final SetAudioDetectConfigTask task;
    final AudioDetectConfig        config;

    AudioDetectConfigSuccessRunnable(SetAudioDetectConfigTask task, AudioDetectConfig config) {
        this.task   = task;
        this.config = config;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.config);
    }

}
