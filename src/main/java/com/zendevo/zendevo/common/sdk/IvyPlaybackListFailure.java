/*
 * Posted by IvyPlaybackListTask when the native playback list query returns nonzero, and calls
 * onFailure.
 */
package com.zendevo.zendevo.common.sdk;

class IvyPlaybackListFailure
        implements Runnable
{
    final IvyPlaybackListTask task;

    IvyPlaybackListFailure(IvyPlaybackListTask task)
    {
        this.task = task;
    }

    public void run()
    {
        task.callback.onFailure();
    }
}
