/*
 * Calls onFailure, when a callback is set, after the reject-video-call request returned a nonzero
 * code.
 */
package com.zendevo.zendevo.common.sdk;

class RejectVideoCallFailure implements Runnable {
    final EmptyResultTask task;

    RejectVideoCallFailure(EmptyResultTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
