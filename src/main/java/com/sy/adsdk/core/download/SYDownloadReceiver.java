/*
 * Receives the download broadcasts and fans them out to the DownloadListener lists held by the
 * lazily created DownloadReceiverManager. Four actions are handled: progress, status change, a
 * package about to be installed, and failure. Each reads its extras from the intent and looks up
 * listeners by a key, which is the package name for apk tasks and the task key for other tasks.
 * Status changes and installs also update the shared PendingInstall, so a task parked under the
 * pending key carries the latest copy and is marked 7 once its package installs.
 */
package com.sy.adsdk.core.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.DownloadListener;
import com.sy.adsdk.core.DownloadReceiverManager;
import com.sy.adsdk.core.DownloadTask;
import com.sy.adsdk.core.PendingInstall;

import java.util.List;

import kotlin.Lazy;
import kotlin.text.StringsKt;

public final class SYDownloadReceiver extends BroadcastReceiver {
    /**
     * DEFAULT_CODE is 0, the same value the status and error-code reads below fall back to when
     * their extra is missing.
     */
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is ignored, and an action that matches none of the branches below is only
        // logged.
        if (intent != null) {
            AdLog.log("", "action=" + intent.getAction());
            if (TextUtils.equals("com.sy.adsdk.download.notify_progress", intent.getAction())) {
                DownloadTask downloadTask = null;
                // From API 33 the typed getParcelableExtra overload is used; older versions use
                // the untyped one with a cast.
                if (Build.VERSION.SDK_INT >= 33) {
                    downloadTask = intent.getParcelableExtra("downloadTask", DownloadTask.class);
                } else {
                    downloadTask = (DownloadTask) intent.getParcelableExtra("downloadTask");
                }
                // Both sizes default to 0 when the sender leaves them out, so listeners can
                // receive 0 of 0.
                long totalBytes = intent.getLongExtra("totalBytes", 0L);
                long downloadedBytes = intent.getLongExtra("downloadedBytes", 0L);
                DownloadReceiverManager manager = (DownloadReceiverManager) DownloadReceiverManager.lazyInstance.getValue();
                if (downloadTask == null) {
                    return;
                }
                // Lookup key example: an apk task with pkgName com.example.app finds the list
                // stored under com.example.app, while any other type uses downloadTask.key. A
                // missing list means no one is notified.
                List<DownloadListener> list = (List<DownloadListener>) manager.listenerMap.get(TextUtils.equals(downloadTask.type, "apk") ? downloadTask.pkgName : downloadTask.key);
                if (list != null) {
                    for (DownloadListener downloadListener : list) {
                        downloadListener.onDownloadProgress(downloadTask, downloadedBytes, totalBytes);
                    }
                }
            } else if (TextUtils.equals("com.sy.adsdk.download.notify_status", intent.getAction())) {
                DownloadTask downloadTask = null;
                if (Build.VERSION.SDK_INT >= 33) {
                    downloadTask = intent.getParcelableExtra("downloadTask", DownloadTask.class);
                } else {
                    downloadTask = (DownloadTask) intent.getParcelableExtra("downloadTask");
                }
                // A missing status extra reads as 0, which the switch below ignores.
                int status = intent.getIntExtra("status", 0);
                DownloadReceiverManager manager = (DownloadReceiverManager) DownloadReceiverManager.lazyInstance.getValue();
                if (downloadTask != null) {
                    PendingInstall pendingInstall = PendingInstall.getInstance();
                    // The pending key has the form pkgName_versionCode, so a task with pkgName
                    // com.example.app and versionCode 12 matches com.example.app_12. On a match
                    // the stored pending task is replaced with this newer copy, and the install
                    // branch later sets its status to 7.
                    if (TextUtils.equals(downloadTask.pkgName + "_" + downloadTask.versionCode, pendingInstall.pendingKey)) {
                        pendingInstall.pendingTask = downloadTask;
                    }
                    AdLog.log("", "updateDownloadStatus, key=" + (TextUtils.equals(downloadTask.type, "apk") ? downloadTask.pkgName : downloadTask.key) + ", status=" + status);
                    AdLog.log("", "mNotifyMap = " + manager.listenerMap);
                    // Listeners are found by the same apk-or-key rule as the progress branch. When
                    // there is no entry for that key, the status is logged and nothing else
                    // happens, including the weakListenerMap update.
                    if (manager.listenerMap.containsKey(TextUtils.equals(downloadTask.type, "apk") ? downloadTask.pkgName : downloadTask.key)) {
                        List<DownloadListener> list = (List<DownloadListener>) manager.listenerMap.get(TextUtils.equals(downloadTask.type, "apk") ? downloadTask.pkgName : downloadTask.key);
                        if (list != null) {
                            for (DownloadListener downloadListener : list) {
                                // Status 2 notifies start and stores the task in mCallbacks by
                                // key. Status 3 means pause and 4 means complete. Status 5 only
                                // removes the task from mCallbacks, without notifying anyone.
                                // Status 6 passes the task path to onInstallStarted. Any other value,
                                // including the default 0, is ignored. The mCallbacks update runs
                                // inside the loop, so it needs at least one listener.
                                switch (status) {
                                    case 2:
                                        downloadListener.onDownloadStarted(downloadTask);
                                        // weakListenerMap is keyed by downloadTask.key even for
                                        // apk tasks, unlike listenerMap.
                                        manager.weakListenerMap.put(downloadTask.key, downloadTask);
                                        break;
                                    case 3:
                                        downloadListener.onDownloadPaused(downloadTask);
                                        break;
                                    case 4:
                                        downloadListener.onDownloadCompleted(downloadTask);
                                        break;
                                    case 5:
                                        manager.weakListenerMap.remove(downloadTask.key);
                                        break;
                                    case 6:
                                        downloadListener.onInstallStarted(downloadTask.destFilePath);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            } else if (TextUtils.equals("com.sy.adsdk.download.will_install_pkg", intent.getAction())) {
                String pkgName = intent.getStringExtra("installed_pkg");
                String requestId = intent.getStringExtra("requestId");
                // A missing requestId becomes an empty string before it is passed to onInstalled.
                if (requestId == null) {
                    requestId = "";
                }
                // Without the installed_pkg extra the broadcast is dropped entirely.
                if (pkgName != null) {
                    DownloadReceiverManager manager = (DownloadReceiverManager) DownloadReceiverManager.lazyInstance.getValue();
                    AdLog.log("", "通知回调，安装成功 pkgName=" + pkgName + ", requestId=" + requestId);
                    AdLog.log("", "mNotifyMap=" + manager.listenerMap);
                    PendingInstall pendingInstall = PendingInstall.getInstance();
                    // The match is a case-sensitive substring test, so installing com.example.app
                    // matches the pending key com.example.app_12.
                    String pendingKey = pendingInstall.pendingKey;
                    // A pending task whose key matches the installed package through StringsKt.contains gets
                    // status 7.
                    if (pendingKey != null && pendingKey.length() != 0
                            && StringsKt.contains(pendingInstall.pendingKey, pkgName, false)) {
                        DownloadTask pendingTask = pendingInstall.pendingTask;
                        if (pendingTask != null) {
                            pendingTask.status = 7;
                        }
                    }
                    // Install listeners are looked up by package name alone, whatever the task
                    // type.
                    if (manager.listenerMap.containsKey(pkgName)) {
                        List<DownloadListener> list = (List<DownloadListener>) manager.listenerMap.get(pkgName);
                        if (list != null) {
                            for (DownloadListener downloadListener : list) {
                                downloadListener.onInstalled(requestId);
                            }
                        }
                    }
                }
            } else if (TextUtils.equals("com.sy.adsdk.download.notify_fail", intent.getAction())) {
                DownloadTask downloadTask = null;
                if (Build.VERSION.SDK_INT >= 33) {
                    downloadTask = intent.getParcelableExtra("downloadTask", DownloadTask.class);
                } else {
                    downloadTask = (DownloadTask) intent.getParcelableExtra("downloadTask");
                }
                // errorCode falls back to 0, and errorMsg is null when its extra is absent. Both
                // are passed to onDownloadFailed as read.
                int errorCode = intent.getIntExtra("errorCode", 0);
                String errorMsg = intent.getStringExtra("errorMsg");
                DownloadReceiverManager manager = (DownloadReceiverManager) DownloadReceiverManager.lazyInstance.getValue();
                if (downloadTask != null) {
                    List<DownloadListener> list = (List<DownloadListener>) manager.listenerMap.get(TextUtils.equals(downloadTask.type, "apk") ? downloadTask.pkgName : downloadTask.key);
                    if (list != null) {
                        for (DownloadListener downloadListener : list) {
                            downloadListener.onDownloadFailed(downloadTask, errorCode, errorMsg);
                        }
                    }
                }
            }
        }
    }
}
