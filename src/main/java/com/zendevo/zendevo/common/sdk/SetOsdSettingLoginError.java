/*
 * Passes SetOsdSettingTask's camera and nonzero login result to onError. The task posts this only
 * when it has a callback.
 */
package com.zendevo.zendevo.common.sdk;

class SetOsdSettingLoginError implements Runnable {

    final SetOsdSettingTask task;
    final int loginResult;

    SetOsdSettingLoginError(SetOsdSettingTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        task.callback.onError(task.camera, loginResult);
    }
}
