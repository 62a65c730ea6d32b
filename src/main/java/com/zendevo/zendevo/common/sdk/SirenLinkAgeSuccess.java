/*
 * Posted by SirenLinkAgeTask on a zero result, and passes only the resp field of the filled
 * Response to onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

import com.ivyio.sdk.Response;

class SirenLinkAgeSuccess
        implements Runnable
{
    final Response        response;
    final SirenLinkAgeTask task;

    SirenLinkAgeSuccess(SirenLinkAgeTask task, Response response)
    {
        this.task = task;
        this.response = response;
    }

    public void run()
    {
        task.callback.onSuccess(this.response.resp);
    }
}
