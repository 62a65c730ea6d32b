/*
 * Handles the download notification's broadcasts. An install action starts the installer for the
 * "apk_path" file. Any other intent toggles the download named by "task_download_id" through the
 * shared DownloadProcessor, pausing it when it is in activeWorks and resuming it otherwise. Errors
 * are logged and dropped, so a bad intent does nothing.
 */
package com.sy.adsdk.core.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sy.adsdk.core.ActivityNavigator;
import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.DownloadIntentHelper;
import com.sy.adsdk.core.DownloadProcessor;

import java.io.File;

/**
 * The download notification's buttons: the action button pauses a running download or resumes a
 * paused one; tapping a finished download opens the installer.
 */
public final class SYDownloadNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        try {
            if (TextUtils.equals(DownloadIntentHelper.ACTION_INSTALL, intent.getAction())) {
                String path = intent.getStringExtra("apk_path");
                if (!TextUtils.isEmpty(path)) {
                    ActivityNavigator.startActivity(context, DownloadIntentHelper.createInstallerIntent(context, new File(path)));
                }
                // The install intent returns here even when its path is empty, so it never reaches
                // the pause/resume toggle.
                return;
            }
            String downloadId = intent.getStringExtra("task_download_id");
            if (TextUtils.isEmpty(downloadId)) {
                return;
            }
            DownloadProcessor processor = DownloadProcessor.lazyInstance.getValue();
            // Any id not in activeWorks, whatever state it is in, is passed to resumeDownload.
            if (processor.activeWorks.containsKey(downloadId)) {
                processor.pauseDownload(downloadId);
            } else {
                processor.resumeDownload(downloadId);
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }
}
