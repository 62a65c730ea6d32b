package com.dalrito.sdk;

/**
 * The posted finish of an ad activity: runs the finisher's guarded finish.
 */
public class FinishTask implements Runnable {
    public final AdActivityFinisher finisher;
    public final Runnable guard;

    public FinishTask(AdActivityFinisher finisher, Runnable guard) {
        this.finisher = finisher;
        this.guard = guard;
    }

    @Override
    public void run() {
        guard.run();
    }
}
