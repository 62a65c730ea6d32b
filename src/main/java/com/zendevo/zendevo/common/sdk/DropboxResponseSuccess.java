/*
 * Runnable that hands the resp field of a Response to the callback of a
 * GetAlarmRecordTimeConfigTask. It keeps the task and response only until it runs, and it delivers
 * nothing when that callback is null.
 */
package com.zendevo.zendevo.common.sdk;

import com.ivyio.sdk.Response;

class DropboxResponseSuccess implements Runnable {
    final Response response;
    final GetAlarmRecordTimeConfigTask task;

    DropboxResponseSuccess(GetAlarmRecordTimeConfigTask getAlarmRecordTimeConfigTask, Response response) {
        this.task = getAlarmRecordTimeConfigTask;
        this.response = response;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = task.callback;
        if (cameraCallback != null) {
            cameraCallback.onSuccess(response.resp);
        }
    }
}
