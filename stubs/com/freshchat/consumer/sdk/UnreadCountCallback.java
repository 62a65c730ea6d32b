// Stand-in for the Freshchat support-chat SDK's callback for the unread message count (the SDK is
// not served).
package com.freshchat.consumer.sdk;

public interface UnreadCountCallback {
    void onResult(FreshchatCallbackStatus status, int unreadCount);
}
