/*
 * Posted when the native sleep timer set returns non-zero. It calls onFailure, or does nothing if
 * no callback was given.
 */
package com.zendevo.zendevo.common.sdk;

class NotifySleepTimerSetFailed implements Runnable {

    final SetSleepTimerTask task;

    NotifySleepTimerSetFailed(SetSleepTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
