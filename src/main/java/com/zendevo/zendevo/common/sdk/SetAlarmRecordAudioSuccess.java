/*
 * Posted when the command reply has ret equal to "0". It hands that whole reply JSONObject to the
 * callback's onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

import org.json.JSONObject;

class SetAlarmRecordAudioSuccess implements Runnable {
    final SetAlarmRecordAudioTask task;
    final JSONObject response;

    SetAlarmRecordAudioSuccess(SetAlarmRecordAudioTask task, JSONObject response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        this.task.callback.onSuccess(this.response);
    }
}
