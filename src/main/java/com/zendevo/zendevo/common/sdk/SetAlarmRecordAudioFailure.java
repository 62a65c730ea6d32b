/*
 * Posted when the command reply does not carry ret "0". It calls onFailure with no code.
 */
package com.zendevo.zendevo.common.sdk;

class SetAlarmRecordAudioFailure implements Runnable {
    final SetAlarmRecordAudioTask task;

    SetAlarmRecordAudioFailure(SetAlarmRecordAudioTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
