/*
 * Holds two database handles that are set from outside and uses them to read the oldest batch of
 * queued events, delete the rows that were sent and write back retry counts. Each method returns
 * an empty list, zero or nothing while its handle is null. Database errors are logged, not thrown.
 */
package com.sy.adsdk.core

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase

/**
 * Reads and updates the stored events of EventReporter: the oldest batch to upload, deletes what
 * was sent and counts retries of what failed.
 */
internal class EventStore {
    var initialized = false
    var writableDb: SQLiteDatabase? = null
    var readableDb: SQLiteDatabase? = null

    /**
     * Rows come in _id order, oldest first, at most BATCH_SIZE (200) per call. A null eventId
     * becomes an empty string. After an error, the rows read before it are still returned.
     */
    fun getEventsToUpload(): MutableList<EventInfo> {
        val list = ArrayList<EventInfo>()
        val db = readableDb ?: return list
        try {
            db.rawQuery(
                "SELECT _id, eventId, eventInfo, timestamp, retry, version FROM EventInfo ORDER BY _id LIMIT ?",
                arrayOf(BATCH_SIZE.toString())
            ).use { c ->
                while (c.moveToNext()) {
                    val info = EventInfo()
                    info.eventRowId = c.getLong(0)
                    info.eventId = c.getString(1) ?: ""
                    info.eventInfo = c.getString(2)
                    info.timestamp = c.getLong(3)
                    info.retryCount = c.getInt(4)
                    info.version = c.getString(5)
                    list.add(info)
                }
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
        return list
    }

    fun deleteEvents(events: List<EventInfo>): Int {
        val db = writableDb ?: return 0
        var count = 0
        try {
            // All deletes run in one transaction. If one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the deletes back, while count still sums the rows
            // each earlier delete reported.
            db.beginTransaction()
            for (e in events) {
                count += db.delete("EventInfo", "_id = ?", arrayOf(e.eventRowId.toString()))
            }
            db.setTransactionSuccessful()
        } catch (t: Throwable) {
            AdLog.logException(t)
        } finally {
            try {
                db.endTransaction()
            } catch (ignored: Throwable) {
            }
        }
        return count
    }

    /**
     * Only the retry column is written, row by row with no transaction, so an error ends the loop
     * with the earlier rows already updated.
     */
    fun updateEvents(events: List<EventInfo>) {
        val db = writableDb ?: return
        try {
            for (e in events) {
                val values = ContentValues()
                values.put("retry", e.retryCount)
                db.update("EventInfo", values, "_id = ?", arrayOf(e.eventRowId.toString()))
            }
        } catch (t: Throwable) {
            AdLog.logException(t)
        }
    }

    companion object {
        const val BATCH_SIZE = 200
    }
}
