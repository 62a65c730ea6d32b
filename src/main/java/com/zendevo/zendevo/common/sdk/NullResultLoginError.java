package com.zendevo.zendevo.common.sdk;

/**
 * Hands MusicStopTask's camera and the raw nonzero login code to onError.
 */
class NullResultLoginError
        implements Runnable
{
    final int loginResult;
    final MusicStopTask task;

    NullResultLoginError(MusicStopTask task, int loginResult)
    {
        this.task = task;
        this.loginResult = loginResult;
    }

    public void run()
    {
        task.callback.onError(task.camera, loginResult);
    }
}
