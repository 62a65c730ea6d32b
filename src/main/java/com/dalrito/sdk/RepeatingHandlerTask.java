package com.dalrito.sdk;

import android.os.Handler;

/**
 * A Runnable that calls through to an abstract onTick() method and reschedules itself
 * to be run after a delay using the given Handler.
 */
public abstract class RepeatingHandlerTask implements Runnable {
  public final Handler handler;
  public volatile boolean running;
  /**
   * Volatile so an interval set by start() on another thread is seen by the handler thread on its
   * next reschedule.
   */
  public volatile long intervalMillis;

  /**
   * Creates an instance that will call onTick() and reschedule itself using the given handler.
   * The returned instance will not run any code until it is pushed through the handler by calling
   * start().
   *
   * @param handler the handler that will manage this tasks callbacks
   */
  public RepeatingHandlerTask(Handler handler) {
    SdkPreconditions.NullCheck.isNotNull(handler);
    this.handler = handler;
  }

  /**
   * The abstract method that is called when this Runnable runs. It will run as long as
   * the task is running.
   */
  public abstract void onTick();

  /**
   * Calls onTick() and reschedules this task while it is running.
   */
  @Override
  public void run() {
    // Once running is false, a callback that is already queued returns without reposting, which
    // ends the loop.
    if (!running) {
      return;
    }
    onTick();
    // The delay is read at each tick, so a later start() changes the next wait without reposting.
    handler.postDelayed(this, intervalMillis);
  }

  /**
   * Starts running the task
   *
   * @param intervalMillis the wait between calls to onTick()
   */
  public void start(long intervalMillis) {
    SdkPreconditions.checkArgument(
        intervalMillis > 0L,
        true,
        "intervalMillis must be greater than 0. Saw: " + intervalMillis,
        new Object[]{""});
    this.intervalMillis = intervalMillis;
    // Posting again here would queue a second copy of this task and double the tick rate.
    if (running) {
      // If it is already running then the latest intervalMillis value will be available.
      return;
    }
    running = true;
    handler.removeCallbacks(this);
    handler.post(this);
  }

}
