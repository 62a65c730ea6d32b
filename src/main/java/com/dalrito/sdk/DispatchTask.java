/*
 * Forwards a cancellable task to the global dispatcher. When runAsync is false, it dispatches on
 * the calling thread. When runAsync is true, it first registers the task with a tracker and then
 * submits it to a shared executor.
 */
package com.dalrito.sdk;

import app.ads.AdLog;
import app.ads.ExecutorHolder;
import app.ads.TaskRunnable;
import app.ads.TaskTracker;

import java.util.concurrent.AbstractExecutorService;

public class DispatchTask implements Runnable {
    public final TaskDispatcher.CancellableTask task;
    public final boolean runAsync;

    public DispatchTask(TaskDispatcher.CancellableTask task, boolean runAsync) {
        this.task = task;
        this.runAsync = runAsync;
    }

    @Override
    public void run() {
        // The handle is cleared before the cancel check, so a cancelled task also ends up without
        // it.
        task.handle = null;
        if (task.isCancelled()) {
            return;
        }

        if (runAsync) {
            Dispatcher dispatcher = (Dispatcher) TaskDispatcher.dispatcher;
            // Hand the task to the shared executor; failures are logged and reported
            try {
                TaskTracker.track(task);
                AbstractExecutorService executor = ExecutorHolder.executor;
                TaskRunnable taskRunnable = new TaskRunnable(task);
                // The executor runs this wrapper later, so the dispatch happens after run has
                // already returned.
                executor.submit(new DispatchRunnable(dispatcher, taskRunnable));
            } catch (Throwable e) {
                AdLog.error(e);
                ErrorReporter.report(e);
            }
        } else {
            ((Dispatcher) TaskDispatcher.dispatcher).dispatch(task);
        }
    }

}
