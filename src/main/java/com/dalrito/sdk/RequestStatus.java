package com.dalrito.sdk;

/**
 * The states of an AdRequest; Holder keeps the state the last request reached.
 */
public final class RequestStatus {
    public static final int PENDING = 0;
    public static final int DONE = 1;

    private RequestStatus() {
    }

    public static final class Holder {
        public static volatile int value = PENDING;
    }
}
