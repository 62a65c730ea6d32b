/*
 * Creates the EventInfo table at schema version 1, holding each queued event's id, JSON text,
 * timestamp, retry count and version.
 */
package com.sy.adsdk.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The SDK's event database: one table EventInfo of events waiting for upload.
 */
class EventDbHelper(context: Context) : SQLiteOpenHelper(context, "sy_adsdk_event.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS EventInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT, eventId TEXT, " +
                "eventInfo TEXT, timestamp INTEGER, retry INTEGER DEFAULT 0, version TEXT)"
        )
    }

    /**
     * Any version change drops the table, with every event not yet uploaded, then recreates it
     * empty.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS EventInfo")
        onCreate(db)
    }
}
