/*
 * Runs on the background executor: it stores the new name locally by base id and, only when that
 * returns true, posts the request step to the activity's main handler.
 */
package com.zendevo.zendevo.module.face;

import app.db.CameraPersistence;

class RenameWorker implements Runnable {
    final RenameConfirmListener listener;

    final String newName;

    RenameWorker(RenameConfirmListener listener, String newName) {
        this.listener = listener;
        this.newName = newName;
    }

    @Override
    public void run() {
        boolean isSucess = CameraPersistence.updateFaceName(newName, listener.baseId);
        if (isSucess) {
            listener.activity.mainHandler.post(new RenameSuccessRunnable(this));
        }
    }
}
