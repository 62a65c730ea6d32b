/*
 * Passes the camera and the nonzero login code of a SetHumanDetectConfigTask to its callback's
 * onError, which lets the caller tell a login error from a rejected write.
 */
package com.zendevo.zendevo.common.sdk;

class SetHumanDetectLoginFailTask implements Runnable {

    final SetHumanDetectConfigTask task;
    final int loginResult;

    SetHumanDetectLoginFailTask(SetHumanDetectConfigTask task, int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {


            task.callback.onError(task.camera, loginResult);

    }
}
