/*
 * Keeps download records in the DownloadRecord SQLite table through one lazily created instance.
 * That instance holds separate writable and readable database handles, both assigned outside this
 * class. checkRecords reconciles the table with the file system, the two query methods return the
 * first row matching a download id or a package name, and deleteRecord removes rows by download
 * id. Each method does nothing, or returns null, while the handle it needs is null, and most
 * database failures are logged rather than thrown.
 */
package com.sy.adsdk.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;

/**
 * 下载记录的查询、更新与删除
 */
public final class DownloadRecordDao {

    /**
     * SYNCHRONIZED mode builds exactly one instance under a lock, on first access from any thread.
     */
    public static final Lazy<DownloadRecordDao> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DownloadRecordDao::new);

    public boolean checked = false;

    /** Set once the database handles are opened. */
    public boolean initialized = false;

    /**
     * Handle for deletes and updates; while it is null, every write step is skipped.
     */
    public SQLiteDatabase writableDb;

    public SQLiteDatabase readableDb;

    /**
     * 删除文件已不存在的记录，文件仍在且状态为2的记录改为状态3
     */
    public final void checkRecords() {
        // Rows are read with the readable handle, and closeFinally closes the cursor. An error
        // while reading is rethrown to the caller, unlike errors in the write step below, which
        // are logged.
        final ArrayList<DownloadRecord> list = new ArrayList<>();
        if (readableDb != null) {
            final Cursor cursor = readableDb.query("DownloadRecord",
                    null, null, null, null, null, null);
            Throwable cause = null;
            try {
                while (cursor.moveToNext()) {
                    list.add(DownloadRecordMapper.fromCursor(cursor));
                }
            } catch (Throwable t) {
                cause = t;
                throw t;
            } finally {
                CloseableKt.closeFinally(cursor, cause);
            }
        }
        AdLog.log("", "checkRecord list.size=" + list.size());
        if (!list.isEmpty()) {
            final ArrayList<DownloadRecord> deleted = new ArrayList<>();
            final ArrayList<DownloadRecord> updated = new ArrayList<>();
            // Example: record a (file missing), record b (file present, status 2) and record c
            // (file present, status 1) give deleted [a] and updated [b, now status 3], and leave c
            // untouched.
            for (DownloadRecord record : list) {
                final File file = new File(record.destFilePath);
                AdLog.log("", "checkRecord record=" + record);
                if (!file.exists()) {
                    deleted.add(record);
                } else {
                    if (record.status == 2) {
                        record.status = 3;
                        updated.add(record);
                    }
                }
            }
            try {
                // 删除deleted的
                // 更新updated的
                if (writableDb != null) {
                    // The delete and all updates share one transaction. If anything throws before
                    // setTransactionSuccessful, the error is logged and endTransaction in the
                    // finally block rolls back every change.
                    writableDb.beginTransaction();

                    final ArrayList<String> ids = new ArrayList<>();
                    for (DownloadRecord record : deleted) {
                        ids.add(record.downloadId);
                    }
                    // One "?" placeholder per id, with the ids passed as bound arguments; ids "x"
                    // and "y" give "downloadId in (?,?)".
                    final String selection = "downloadId in ("
                            + CollectionsKt.joinToString(ids, ",", "", "", -1, "...", id -> "?")
                            + ")";
                    writableDb.delete("DownloadRecord",
                            selection, ids.toArray(new String[]{}));

                    for (DownloadRecord record : updated) {
                        // toContentValues writes the record's current fields, including the status
                        // changed to 3 above.
                        writableDb.update("DownloadRecord", record.toContentValues(),
                                "downloadId=?", new String[]{record.downloadId});
                    }

                    writableDb.setTransactionSuccessful();
                }
            } catch (Throwable t) {
                AdLog.logException(t);
            } finally {
                if (writableDb != null) {
                    writableDb.endTransaction();
                }
            }
        }
    }

    /**
     * 根据downloadId查询
     */
    public final DownloadRecord queryByDownloadId(String downloadId) {
        if (readableDb != null) {
            try {
                final Cursor cursor = readableDb.query("DownloadRecord",
                        null, "downloadId=?", new String[]{downloadId},
                        null, null, null);
                Throwable cause = null;
                try {
                    // Only the first matching row is mapped. An empty result, or a failure logged
                    // by the outer catch, yields null, and the return inside the try still closes
                    // the cursor through finally.
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            return DownloadRecordMapper.fromCursor(cursor);
                        }
                    }
                } catch (Throwable t) {
                    cause = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(cursor, cause);
                }
            } catch (Throwable t) {
                AdLog.logException(t);
            }
        }
        return null;
    }

    /**
     * 根据包名查询
     */
    public final DownloadRecord queryByPkgName(String apkName) {
        if (readableDb != null) {
            try {
                final Cursor cursor = readableDb.query("DownloadRecord",
                        null, "appPkgName=?", new String[]{apkName},
                        null, null, null);
                Throwable cause = null;
                try {
                    // Same lookup as queryByDownloadId, but matched on the appPkgName column with
                    // apkName.
                    if (cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            return DownloadRecordMapper.fromCursor(cursor);
                        }
                    }
                } catch (Throwable t) {
                    cause = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(cursor, cause);
                }
            } catch (Throwable t) {
                AdLog.logException(t);
            }
        }
        return null;
    }

    /**
     * 删除
     */
    public final void deleteRecord(String downloadId) {
        AdLog.log("", "deleteRecord downloadId=" + downloadId);
        if (writableDb != null) {
            try {
                // A failing delete is logged, and an id with no matching row changes nothing.
                writableDb.delete("DownloadRecord",
                        "downloadId=?", new String[]{downloadId});
            } catch (Throwable t) {
                AdLog.logException(t);
            }
        }
    }

}
