/*
 * Hands the camera, which already holds the new username and password, to the callback's
 * onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

class ModifyAccountSuccessNotifier implements Runnable {
    final ModifyAccountTask task;

    ModifyAccountSuccessNotifier(ModifyAccountTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.callback.onSuccess(task.camera);
    }
}
