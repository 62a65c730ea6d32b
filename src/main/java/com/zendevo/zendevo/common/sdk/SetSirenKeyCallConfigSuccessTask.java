/*
 * Passes the resp field of the Response filled by SetSirenKeyCallConfig to onSuccess, not the
 * Response itself. It is posted only for a non-null callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.ivyio.sdk.Response;

class SetSirenKeyCallConfigSuccessTask implements Runnable {

    private final SetSirenKeyCallConfigTask task;
    private final Response response;

    SetSirenKeyCallConfigSuccessTask(SetSirenKeyCallConfigTask task,Response response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        task.callback.onSuccess(response.resp);
    }
}
