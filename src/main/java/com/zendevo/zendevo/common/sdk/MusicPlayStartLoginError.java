/*
 * Posted by MusicPlayStartTask after a nonzero login, whether or not a callback exists, so it
 * checks for null before passing the camera and the login code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class MusicPlayStartLoginError
        implements Runnable
{
    final int loginResult;
    final MusicPlayStartTask task;

    MusicPlayStartLoginError(MusicPlayStartTask task, int loginResult)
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
