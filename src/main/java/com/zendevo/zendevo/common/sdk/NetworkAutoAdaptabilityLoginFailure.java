/*
 * Posted by GetNetworkAutoAdaptabilityTask when camera login returns non-zero. It hands the task's
 * camera and that login code to the callback's onError, which must be non-null.
 */
package com.zendevo.zendevo.common.sdk;

class NetworkAutoAdaptabilityLoginFailure implements Runnable {
    final GetNetworkAutoAdaptabilityTask task;
    final int loginResult;

    NetworkAutoAdaptabilityLoginFailure(GetNetworkAutoAdaptabilityTask task,
                                         int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        task.callback.onError(task.camera, loginResult);
    }
}
