/*
 * Reports a missing reply, or one with no usable ret, as onFailure, and is skipped without a
 * callback.
 */
package com.zendevo.zendevo.common.sdk;

class PrivacyZoneEmptyNotifier implements Runnable {
    final PrivacyZoneTask task;

    PrivacyZoneEmptyNotifier(PrivacyZoneTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            task.callback.onFailure();
        }
    }
}
