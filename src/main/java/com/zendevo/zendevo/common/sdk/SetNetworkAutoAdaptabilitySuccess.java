/*
 * Posted by SetNetworkAutoAdaptabilityTask once the device replies with ret "0". It reports
 * onSuccess with null, since no data is returned.
 */
package com.zendevo.zendevo.common.sdk;

class SetNetworkAutoAdaptabilitySuccess implements Runnable {
    final SetNetworkAutoAdaptabilityTask task;

    SetNetworkAutoAdaptabilitySuccess(SetNetworkAutoAdaptabilityTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onSuccess(null);
    }
}
