// Stand-in for the Freshchat support-chat SDK (the SDK and its chat server are not reachable
// here). It registers nothing remote: the user the app identifies and sets is kept in memory, no
// new restore ID is ever generated (so the SDK's "UserRestoreIdGenerated" broadcast never comes),
// and the unread count is answered as STATUS_ERROR with 0 on the main thread, as when the server
// cannot be reached.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;

public class Freshchat {
    private static Freshchat instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public void identifyUser(String externalId, String restoreId) throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("Freshchat is not initialized");
        }
        if (TextUtils.isEmpty(externalId)) {
            throw new MethodNotAllowedException("external id is empty");
        }
        user.identify(externalId, restoreId);
    }

    public FreshchatUser getUser() {
        return user;
    }

    public Freshchat setUser(FreshchatUser user) throws MethodNotAllowedException {
        if (config == null) {
            throw new MethodNotAllowedException("Freshchat is not initialized");
        }
        this.user = user;
        return this;
    }

    public void getUnreadCountAsync(final UnreadCountCallback callback) {
        mainHandler.post(() -> callback.onResult(FreshchatCallbackStatus.STATUS_ERROR, 0));
    }
}
