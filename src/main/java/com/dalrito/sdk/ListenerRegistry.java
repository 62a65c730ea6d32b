/*
 * Fans one PACKAGE_ADDED broadcast out to every registered listener through a single process-wide
 * instance. register() adds a listener and, when there is no receiver yet and the SDK has a
 * context, creates and registers the receiver. unregister() removes a listener and drops the
 * receiver once the list is empty. Both methods are synchronized, so the receiver field only
 * changes under the instance lock.
 */
package com.dalrito.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.AdLog;

/**
 * Tells registered listeners when an app is installed on the device. One receiver for
 * PACKAGE_ADDED is registered with the SDK's context while any listener is registered.
 */
public class ListenerRegistry {
    public interface PackageListener {
        void onPackageAdded(String packageName);
    }

    private static final ListenerRegistry instance = new ListenerRegistry();

    /**
     * Copy-on-write, so onReceive loops over a snapshot and a listener that unregisters itself
     * while being told does not disturb the loop.
     */
    private final List<PackageListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null while no listener is registered, when the context was null, or when registration threw;
     * the next register() then tries again.
     */
    private BroadcastReceiver receiver;

    public static ListenerRegistry getInstance() {
        return instance;
    }

    public synchronized void register(PackageListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        Context context = DalritoSdk.getInstance().getContext();
        if (receiver == null && context != null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    Uri data = intent.getData();
                    // A URI such as package:com.example.app gives com.example.app; an intent
                    // without data hands listeners null.
                    String packageName = data != null ? data.getSchemeSpecificPart() : null;
                    for (PackageListener l : listeners) {
                        l.onPackageAdded(packageName);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            try {
                context.registerReceiver(receiver, filter);
            } catch (Throwable e) {
                AdLog.warn("package receiver not registered: " + e);
                receiver = null;
            }
        }
    }

    public synchronized void unregister(PackageListener listener) {
        listeners.remove(listener);
        Context context = DalritoSdk.getInstance().getContext();
        if (listeners.isEmpty() && receiver != null && context != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (Throwable ignored) {
                // Already gone.
            }
            receiver = null;
        }
    }
}
