/*
 * Listens for package install and removal broadcasts and keeps the shared AppInventory and
 * PackageUtils state in step. An added package is recorded only when it is in
 * AppInventory.trackedPackages and not yet in installedPackages, and onInstalledPackagesChanged is
 * then called. A removed package is dropped from installedPackages, with the same change notice,
 * and from the package cache. A PendingInstall whose key names that package is also cleared.
 */
package com.sy.adsdk.core.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.AppInventory;
import com.sy.adsdk.core.PackageUtils;
import com.sy.adsdk.core.PendingInstall;

import java.util.concurrent.ConcurrentHashMap;


public final class SYDownloadNotifier$PackageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        AdLog.log("", "intent.action=" + intent.getAction());
        if (TextUtils.equals("android.intent.action.PACKAGE_ADDED", intent.getAction())) {
            // The package name is the scheme-specific part of the intent data, so
            // package:com.example.app yields com.example.app.
            String addedPkgName = intent.getData().getSchemeSpecificPart();
            if (context != null && AppInventory.trackedPackages.contains(addedPkgName)) {
                ConcurrentHashMap installedPackages = AppInventory.installedPackages;
                // The containsKey check stops a repeated broadcast for one package from firing the
                // change notice twice.
                if (!installedPackages.containsKey(addedPkgName)) {
                    installedPackages.put(addedPkgName, Boolean.TRUE);
                    AppInventory.onInstalledPackagesChanged(context);
                    return;
                }
            }
        } else if (TextUtils.equals("android.intent.action.PACKAGE_REMOVED", intent.getAction())) {
            String removedPkgName = intent.getData().getSchemeSpecificPart();
            if (context != null) {
                ConcurrentHashMap installedPackages = AppInventory.installedPackages;
                // Unlike the added case, removal is not limited to tracked packages.
                if (installedPackages.containsKey(removedPkgName)) {
                    installedPackages.remove(removedPkgName);
                    AppInventory.onInstalledPackagesChanged(context);
                }
                if (removedPkgName != null) {
                    // Any error while clearing the cache entry is swallowed, so the
                    // pending-install cleanup below still runs.
                    try {
                        ConcurrentHashMap packageCache = PackageUtils.packageCache;
                        if (packageCache.containsKey(removedPkgName)) {
                            packageCache.remove(removedPkgName);
                        }
                    } catch (Throwable e) {
                        // ignored
                    }
                }
            }
            // This runs even when context is null. A pending install whose key matches the removed
            // package (the key contains the package name) is cleared.
            PendingInstall pendingInstall = PendingInstall.getInstance();
            String pendingKey = pendingInstall.pendingKey;
            if (pendingKey != null && pendingKey.length() != 0
                    && removedPkgName != null && pendingInstall.pendingKey.contains(removedPkgName)) {
                pendingInstall.pendingKey = null;
                pendingInstall.pendingTask = null;
            }
        }
    }
}
