/*
 * Runs on the main handler and hands the resp field of the Response filled by the native
 * GetSirenKeyCallConfig call to onSuccess. The task posts it only when the call returns 0 and a
 * callback is set.
 */
package com.zendevo.zendevo.common.sdk;

import com.ivyio.sdk.Response;

class GetSirenKeyCallConfigSuccess implements Runnable {
    private final GetSirenKeyCallConfigTask task;
    private final Response response;

    GetSirenKeyCallConfigSuccess(GetSirenKeyCallConfigTask getSirenKeyCallConfigTask, Response response) {
        this.task = getSirenKeyCallConfigTask;
        this.response = response;
    }

    public void run() {
        this.task.callback.onSuccess(this.response.resp);
    }
}
