/*
 * Posted by SirenLinkAgeTask after a nonzero login, whether or not a callback exists, so it checks
 * for null before passing the camera and the login code to onError.
 */
package com.zendevo.zendevo.common.sdk;

class SirenLinkAgeLoginError
        implements Runnable
{
    final int              loginResult;
    final SirenLinkAgeTask task;

    SirenLinkAgeLoginError(SirenLinkAgeTask task, int loginResult)
    {
        this.task = task;
        this.loginResult = loginResult;
    }

    public void run()
    {
        if (task.callback != null)
        {
            task.callback.onError(task.camera, loginResult);
        }
    }
}
