/*
 * When MirrorVideo returns 0, echoes the requested enable value back to the caller through
 * onSuccess.
 */
package com.zendevo.zendevo.common.sdk;

class MirrorVideoSuccess implements Runnable {
    final MirrorVideoTask task;

    MirrorVideoSuccess(MirrorVideoTask mirrorVideoTask) {
        this.task = mirrorVideoTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.callback.onSuccess(this.task.enable);
    }
}
