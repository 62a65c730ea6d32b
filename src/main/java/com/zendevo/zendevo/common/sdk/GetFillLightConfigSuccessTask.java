/*
 * Carries a successful fill-light read back to the caller. GetFillLightConfigTask posts it with
 * the Response the native call filled, and run passes that Response's raw resp field to onSuccess
 * unless the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

import com.ivyio.sdk.Response;

class GetFillLightConfigSuccessTask implements Runnable {

    final GetFillLightConfigTask task;
    final Response response;

    GetFillLightConfigSuccessTask(GetFillLightConfigTask task, Response response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        if(task.callback != null){
            task.callback.onSuccess(response.resp);
        }
    }
}
