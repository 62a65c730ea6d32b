/*
 * Posted on any non-zero login code, even when no callback was given, so it checks for null before
 * handing the camera and that code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class GetAlarmRecordAudioLoginErrorTask implements Runnable {

    private final GetAlarmRecordAudioTask task;
    private final int loginResult;

    GetAlarmRecordAudioLoginErrorTask(GetAlarmRecordAudioTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(task.camera, loginResult);
        }
    }
}
