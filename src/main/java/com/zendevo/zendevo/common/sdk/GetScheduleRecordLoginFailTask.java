/*
 * Posted by GetScheduleRecordConfigTask when camera login returns nonzero; run passes the camera
 * and that code to onError unless the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class GetScheduleRecordLoginFailTask implements Runnable {

    final GetScheduleRecordConfigTask task;
    final int loginResult;

    GetScheduleRecordLoginFailTask(GetScheduleRecordConfigTask task, int loginResult) {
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
