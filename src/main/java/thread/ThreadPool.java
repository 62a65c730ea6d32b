/*
 * One shared instance holds a cached background pool, a four-thread load pool and a main-thread
 * Handler. The static members add a single callback executor and two HandlerThreads that start on
 * first use. execute, runOnMain and postDelayed route work to these, and the getters hand the
 * executors and loopers to callers. Every pool thread comes from namedFactory, so each is named
 * and is a daemon.
 */
package thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The ad code's threads: a background pool for small jobs, a pool for parallel ad loads, a
 * single callback thread that keeps player callbacks in order, the main thread, and the looper
 * threads of the player and its timeouts.
 */
public class ThreadPool {
    private static final ThreadPool INSTANCE = new ThreadPool();
    /**
     * A single thread runs the submitted tasks one at a time, in the order they were submitted.
     */
    private static final ExecutorService CALLBACK_EXECUTOR = Executors.newSingleThreadExecutor(namedFactory("ad-callback"));
    private static HandlerThread playerThread;
    private static HandlerThread timerThread;

    private final ExecutorService background = Executors.newCachedThreadPool(namedFactory("ad-bg"));
    /**
     * At most four loads run at once; further tasks wait in the pool's queue.
     */
    private final ExecutorService loadExecutor = Executors.newFixedThreadPool(4, namedFactory("ad-load"));
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        background.execute(task);
    }

    public ExecutorService getLoadExecutor() {
        return loadExecutor;
    }

    public void runOnMain(Runnable task) {
        // On the main thread the task runs at once, before runOnMain returns; elsewhere it is
        // posted to run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public static ExecutorService getCallbackExecutor() {
        return CALLBACK_EXECUTOR;
    }

    /**
     * synchronized so two first callers cannot start two player threads; getLooper waits until the
     * started thread has its looper.
     */
    public static synchronized Looper getPlayerLooper() {
        if (playerThread == null) {
            playerThread = new HandlerThread("ad-player");
            playerThread.start();
        }
        return playerThread.getLooper();
    }

    public static synchronized Looper getTimerLooper() {
        if (timerThread == null) {
            timerThread = new HandlerThread("ad-timer");
            timerThread.start();
        }
        return timerThread.getLooper();
    }

    private static ThreadFactory namedFactory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
