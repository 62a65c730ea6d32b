/*
 * Posted only when the callback is non-null, it reports a failed alarm-record audio read through
 * onFailure.
 */
package com.zendevo.zendevo.common.sdk;

class GetAlarmRecordAudioFailureTask implements Runnable {

    private final GetAlarmRecordAudioTask task;

    GetAlarmRecordAudioFailureTask(GetAlarmRecordAudioTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
