/*
 * Posted by SirenLinkAgeTask when SetSirenLinkAgeConfig returns nonzero, and calls onFailure.
 */
package com.zendevo.zendevo.common.sdk;

class SirenLinkAgeFailure
        implements Runnable
{
    final SirenLinkAgeTask task;

    SirenLinkAgeFailure(SirenLinkAgeTask task)
    {
        this.task = task;
    }

    public void run()
    {
        task.callback.onFailure();
    }
}
