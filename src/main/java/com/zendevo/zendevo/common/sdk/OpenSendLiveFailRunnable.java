/*
 * Calls onFailure when openSendLive returned a nonzero code, and does nothing if the task has no
 * callback.
 */
package com.zendevo.zendevo.common.sdk;

class OpenSendLiveFailRunnable implements Runnable {

    final OpenSendLiveTask task;

    OpenSendLiveFailRunnable(OpenSendLiveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onFailure();
        }
    }

}
