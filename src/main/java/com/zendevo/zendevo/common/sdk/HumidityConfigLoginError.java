/*
 * Reports a failed login for SetHumidityConfigTask. It passes the task's camera and the raw
 * nonzero login result to onError when a callback is set.
 */
package com.zendevo.zendevo.common.sdk;

class HumidityConfigLoginError implements Runnable {
    final SetHumidityConfigTask task;
    final int loginResult;

    HumidityConfigLoginError(SetHumidityConfigTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onError(task.camera, loginResult);
        }
    }
}
