/*
 * Builds the ad SDK's worker threads: each is named ad-worker-N from a shared counter (first is
 * 1), drops to background priority before its task, and is a daemon thread.
 */
package app.ads;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the ad SDK's worker threads and runs them at background priority.
 */
public class WorkerThreadFactory implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();

    @Override
    public Thread newThread(final Runnable r) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs inside the new thread because this call sets the priority of the
                // calling thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                r.run();
            }
        }, "ad-worker-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
