/*
 * Posted by SetWifiApInfoTask when camera login returns nonzero; run passes the camera and that
 * code to onError unless the callback is null.
 */
package com.zendevo.zendevo.common.sdk;

class SetWifiApLoginFailTask implements Runnable {

    final SetWifiApInfoTask task;
    final int loginResult;

    SetWifiApLoginFailTask(SetWifiApInfoTask task, int loginResult) {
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
