/*
 * Registers one SYDownloadReceiver for the SDK's download progress, status, pending-install and
 * failure broadcasts. The manager is reached through a lazy instance created under a lock, so
 * concurrent first calls share one object.
 */
package com.sy.adsdk.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.sy.adsdk.core.download.SYDownloadReceiver;

import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class DownloadReceiverManager {
    public static final Lazy lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DownloadReceiverManager::create);
    public SYDownloadReceiver receiver;
    public volatile ConcurrentHashMap listenerMap = new ConcurrentHashMap<>();
    public final WeakHashMap weakListenerMap = new WeakHashMap<>();

    public static final DownloadReceiverManager create() {
        return new DownloadReceiverManager();
    }

    public final void registerReceiver() {
        Context context = AppContextProvider.getContext();
        // Without an application context nothing is registered and receiver stays unset.
        if (context == null) {
            return;
        }
        AdLog.log("", "registerLocalBroadcast");
        try {
            // Each call creates and registers a new receiver and overwrites the field's reference.
            this.receiver = new SYDownloadReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.sy.adsdk.download.notify_progress");
            intentFilter.addAction("com.sy.adsdk.download.notify_status");
            intentFilter.addAction("com.sy.adsdk.download.will_install_pkg");
            intentFilter.addAction("com.sy.adsdk.download.notify_fail");
            // API 33 and later use the overload with a flags argument; both variants accept only
            // senders holding DownloadPermissions.getPermissions().
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(this.receiver, intentFilter, DownloadPermissions.getPermissions(), null, 4);
            } else {
                context.registerReceiver(this.receiver, intentFilter, DownloadPermissions.getPermissions(), null);
            }
        } catch (Throwable th) {
            AdLog.logException(th);
        }
    }
}
