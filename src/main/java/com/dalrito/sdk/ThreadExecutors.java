/*
 * Holds process-wide threading: a fixed worker pool, a main-looper Handler and an IO
 * HandlerThread. getWorkerPool and getExecutorService return the same pool, and IoTaskRunner
 * submits to it too. ioHandlerThread stays null until an IoTaskRunner is first constructed.
 */
package com.dalrito.sdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.ads.WorkerThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步线程管理类
 */
public abstract class ThreadExecutors {

  /**
   * With 8 processors, for example, the pool gets 9 threads.
   */
  private static final int WORK_THREAD_COUNT = Runtime.getRuntime().availableProcessors() + 1; // 工作线程池中的线程数
  public static Handler mainHandler;
  public static HandlerThread ioHandlerThread;

  public static ExecutorService workerPool =
      Executors.newFixedThreadPool(
          WORK_THREAD_COUNT,
          new WorkerThreadFactory());

  public static HandlerThread getIoHandlerThread() {
    return ioHandlerThread;
  }

  public static HandlerThread setIoHandlerThread(HandlerThread ioHandlerThread) {
    ThreadExecutors.ioHandlerThread = ioHandlerThread;
    return ioHandlerThread;
  }

  public static ExecutorService getWorkerPool() {
    return workerPool;
  }

  public static ExecutorService getExecutorService() {
    return workerPool;
  }

  static {
    // a main-looper handler is created here and kept as mainHandler
    mainHandler = new Handler(Looper.getMainLooper());
  }

  /**
   * Replaces the handler for every later reader of the static field and returns the argument it
   * was given.
   */
  public static Handler setMainHandler(Handler mainHandler) {
      ThreadExecutors.mainHandler = mainHandler;
      return mainHandler;
  }


  public static class IoTaskRunner {
    public static IoTaskRunner getInstance() {
      // The outer check skips the lock once an instance exists. The inner check stops two racing
      // callers from both constructing a runner.
      if (instance == null) {
        synchronized (IoTaskRunner.class) {
          if (instance == null) {
            instance = new IoTaskRunner();
          }
        }
      }
      return instance;
    }

    public static IoTaskRunner instance;
    public final ExecutorService executor;

    public void execute(Runnable run) {
      try {
        // The Future is dropped, so an exception thrown inside run stays in it and is not reported
        // here.
        executor.submit(run);
      } catch (Throwable e) {
        // submission failures are ignored
      }
    }

    public IoTaskRunner() {
      executor = getWorkerPool();

      // Each construction starts a new ioThread and overwrites the static field. Going through
      // getInstance normally limits this to one construction.
      setIoHandlerThread(new HandlerThread("ioThread"));
      getIoHandlerThread().start();
      // This keeps the static mainHandler bound to the main looper.
      setMainHandler(new Handler(Looper.getMainLooper()));
    }
  }
}
