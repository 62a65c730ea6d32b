/*
 * Posted by SetNetworkAutoAdaptabilityTask when the device does not confirm the change. It calls
 * onFailure on a non-null callback.
 */
package com.zendevo.zendevo.common.sdk;

class SetNetworkAutoAdaptabilityFailure implements Runnable {
    final SetNetworkAutoAdaptabilityTask task;

    SetNetworkAutoAdaptabilityFailure(SetNetworkAutoAdaptabilityTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
