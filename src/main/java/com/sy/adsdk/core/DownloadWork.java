package com.sy.adsdk.core;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One running download of the DownloadProcessor: its job runs on its own thread and the
 * processor's slot is freed when it ends, whatever the outcome.
 */
public final class DownloadWork {
    public final DownloadTask task;
    public final DownloadJob job;
    public Context context;

    public DownloadWork(DownloadTask task) {
        this.task = task;
        this.job = new DownloadJob(task);
    }

    public void start(final Function0<Unit> onFinished) {
        // A download holds its thread for long, so it gets its own rather than the SDK's pool.
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } finally {
                if (onFinished != null) {
                    onFinished.invoke();
                }
            }
        }, "sy-adsdk-download-" + task.downloadId);
        thread.setDaemon(true);
        thread.start();
    }
}
