/*
 * Posted by SetWdrModeTask2 when camera login returns non-zero. It passes the task's camera and
 * that code to onError, and needs a non-null callback.
 */
package com.zendevo.zendevo.common.sdk;

class SetWdrModeLoginFailure implements Runnable {
    final SetWdrModeTask2 task;
    final int loginResult;

    SetWdrModeLoginFailure(SetWdrModeTask2 task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        this.task.callback.onError(this.task.camera, this.loginResult);
    }
}
