/*
 * Reports a rejected account change through onFailure; the task posts this only when a callback
 * exists.
 */
package com.zendevo.zendevo.common.sdk;

class ModifyAccountFailureNotifier implements Runnable {
    final ModifyAccountTask task;

    ModifyAccountFailureNotifier(ModifyAccountTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onFailure();
    }
}
