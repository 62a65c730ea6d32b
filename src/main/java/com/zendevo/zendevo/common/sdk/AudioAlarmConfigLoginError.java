/*
 * Posted by AudioAlarmConfigTask after a nonzero login, whether or not a callback was given, so it
 * checks for null before passing the camera and the raw login code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class AudioAlarmConfigLoginError
        implements Runnable
{
    final int loginResult;
    final AudioAlarmConfigTask task;

    AudioAlarmConfigLoginError(AudioAlarmConfigTask task, int loginResult)
    {
        this.task = task;
        this.loginResult = loginResult;
    }

    public void run()
    {
        if (task.callback != null) {
            task.callback.onError(task.camera, loginResult);
        }
    }
}
