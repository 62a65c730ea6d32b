// Stand-in for the Freshchat support-chat SDK's result status of an asynchronous call (the SDK is
// not served).
package com.freshchat.consumer.sdk;

public enum FreshchatCallbackStatus {
    STATUS_SUCCESS,
    STATUS_ERROR
}
