/*
 * Reports success with a null result to an EmptyResultTask's callback, and does nothing when that
 * callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class EmptyResultNotifier implements Runnable {
    final EmptyResultTask task;

    EmptyResultNotifier(EmptyResultTask task) {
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
