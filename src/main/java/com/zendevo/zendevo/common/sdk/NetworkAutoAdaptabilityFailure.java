/*
 * Posted by GetNetworkAutoAdaptabilityTask when no usable reply arrives. It calls onFailure on a
 * callback that must be non-null.
 */
package com.zendevo.zendevo.common.sdk;

class NetworkAutoAdaptabilityFailure implements Runnable {
    final GetNetworkAutoAdaptabilityTask task;

    NetworkAutoAdaptabilityFailure(GetNetworkAutoAdaptabilityTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
