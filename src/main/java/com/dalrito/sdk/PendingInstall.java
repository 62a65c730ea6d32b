package com.dalrito.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

import app.ads.AdLog;

/**
 * Watches for the app of a download ad (targetId, its package name) to be installed, until the
 * deadline: when it is, the install is reported and the watch ends. DownloadInstallMonitor starts
 * it; there is one at a time.
 */
public class PendingInstall implements ListenerRegistry.PackageListener {
    public static final Object LOCK = new Object();
    public static PendingInstall instance;

    public String targetId;
    public long deadline;
    public boolean registered;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutTask = PendingInstall::stop;

    /** Reports the install at once when the app is already there. */
    public void check(Context context) {
        String target = targetId;
        if (TextUtils.isEmpty(target) || context == null) {
            return;
        }
        try {
            context.getPackageManager().getPackageInfo(target, 0);
            onInstalled(target);
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed yet: wait for the broadcast.
        }
    }

    @Override
    public void onPackageAdded(String packageName) {
        if (packageName != null && packageName.equals(targetId)) {
            onInstalled(packageName);
        }
    }

    private void onInstalled(String packageName) {
        AdLog.info("PendingInstallChecker installed: " + packageName);
        HashMap<String, String> extra = new HashMap<>();
        extra.put("package", packageName);
        EventTracker.reportWithExtras(null, extra, "action.ad.install.end", 1);
        stop();
    }

    public static void stop() {
        synchronized (LOCK) {
            PendingInstall checker = instance;
            if (checker == null) {
                return;
            }
            checker.handler.removeCallbacks(checker.timeoutTask);
            if (checker.registered) {
                ListenerRegistry.getInstance().unregister(checker);
                checker.registered = false;
            }
            instance = null;
        }
    }

    public static boolean isRunning() {
        synchronized (LOCK) {
            return instance != null && System.currentTimeMillis() < instance.deadline;
        }
    }
}
