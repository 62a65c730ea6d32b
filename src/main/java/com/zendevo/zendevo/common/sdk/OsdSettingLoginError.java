/*
 * Passes GetOsdSettingTask's camera and the nonzero result of its login to the callback's onError.
 */
package com.zendevo.zendevo.common.sdk;

class OsdSettingLoginError implements Runnable {

    final GetOsdSettingTask task;
    final int loginResult;

    OsdSettingLoginError(GetOsdSettingTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        task.callback.onError(task.camera, loginResult);
    }
}
