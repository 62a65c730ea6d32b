/*
 * Posted by SetAlarmRecordAudioTask when login fails. It gives the task's camera and the login
 * code to onError, or skips the call when no callback exists.
 */
package com.zendevo.zendevo.common.sdk;

class SetAlarmRecordAudioError implements Runnable {
    final SetAlarmRecordAudioTask task;
    final int code;

    SetAlarmRecordAudioError(SetAlarmRecordAudioTask task, int code) {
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
