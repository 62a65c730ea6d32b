/*
 * Reports a failed camera login for an audio detect configuration task by passing the task's
 * camera and login code to onError, and skips a null callback.
 */
package com.zendevo.zendevo.common.sdk;

class AudioDetectConfigLoginFailRunnable implements Runnable {

    final SetAudioDetectConfigTask task;
    final int                      code;

    AudioDetectConfigLoginFailRunnable(SetAudioDetectConfigTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onError(this.task.camera, this.code);
        }
    }

}
