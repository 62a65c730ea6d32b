/*
 * Runnable that forwards the task's camera and the nonzero code from camera.login to the
 * callback's onError when the infrared LED schedule task cannot log in.
 */
package com.zendevo.zendevo.common.sdk;

class InfraLedLoginFailure implements Runnable {
    final int loginResult;
    final SetScheduleInfraLedTask task;

    InfraLedLoginFailure(SetScheduleInfraLedTask setScheduleInfraLedTask, int loginResult) {
        this.task = setScheduleInfraLedTask;
        this.loginResult = loginResult;
    }

    @Override // java.lang.Runnable
    public void run() {
        task.callback.onError(task.camera, loginResult);
    }
}
