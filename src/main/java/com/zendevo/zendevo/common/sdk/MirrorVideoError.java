/*
 * Reports a failed MirrorVideo call through onFailure. MirrorVideoTask posts it only when it has a
 * non-null callback.
 */
package com.zendevo.zendevo.common.sdk;

class MirrorVideoError implements Runnable {
    final MirrorVideoTask task;

    MirrorVideoError(MirrorVideoTask mirrorVideoTask) {
        this.task = mirrorVideoTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.task.callback.onFailure();
    }
}
