/*
 * The first getInstance call creates the single instance, and its constructor queues one
 * background scan of the download table. That scan reads every paused (status 3) row and hands
 * each, as download info, to the processor's queue. Later calls return the same instance and start
 * no new scan.
 */
package com.sy.adsdk.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up the downloads an earlier run left unfinished (status 2, downloading, left as 3 by
 * the record check): created once, it queues each of them again in the background.
 */
public final class DownloadResumer {
    private static volatile DownloadResumer instance;

    /**
     * Posting from the constructor means the scan runs once per process, off the caller's thread.
     */
    private DownloadResumer() {
        AdSdkTaskRunner.post(DownloadResumer::resumeAll);
    }

    /**
     * Double-checked locking; the volatile field keeps another thread from seeing a half-built
     * instance.
     */
    public static DownloadResumer getInstance() {
        if (instance == null) {
            synchronized (DownloadResumer.class) {
                if (instance == null) {
                    instance = new DownloadResumer();
                }
            }
        }
        return instance;
    }

    private static void resumeAll() {
        SQLiteDatabase db = DownloadRecordDao.instance.getValue().readableDb;
        if (db == null) {
            return;
        }
        List<DownloadRecord> records = new ArrayList<>();
        // Rows are read oldest first by createTime and gathered before any enqueue, so the cursor
        // is closed before the processor runs. A failed query leaves only the rows read so far.
        try (Cursor cursor = db.query("DownloadRecord", null, "status = ?", new String[]{"3"}, null, null, "createTime")) {
            while (cursor.moveToNext()) {
                records.add(DownloadRecordMapper.fromCursor(cursor));
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
        for (DownloadRecord record : records) {
            AdLog.log("", "resume download " + record.downloadId);
            DownloadProcessor.lazyInstance.getValue().enqueueDownload(record.toDownloadInfo());
        }
    }
}
