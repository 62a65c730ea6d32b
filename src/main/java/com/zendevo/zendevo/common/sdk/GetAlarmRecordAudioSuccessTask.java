/*
 * Delivers the device's JSON reply, whose ret field read "0", to onSuccess. It is posted only when
 * both the callback and the reply are non-null.
 */
package com.zendevo.zendevo.common.sdk;

import org.json.JSONObject;

class GetAlarmRecordAudioSuccessTask implements Runnable {
    private final GetAlarmRecordAudioTask task;
    private final JSONObject recvObj;

    GetAlarmRecordAudioSuccessTask(GetAlarmRecordAudioTask task, JSONObject recvObj) {
        this.task = task;
        this.recvObj = recvObj;
    }

    @Override
    public void run() {
        task.callback.onSuccess(recvObj);
    }
}
