/*
 * Posted by SetNetworkAutoAdaptabilityTask when camera login returns non-zero. It gives onError
 * the task's camera and that login code, and needs a non-null callback.
 */
package com.zendevo.zendevo.common.sdk;

class SetNetworkAutoAdaptabilityLoginFailure implements Runnable {
    final SetNetworkAutoAdaptabilityTask task;
    final int loginResult;

    SetNetworkAutoAdaptabilityLoginFailure(SetNetworkAutoAdaptabilityTask task,
                                            int loginResult) {
        this.task = task;
        this.loginResult = loginResult;
    }

    @Override
    public void run() {
        task.callback.onError(task.camera, loginResult);
    }
}
