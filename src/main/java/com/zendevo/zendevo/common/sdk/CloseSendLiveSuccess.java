/*
 * Posted by CloseSendLiveTask when closeSendLive returns 0. It calls the task's callback onSuccess
 * with null, since no data comes back, and skips a null callback.
 */
package com.zendevo.zendevo.common.sdk;

class CloseSendLiveSuccess implements Runnable {
    final CloseSendLiveTask task;

    CloseSendLiveSuccess(CloseSendLiveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CameraCallback cb = this.task.callback;
        if (cb != null) {
            cb.onSuccess(null);
        }
    }
}
