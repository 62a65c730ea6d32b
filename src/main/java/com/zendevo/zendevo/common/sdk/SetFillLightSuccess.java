/*
 * Runs on the main handler and passes the resp field of the Response filled by the native
 * SetFillLightConfig call to onSuccess, skipping it when the task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.ivyio.sdk.Response;

class SetFillLightSuccess implements Runnable {
    private final SetFillLightTask task;
    private final Response response;

    SetFillLightSuccess(SetFillLightTask setFillLightTask, Response response) {
        this.task = setFillLightTask;
        this.response = response;
    }

    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onSuccess(this.response.resp);
        }
    }
}
