/*
 * Hands the whole JSON response of the upgrade command to onSuccess, whatever it contains, because
 * the task treats any non-null response as success; a null callback is skipped.
 */
package com.zendevo.zendevo.common.sdk;

import org.json.JSONObject;

class OnlineUpgradeSuccessRunnable implements Runnable {

    final SetOnlineUpgradeTask task;
    final JSONObject           result;

    OnlineUpgradeSuccessRunnable(SetOnlineUpgradeTask task, JSONObject result) {
        this.task   = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.onSuccess(this.result);
        }
    }

}
