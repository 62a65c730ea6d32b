/*
 * Re-posts one step Runnable on the main looper, so ticks and callbacks run on the main thread;
 * start, pause, resume and the step share remainingMs and running. start ticks the full time at
 * once, and pause keeps remainingMs for resume.
 */
package com.sy.adsdk.core;

import android.os.Handler;
import android.os.Looper;

/**
 * A pausable countdown on the main thread: ticks every interval seconds with the time left, then
 * finishes; cancel tells cancelCallback instead.
 */
public final class PausableCountDown {
    /** Told the milliseconds left at each tick. */
    public interface Tick {
        void onTick(long remainingMs);
    }

    public long interval = 1L;
    public Runnable finishCallback;
    public Runnable cancelCallback;
    public Tick tickCallback;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long remainingMs;
    private boolean running;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // An interval below 1 counts as 1 second; 5000 ms at interval 1 ticks 5000 in start,
            // then 4000, 3000, 2000, 1000, 0 and finishes.
            long stepMs = Math.max(1L, interval) * 1000L;
            // Clamped at 0, so 2500 ms ticks 1500, 500, then 0 instead of a negative value.
            remainingMs = Math.max(0L, remainingMs - stepMs);
            Tick tick = tickCallback;
            if (tick != null) {
                tick.onTick(remainingMs);
            }
            if (remainingMs <= 0L) {
                running = false;
                Runnable finish = finishCallback;
                if (finish != null) {
                    finish.run();
                }
            } else {
                handler.postDelayed(this, stepMs);
            }
        }
    };

    public void start(long totalMs) {
        // Drops a step already queued, so a restart does not run two chains.
        handler.removeCallbacks(step);
        remainingMs = totalMs;
        running = true;
        Tick tick = tickCallback;
        if (tick != null) {
            tick.onTick(remainingMs);
        }
        handler.postDelayed(step, Math.max(1L, interval) * 1000L);
    }

    public void pause() {
        running = false;
        handler.removeCallbacks(step);
    }

    public void resume() {
        // Posting a second step while running would double the ticks.
        if (running || remainingMs <= 0L) {
            return;
        }
        running = true;
        handler.postDelayed(step, Math.max(1L, interval) * 1000L);
    }

    public void cancel() {
        pause();
        Runnable cancel = cancelCallback;
        if (cancel != null) {
            cancel.run();
        }
    }
}
