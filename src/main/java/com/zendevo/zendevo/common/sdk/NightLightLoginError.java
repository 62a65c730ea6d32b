/*
 * Passes the task's camera and the failed login code to onError. There is no null check because
 * NightLightTask posts this only with a callback.
 */
package com.zendevo.zendevo.common.sdk;

class NightLightLoginError implements Runnable {
    final NightLightTask task;
    final int loginResult;

    NightLightLoginError(NightLightTask nightLightTask, int i) {
        this.task = nightLightTask;
        this.loginResult = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.callback.onError(this.task.camera, this.loginResult);
    }
}
