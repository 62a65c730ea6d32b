/*
 * Polls DownloadManager on the main thread to follow one ad's download. Each tick queries every
 * download, picks the first one whose description equals the session id, and passes its status to
 * onStatus. onStatus calls the callback only when the status changes, and stops the watcher once
 * the download succeeds or fails. A watcher that passes MAX_MS stops without calling the callback.
 */
package com.dalrito.sdk;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

/**
 * Follows the download of an ad's app (the DownloadManager entry whose description is the ad's
 * session id) once a second, and tells the callback when it starts, pauses and ends. It stops
 * by itself at the end of the download or after ten minutes.
 */
public class DownloadProgressWatcher extends RepeatingHandlerTask {
    private static final long INTERVAL_MS = 1000L;
    private static final long MAX_MS = 10 * 60 * 1000L;

    public final ApkDownloader.DownloadCallback callback;
    public final String sessionId;
    private long startedAt;
    /**
     * -1 means no status has been seen yet; every DownloadManager status is positive, so the first
     * status found always counts as a change.
     */
    private int lastStatus = -1;

    public DownloadProgressWatcher(ApkDownloader.DownloadCallback callback, String sessionId) {
        super(new Handler(Looper.getMainLooper()));
        this.callback = callback;
        this.sessionId = sessionId;
    }

    /**
     * startedAt must be set before ticking starts, because onTick measures the ten-minute limit
     * from it.
     */
    public void start() {
        startedAt = System.currentTimeMillis();
        start(INTERVAL_MS);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void onTick() {
        // Once ten minutes have passed, the watcher stops quietly and the callback is not told.
        if (System.currentTimeMillis() - startedAt > MAX_MS) {
            cancel();
            return;
        }
        Context context = DalritoSdk.getInstance().getContext();
        // Before the SDK is initialized the tick is skipped, and a later tick tries again.
        if (context == null || sessionId == null) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        // The query lists all downloads and is matched by description; try-with-resources closes
        // the cursor even when a column is missing.
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            while (cursor != null && cursor.moveToNext()) {
                String description = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_DESCRIPTION));
                if (sessionId.equals(description)) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                    onStatus(cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)), id);
                    return;
                }
            }
        } catch (Throwable ignored) {
            // The download provider may be missing; try again on the next tick.
        }
    }

    private void onStatus(int status, long id) {
        // A repeated status is ignored, so a download that stays running across many ticks
        // produces a single start.
        if (status == lastStatus) {
            return;
        }
        int previous = lastStatus;
        lastStatus = status;
        switch (status) {
            case DownloadManager.STATUS_PENDING:
            case DownloadManager.STATUS_RUNNING:
                // Pending and running count as one phase. For example, -1 to PENDING calls
                // onDownloadStart, PENDING to RUNNING does not, and PAUSED to RUNNING calls it
                // again.
                if (previous != DownloadManager.STATUS_PENDING && previous != DownloadManager.STATUS_RUNNING) {
                    callback.onDownloadStart(true, id);
                }
                break;
            case DownloadManager.STATUS_PAUSED:
                callback.onDownloadPaused(true, id);
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                callback.onDownloadEnd(true, id);
                // Success and failure both end the watch, so no more ticks query the download
                // manager.
                cancel();
                break;
            case DownloadManager.STATUS_FAILED:
                callback.onDownloadEnd(false, id);
                cancel();
                break;
            default:
                break;
        }
    }
}
