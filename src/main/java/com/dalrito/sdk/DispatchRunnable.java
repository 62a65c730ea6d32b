package com.dalrito.sdk;

import app.ads.TaskRunnable;

/**
 * Runs a task handed to the worker pool, through the dispatcher's failure handling.
 */
public class DispatchRunnable implements Runnable {
    public final Dispatcher dispatcher;
    public final TaskRunnable task;

    public DispatchRunnable(Dispatcher dispatcher, TaskRunnable task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {
        dispatcher.runSafely(task);
    }
}
