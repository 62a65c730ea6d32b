/*
 * Posted when the native sleep timer set returns 0. It passes the resp field of the SDK-filled
 * Response to onSuccess and skips a null callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.ivyio.sdk.Response;

class NotifySleepTimerSet implements Runnable {

    final SetSleepTimerTask task;
    final Response response;

    NotifySleepTimerSet(SetSleepTimerTask task, Response response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onSuccess(response.resp);
        }
    }
}
