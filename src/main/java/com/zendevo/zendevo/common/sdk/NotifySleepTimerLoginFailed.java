/*
 * Posted by SetSleepTimerTask when login fails. It passes the camera and the non-zero login code
 * to onError unless the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class NotifySleepTimerLoginFailed implements Runnable {

    final SetSleepTimerTask task;
    final int code;

    NotifySleepTimerLoginFailed(SetSleepTimerTask task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(task.camera, code);
        }
    }
}
