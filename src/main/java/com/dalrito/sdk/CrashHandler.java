package com.dalrito.sdk;

/**
 * The crash hook of the SDK: what a listener is told when the process hits an uncaught throwable.
 */
public class CrashHandler {

    public interface CrashListener {
        void onCrash(Throwable crash);
    }
}
