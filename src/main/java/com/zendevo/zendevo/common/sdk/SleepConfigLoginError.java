/*
 * Posted by SleepConfigTask after a nonzero login, whether or not a callback exists, so it checks
 * for null before calling onError.
 */
package com.zendevo.zendevo.common.sdk;

class SleepConfigLoginError
        implements Runnable
{
    final int loginResult;
    final SleepConfigTask task;

    SleepConfigLoginError(SleepConfigTask task, int loginResult)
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
