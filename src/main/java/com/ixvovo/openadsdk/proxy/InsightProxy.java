package com.ixvovo.openadsdk.proxy;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the SDK's shared worker pool.
 */
public class InsightProxy {
    private static final InsightProxy INSTANCE = new InsightProxy();
    private final ThreadPoolProxy threadPoolProxy = new ThreadPoolProxy();

    public static InsightProxy getInstance() {
        return INSTANCE;
    }

    public ThreadPoolProxy getThreadPoolProxy() {
        return threadPoolProxy;
    }

    public static class ThreadPoolProxy {
        private final ExecutorService executor = Executors.newFixedThreadPool(4);

        /** Runs the task on the pool; the tag names it in the log when it fails. */
        public void execute(final String tag, final Runnable task) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } catch (RuntimeException e) {
                        Log.e(tag, "task failed", e);
                    }
                }
            });
        }
    }
}
