/*
 * Posted by GetWdrModeTask on a bad or missing reply. It calls onFailure and expects a non-null
 * callback.
 */
package com.zendevo.zendevo.common.sdk;

class GetWdrModeFailure implements Runnable {
    final  GetWdrModeTask task;

    GetWdrModeFailure(GetWdrModeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.callback.onFailure();
    }
}
