// Stand-in for the Freshchat support-chat SDK's exception for a call made in a state that does
// not allow it (the SDK is not served).
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
    public MethodNotAllowedException(String message) {
        super(message);
    }
}
