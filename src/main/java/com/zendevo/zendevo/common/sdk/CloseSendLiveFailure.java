/*
 * Posted by CloseSendLiveTask when the native closeSendLive call returns non-zero. It calls
 * onFailure on the task's callback, or does nothing if that callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class CloseSendLiveFailure implements Runnable {

    final CloseSendLiveTask task;

    CloseSendLiveFailure(CloseSendLiveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CameraCallback cb = this.task.callback;
        if (cb != null) {
            cb.onFailure();
        }
    }
}
