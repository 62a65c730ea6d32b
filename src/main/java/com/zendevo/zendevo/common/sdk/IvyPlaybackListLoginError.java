/*
 * Posted by IvyPlaybackListTask when camera login returns nonzero, and passes the camera and the
 * raw login code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class IvyPlaybackListLoginError
        implements Runnable
{
    final int loginResult;
    final IvyPlaybackListTask task;

    IvyPlaybackListLoginError(IvyPlaybackListTask task, int loginResult)
    {
        this.task = task;
        this.loginResult = loginResult;
    }

    public void run()
    {
        task.callback.onError(task.camera, loginResult);
    }
}
