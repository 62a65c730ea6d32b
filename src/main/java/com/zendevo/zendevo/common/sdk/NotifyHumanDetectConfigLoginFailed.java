/*
 * Posted when login fails before the human detect command is sent. It passes the camera and the
 * login code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class NotifyHumanDetectConfigLoginFailed implements Runnable {

    final GetHumanDetectConfigTask2 task;
    final int code;

    NotifyHumanDetectConfigLoginFailed(GetHumanDetectConfigTask2 task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        task.callback.onError(task.camera, code);
    }

}
