/*
 * Posted only for a non-null callback, it reports a failed system-time read through onFailure.
 */
package com.zendevo.zendevo.common.sdk;

class GetSystemTimeFailureTask implements Runnable {

    private final GetSystemTimeTask task;

    GetSystemTimeFailureTask(GetSystemTimeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
