/*
 * Carries the enable string from a successful GetNetworkAutoAdaptabilityTask reply and passes it
 * unchanged to onSuccess. The task's callback must be non-null.
 */
package com.zendevo.zendevo.common.sdk;

class NetworkAutoAdaptabilityReceived implements Runnable {
    final GetNetworkAutoAdaptabilityTask task;
    final String enable;

    NetworkAutoAdaptabilityReceived(GetNetworkAutoAdaptabilityTask task,
                                     String enable) {
        this.task = task;
        this.enable = enable;
    }

    @Override
    public void run() {
        task.callback.onSuccess(enable);
    }
}
