/*
 * Runs on the main thread after the local name update returned true; it shows progress and queues
 * the rename request with a callback that hides it again.
 */
package com.zendevo.zendevo.module.face;

import request.RenameRequest;

import network.RequestManager;

class RenameSuccessRunnable implements Runnable {
    final RenameWorker worker;
    RenameSuccessRunnable(RenameWorker worker) {
        this.worker = worker;
    }

    public void run() {
        worker.listener.activity.showProgress();
        RenameRequest r = new RenameRequest(worker.newName,worker.listener.baseId);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new RenameResponseCallback(this),r).build());
    }
}
