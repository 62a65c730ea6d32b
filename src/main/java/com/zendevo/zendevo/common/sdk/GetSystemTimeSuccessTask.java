/*
 * Hands the DevSystemTime filled by a successful GetSystemTime call to onSuccess. It is posted
 * only for a non-null callback.
 */
package com.zendevo.zendevo.common.sdk;

import com.fossdk.sdk.ipc.DevSystemTime;

class GetSystemTimeSuccessTask implements Runnable {

    private final GetSystemTimeTask task;
    private final DevSystemTime time;

    GetSystemTimeSuccessTask(GetSystemTimeTask task, DevSystemTime time) {
        this.task = task;
        this.time = time;
    }

    @Override
    public void run() {
        task.callback.onSuccess(time);
    }
}
