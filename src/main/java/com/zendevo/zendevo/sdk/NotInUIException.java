package com.zendevo.zendevo.sdk;

/**
 * Thrown by the device calls that must be made on the UI (main) thread when they are made from
 * another thread.
 */
public class NotInUIException extends Exception {

    public NotInUIException(String message) {
        super(message);
    }
}
