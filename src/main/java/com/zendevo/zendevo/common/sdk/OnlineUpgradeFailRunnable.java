/*
 * Calls onFailure when the upgrade command returned no response object, and does nothing if the
 * task has no callback.
 */
package com.zendevo.zendevo.common.sdk;

class OnlineUpgradeFailRunnable implements Runnable {

    final SetOnlineUpgradeTask task;

    OnlineUpgradeFailRunnable(SetOnlineUpgradeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onFailure();
        }
    }

}
